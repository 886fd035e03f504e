/*
 * Checks how the guide screens behave with no connection and with a server that does not answer.
 * The first test saves the active NetworkInfo and cuts the network. It then opens the news, gifts
 * and server list screens and expects each to toast the no_net string and show its nonet view
 * without sending any request. It then puts the saved network back and taps nonet on news and
 * gifts to reload them. The second test marks the server's endpoints down and expects every listed
 * screen, the article page and both strategy tabs to show their failure view with loading not
 * visible, and the feedback submit to end in the failure toast.
 */
package com.cyviren.perfecttools.jyzj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cyviren.perfecttools.jyzj.GuideTestCase;
import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import guideapi.GuideApiServer;

public class NoNetworkTest extends GuideTestCase {

	@Test
	public void screensShowNoNetAndRetryOnTapOnceConnected() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The connected NetworkInfo is captured before setNoNetwork so it can be restored later
		// and the retry taps have a connection to use.
		NetworkInfo connected = cm.getActiveNetworkInfo();
		setNoNetwork();
		NewsActivity news = Robolectric.setupActivity(NewsActivity.class);
		assertNoNet(news);
		GiftsListActivity gifts = Robolectric.setupActivity(GiftsListActivity.class);
		assertNoNet(gifts);
		ServerListActivity servers = Robolectric.setupActivity(ServerListActivity.class);
		assertNoNet(servers);
		assertEquals(View.GONE, servers.findViewById(R.id.loading).getVisibility());
		// Summing the recorded requests for all three endpoints proves none of the offline screens
		// called the server; one request to any of them makes the sum nonzero.
		assertEquals(0, GuideApiServer.recorded("gamezx").size() + GuideApiServer.recorded("newlibaodetail").size()
				+ GuideApiServer.recorded("dh_kaifu").size());

		shadowOf(cm).setActiveNetworkInfo(connected);
		// Restoring the network alone does not reload; the tap on nonet does, and the adapter is
		// then polled for until it is set.
		news.findViewById(R.id.nonet).performClick();
		final ListView newsList = (ListView) news.findViewById(R.id.xlv);
		waitUntil(() -> newsList.getAdapter() != null);
		// Header and footer rows are subtracted, so only the 10 news rows are counted.
		assertEquals(10, newsList.getCount() - newsList.getHeaderViewsCount() - newsList.getFooterViewsCount());
		assertEquals(View.GONE, news.findViewById(R.id.nonet).getVisibility());
		gifts.findViewById(R.id.nonet).performClick();
		final ListView giftList = (ListView) gifts.findViewById(R.id.lb_libiao_listview);
		waitUntil(() -> giftList.getAdapter() != null);
		// The gift list is counted raw, with no header or footer rows subtracted.
		assertEquals(4, giftList.getCount());
		assertEquals(View.GONE, gifts.findViewById(R.id.nonet).getVisibility());
	}

	@Test
	public void screensShowTheirFailureWhenTheServerDoesNotAnswer() throws Exception {
		StrategyListActivity strategies = Robolectric.setupActivity(StrategyListActivity.class);
		// The hot tab loads while the server still answers, so the later load-more starts from a
		// filled list.
		final XListView hot = (XListView) strategyTab(strategies, 0).findViewById(R.id.xlv);
		waitUntil(() -> hot.getAdapter() != null);
		// From here on every listed endpoint fails, so each screen opened below meets a server
		// that does not answer.
		GuideApiServer.down("gamezx", "newlibaodetail", "dh_kaifu", "rxcq_art", "sjkClass", "rxcq_sjkList", "introduce",
				"strategySearch", "fenxiang", "tuijianlist", "feedbak");
		loadMore(hot);// 加载更多失败: 底部停止转圈
		final View progress = hot.findViewById(R.id.footer_progressbar);
		// A failed load-more only has to stop the footer spinner; it is not checked against the
		// nonet view.
		waitUntil(() -> progress.getVisibility() == View.GONE);

		// Screens that need extras are built with an Intent carrying them; the rest are opened
		// with setupActivity.
		Activity[] screens = { Robolectric.setupActivity(NewsActivity.class), Robolectric.setupActivity(GiftsListActivity.class),
				Robolectric.setupActivity(ServerListActivity.class), Robolectric.setupActivity(GameDbActvity.class),
				Robolectric.setupActivity(ProfessionActivity.class),
				Robolectric.buildActivity(CourseActivity.class, new Intent().putExtra("type", "新手入门")).setup().get(),
				Robolectric.buildActivity(GameDbListActivity.class, new Intent().putExtra("dbClass", "武学")).setup().get(),
				Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("keyws", "奇遇")).setup().get() };
		for (Activity screen : screens) {
			assertFailed(screen.findViewById(R.id.nonet), screen.findViewById(R.id.loading));
		}
		Intent article = new Intent().putExtra("gameid", "jyzj").putExtra("newsid", "1001").putExtra("name", "新闻详情");
		NewsWebViewActivity page = Robolectric.buildActivity(NewsWebViewActivity.class, article).setup().get();
		// The web view page uses its own nonet_out and loading_out ids instead of nonet and
		// loading.
		assertFailed(page.findViewById(R.id.nonet_out), page.findViewById(R.id.loading_out));
		// A fresh StrategyListActivity is opened so both tabs make their first load against the
		// down server.
		StrategyListActivity lists = Robolectric.setupActivity(StrategyListActivity.class);
		for (int i = 0; i < 2; i++) {
			View tab = strategyTab(lists, i);
			assertFailed(tab.findViewById(R.id.nonet), tab.findViewById(R.id.loading));
		}

		UserFeedbackActivity feedback = Robolectric.setupActivity(UserFeedbackActivity.class);
		((EditText) feedback.findViewById(R.id.feedback_content)).setText("礼包领取太慢");
		feedback.findViewById(R.id.button1).performClick();
		waitUntil(() -> "反馈失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		// The dialog shown during submit must already be closed when the failure toast appears.
		assertFalse(ShadowAlertDialog.getLatestDialog().isShowing());
	}

	/**
	 * Waits for the failure view first, then only requires loading not to be VISIBLE, so GONE and
	 * INVISIBLE both pass.
	 */
	private static void assertFailed(final View nonet, View loading) throws Exception {
		waitUntil(() -> nonet.getVisibility() == View.VISIBLE);
		assertNotEquals(View.VISIBLE, loading.getVisibility());
	}

	/**
	 * Asks the pager's FragmentPagerAdapter for the fragment at the given page and returns its
	 * root view.
	 */
	private static View strategyTab(StrategyListActivity activity, int page) {
		ViewPager vp = (ViewPager) activity.findViewById(R.id.f_a_rank_game_vp);
		return ((FragmentPagerAdapter) vp.getAdapter()).getItem(page).getView();
	}

	/**
	 * Resetting ShadowToast after each check means the next screen cannot pass on a toast left
	 * from an earlier one.
	 */
	private static void assertNoNet(Activity activity) {
		assertEquals(activity.getString(R.string.no_net), ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.nonet).getVisibility());
		ShadowToast.reset();
	}
}
