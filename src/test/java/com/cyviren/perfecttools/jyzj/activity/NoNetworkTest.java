package com.cyviren.perfecttools.jyzj.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;

import com.cyviren.perfecttools.jyzj.GuideTestCase;
import com.cyviren.perfecttools.jyzj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import guideapi.GuideApiServer;

public class NoNetworkTest extends GuideTestCase {

	@Test
	public void screensShowNoNetAndRetryOnTapOnceConnected() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo connected = cm.getActiveNetworkInfo();
		setNoNetwork();
		NewsActivity news = Robolectric.setupActivity(NewsActivity.class);
		assertNoNet(news);
		GiftsListActivity gifts = Robolectric.setupActivity(GiftsListActivity.class);
		assertNoNet(gifts);
		ServerListActivity servers = Robolectric.setupActivity(ServerListActivity.class);
		assertNoNet(servers);
		assertEquals(View.GONE, servers.findViewById(R.id.loading).getVisibility());
		assertEquals(0, GuideApiServer.recorded("gamezx").size() + GuideApiServer.recorded("newlibaodetail").size()
				+ GuideApiServer.recorded("dh_kaifu").size());

		shadowOf(cm).setActiveNetworkInfo(connected);
		news.findViewById(R.id.nonet).performClick();
		final ListView newsList = (ListView) news.findViewById(R.id.xlv);
		waitUntil(() -> newsList.getAdapter() != null);
		assertEquals(10, newsList.getCount() - newsList.getHeaderViewsCount() - newsList.getFooterViewsCount());
		assertEquals(View.GONE, news.findViewById(R.id.nonet).getVisibility());
		gifts.findViewById(R.id.nonet).performClick();
		final ListView giftList = (ListView) gifts.findViewById(R.id.lb_libiao_listview);
		waitUntil(() -> giftList.getAdapter() != null);
		assertEquals(4, giftList.getCount());
		assertEquals(View.GONE, gifts.findViewById(R.id.nonet).getVisibility());
	}

	private static void assertNoNet(Activity activity) {
		assertEquals(activity.getString(R.string.no_net), ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.nonet).getVisibility());
		ShadowToast.reset();
	}
}
