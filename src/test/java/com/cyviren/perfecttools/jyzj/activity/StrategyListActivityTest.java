/*
 * Opens the strategy list from home grid position 3 and checks its two tabs, "hot" and "new", each
 * with its own 10 items. Load-more on hot adds 3 items and sends cpi 2, while new is left as it
 * was. Selecting the second tab and tapping an item opens NewsWebViewActivity with the item's id.
 * A second test checks that load-more without a network sends no request and hides the footer
 * hint. The helpers read a tab's XListView, a bean id at a raw list position, and the item count
 * without headers and footers.
 */
package com.cyviren.perfecttools.jyzj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.cyviren.perfecttools.jyzj.GuideTestCase;
import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.bean.ZuiXingGonglBean;
import com.cyviren.perfecttools.jyzj.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import guideapi.GuideApiServer;

public class StrategyListActivityTest extends GuideTestCase {

	@Test
	public void hotAndNewTabsListTheirOwnStrategies() throws Exception {
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		((GridView) home.findViewById(R.id.gv_home)).performItemClick(null, 3, 3);
		StrategyListActivity activity = Robolectric.buildActivity(StrategyListActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		ViewPager vp = (ViewPager) activity.findViewById(R.id.f_a_rank_game_vp);
		// The tab views are children of the strip's first child, not of the strip itself.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.f_a_rank_game_pd)).getChildAt(0);
		assertEquals(2, tabs.getChildCount());
		assertEquals("最热攻略", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals("最新攻略", ((TextView) tabs.getChildAt(1)).getText().toString());
		final XListView hot = list(vp, 0), fresh = list(vp, 1);
		// Both tabs load on their own, so both adapters are polled for.
		waitUntil(() -> hot.getAdapter() != null && fresh.getAdapter() != null);
		assertEquals(10, items(hot));
		assertEquals("2001", id(hot, 1));
		assertEquals("2014", id(fresh, 1));

		loadMore(hot);
		waitUntil(() -> items(hot) == 13);
		assertEquals("2013", id(hot, 13));
		// Load-more on hot must leave the new tab's 10 items unchanged.
		assertEquals(10, items(fresh));
		// The third recorded tuijianlist request follows the two first loads and is checked for
		// cpi 2 and flag 2.
		GuideApiServer.Recorded next = GuideApiServer.recorded("tuijianlist").get(2);
		assertEquals("2", next.params.get("cpi"));
		assertEquals("2", next.params.get("flag"));

		tabs.getChildAt(1).performClick();
		assertEquals(1, vp.getCurrentItem());
		assertTrue(tabs.getChildAt(1).isSelected() && !tabs.getChildAt(0).isSelected());
		// Position 2 in the new tab must open newsid 2015.
		fresh.performItemClick(null, 2, 2);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsWebViewActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2015", detail.getStringExtra("newsid"));
	}

	@Test
	public void loadMoreWithoutNetworkStopsTheFooter() throws Exception {
		StrategyListActivity activity = Robolectric.setupActivity(StrategyListActivity.class);
		final XListView hot = list((ViewPager) activity.findViewById(R.id.f_a_rank_game_vp), 0);
		waitUntil(() -> hot.getAdapter() != null);
		setNoNetwork();
		loadMore(hot);
		loadMore(hot);
		// The count stays at the two first loads, so neither offline load-more sent a request.
		assertEquals(2, GuideApiServer.recorded("tuijianlist").size());
		// The last adapter position is the footer row; getView builds it so its hint text can be
		// checked.
		View more = hot.getAdapter().getView(hot.getCount() - 1, null, hot).findViewById(R.id.footer_hint_text);
		assertEquals(View.GONE, more.getVisibility());
	}

	private static XListView list(ViewPager vp, int page) {
		Fragment f = ((FragmentPagerAdapter) vp.getAdapter()).getItem(page);
		return (XListView) f.getView().findViewById(R.id.xlv);
	}

	private static String id(XListView xlv, int pos) {
		// Reads by raw list position, header rows included.
		return ((ZuiXingGonglBean) xlv.getItemAtPosition(pos)).getGlId();
	}

	private static int items(XListView xlv) {
		return xlv.getAdapter().getCount() - xlv.getHeaderViewsCount() - xlv.getFooterViewsCount();
	}
}
