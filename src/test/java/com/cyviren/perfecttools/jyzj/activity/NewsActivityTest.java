/*
 * Exercises the news list and the article screen. The first test checks the three row layouts on
 * page one and pages until a third request ends the news. It then opens the first article, reloads
 * it from the no-network view and checks that back goes back inside the WebView. The second test
 * feeds textLoaded a final page and then a reply without data.
 */
package com.cyviren.perfecttools.jyzj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.cyviren.perfecttools.jyzj.GuideTestCase;
import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.bean.GlZxBeans;
import com.cyviren.perfecttools.jyzj.view.XListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import guideapi.GuideApiServer;

public class NewsActivityTest extends GuideTestCase {

	@Test
	public void newsPagesUntilTheEndAndOpensTheArticle() throws Exception {
		NewsActivity activity = Robolectric.setupActivity(NewsActivity.class);
		final XListView xlv = (XListView) activity.findViewById(R.id.xlv);
		waitUntil(() -> xlv.getAdapter() != null);
		assertEquals("九阴真经资讯", activity.titleTv.getText().toString());
		assertEquals(10, items(xlv));
		// 三种样式: 三图, 单图, 无图
		boolean[] looks = new boolean[3];
		for (int i = 0; i < 10; i++) {
			View item = xlv.getAdapter().getView(i + xlv.getHeaderViewsCount(), null, xlv);
			String flag = ((GlZxBeans) xlv.getItemAtPosition(i + xlv.getHeaderViewsCount())).newsflag;
			// newsflag 3 maps to layout l1, 1 to l2, and anything else to l3.
			int look = flag.equals("3") ? 0 : flag.equals("1") ? 1 : 2;
			looks[look] = true;
			assertEquals(View.VISIBLE, item.findViewById(new int[] { R.id.l1, R.id.l2, R.id.l3 }[look]).getVisibility());
		}
		// Page one must contain every layout.
		assertTrue(looks[0] && looks[1] && looks[2]);

		loadMore(xlv);
		// The second page adds 8 entries, bringing the list to 18.
		waitUntil(() -> items(xlv) == 18);
		loadMore(xlv);
		// The third request adds no rows; the test only waits for it to be sent.
		waitUntil(() -> GuideApiServer.recorded("gamezx").size() == 3);
		loadMore(xlv);
		// The last tap must send no request, since the third page ended the news.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(18, items(xlv));
		assertEquals(3, GuideApiServer.recorded("gamezx").size());

		// The position equal to the header count is the first news row, news 1001.
		xlv.performItemClick(null, xlv.getHeaderViewsCount(), 0);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsWebViewActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1001", detail.getStringExtra("newsid"));

		NewsWebViewActivity page = Robolectric.buildActivity(NewsWebViewActivity.class, detail).setup().get();
		final View content = page.findViewById(R.id.games_webview_layout);
		waitUntil(() -> content.getVisibility() == View.VISIBLE);
		// Opening the article sends a fenxiang request tagged with the news id.
		assertEquals("1001", GuideApiServer.recorded("fenxiang").get(0).params.get("tag"));
		WebView web = (WebView) page.findViewById(R.id.gamesWebView);
		String article = "http://api-a.gamenews.example/v170/newhtmldetail?gameid=jyzj&newsid=1001";
		assertEquals(article, shadowOf(web).getLastLoadedUrl());
		// 点击无网界面重新加载文章
		web.loadUrl("about:blank");
		page.findViewById(R.id.nonet_out).performClick();
		assertEquals(article, shadowOf(web).getLastLoadedUrl());
		// 点过网页内的链接后, 返回键先在网页内后退, 不关闭页面
		shadowOf(web).pushEntryToHistory(article);
		shadowOf(web).pushEntryToHistory("http://api-a.gamenews.example/v170/newhtmldetail?gameid=jyzj&newsid=1002");
		// With two history entries, back goes back once inside the WebView instead of finishing
		// the page.
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertFalse(page.isFinishing());
	}

	@Test
	public void aLastPageThatEndsTheNewsIsStillShown() throws Exception {
		NewsActivity activity = Robolectric.setupActivity(NewsActivity.class);
		final XListView xlv = (XListView) activity.findViewById(R.id.xlv);
		waitUntil(() -> xlv.getAdapter() != null);
		// 加载更多的回答: 接口在最后一页即给出 npi = -1
		activity.textLoaded("{\"success\":true,\"npi\":\"-1\",\"data\":{\"news\":[{\"newsid\":\"1011\",\"newsflag\":2}]}}", 2);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(11, items(xlv));
		assertEquals(View.GONE, xlv.findViewById(R.id.footer_hint_text).getVisibility());
		// 成功但没有 data 的回答: 不崩溃, 列表不变
		activity.textLoaded("{\"success\":true,\"npi\":\"-1\"}", 2);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(11, items(xlv));
	}

	private static int items(XListView xlv) {
		// Counts only news rows, leaving out header and footer.
		return xlv.getAdapter().getCount() - xlv.getHeaderViewsCount() - xlv.getFooterViewsCount();
	}
}
