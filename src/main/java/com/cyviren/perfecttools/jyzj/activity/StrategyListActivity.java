/*
 * Shows two fixed strategy-list tabs, hot and newest, in a view pager under a sliding tab strip.
 * Everything is built in initView with no network request. The two fragments and their titles are
 * added at matching indexes, so each tab shows the title of the page at the same position.
 */
package com.cyviren.perfecttools.jyzj.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.adapter.MyViewPager;
import com.cyviren.perfecttools.jyzj.base.BaseFragment;
import com.cyviren.perfecttools.jyzj.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jyzj.fragment.FragmentStrategyList4Hot;
import com.cyviren.perfecttools.jyzj.fragment.FragmentStrategyList4New;
import com.cyviren.perfecttools.jyzj.interfaces.CommMethod;
import com.cyviren.perfecttools.jyzj.view.PagerSlidingTabStrip;

import java.util.ArrayList;

public class StrategyListActivity extends BaseFragmentActivity implements
		CommMethod {
	private PagerSlidingTabStrip pagerDh;
	private ViewPager vp;
	private ArrayList<BaseFragment> fragments;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_strategy_list);
		initTopLayout(true, "游戏攻略", false, true);
		initView();
		setListening();
	}

	@Override
	public void initView() {
		pagerDh = (PagerSlidingTabStrip) findViewById(R.id.f_a_rank_game_pd);
		vp = (ViewPager) findViewById(R.id.f_a_rank_game_vp);

		// Each fragment is created once here, and the adapter receives both lists in a fixed
		// order, hot first and newest second.
		FragmentStrategyList4Hot hotStrategyFragment = new FragmentStrategyList4Hot();
		FragmentStrategyList4New newStrategyFragment = new FragmentStrategyList4New();
		fragments = new ArrayList<BaseFragment>();
		ArrayList<String> titleList = new ArrayList<String>();
		fragments.add(hotStrategyFragment);
		fragments.add(newStrategyFragment);
		titleList.add("最热攻略");
		titleList.add("最新攻略");
		MyViewPager ada = new MyViewPager(getSupportFragmentManager(),
				fragments, titleList);
		vp.setAdapter(ada);
		pagerDh.setShouldExpand(true);
		pagerDh.setSmoothScrollingEnabled(true);
		pagerDh.setViewPager(vp);
	}

	@Override
	public void setListening() {
		// The page-change listener is registered on the strip. All of its callbacks are empty, so
		// switching tabs has no extra effect here.
		pagerDh.setOnPageChangeListener(new PageChangeListener());
	}

	private class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
		}

	}
}
