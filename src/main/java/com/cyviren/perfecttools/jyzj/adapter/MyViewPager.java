/*
 * Pages over a given list of fragments, with a parallel list of titles at the same indexes; both
 * lists are kept as passed, and titles needs at least as many entries as fragments, or
 * getPageTitle throws.
 */
package com.cyviren.perfecttools.jyzj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cyviren.perfecttools.jyzj.base.BaseFragment;

import java.util.ArrayList;

/**
 * 带标题的Fragment分页适配器
 */
public class MyViewPager extends FragmentPagerAdapter {
	private ArrayList<BaseFragment> fragments;
	private ArrayList<String> titles;

	public MyViewPager(FragmentManager fm, ArrayList<BaseFragment> fragments, ArrayList<String> titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}
}
