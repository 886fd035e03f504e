/*
 * Checks the home screen's carousel and search box. The carousel shows the server's pictures, and
 * its description and tap follow the current page. It turns every 3 seconds and wraps after the
 * last picture, and it stops turning once the activity is destroyed. The search box opens
 * SearchActivity only for a non-blank keyword, and only once per Enter press. Tests change the
 * carousel through GuideApiServer.data() before building MainActivity, and GuideApiServer.reset()
 * restores the default three items.
 */
package com.cyviren.perfecttools.jyzj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyviren.perfecttools.jyzj.GuideTestCase;
import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.activity.MainActivity;
import com.cyviren.perfecttools.jyzj.activity.NewsWebViewActivity;
import com.cyviren.perfecttools.jyzj.activity.SearchActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import guideapi.GuideApiServer;

public class HomeFragmentTest extends GuideTestCase {

	@Test
	public void carouselShowsTheServersItemsAndOpensTheArticle() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		final ViewPager pager = (ViewPager) activity.findViewById(R.id.games_detail_fragment_view_pager);
		waitUntil(() -> pager.getAdapter() != null);
		// 轮播立即开始自动翻页: 描述与点击都跟随当前页
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The current page is reduced modulo 3 to index the three default titles and ids.
		int current = pager.getCurrentItem() % 3;
		String[] titles = { "新版本“风起江湖”今日正式上线", "奇遇“古墓寒玉床”触发攻略", "创建角色与门派选择" };
		assertEquals(titles[current], ((TextView) activity.findViewById(R.id.tv)).getText().toString());
		// With three pictures the point3 indicator is hidden; with five below, point4 is visible.
		assertEquals(View.GONE, activity.findViewById(R.id.main_layout_view_pager_point3).getVisibility());
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The child whose left edge equals the current page times the pager width is the page
			// on screen, and only it is clicked.
			if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
				pager.getChildAt(i).performClick();
			}
		}
		Intent article = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsWebViewActivity.class.getName(), article.getComponent().getClassName());
		assertEquals(new String[] { "1001", "2003", "3001" }[current], article.getStringExtra("newsid"));
		assertEquals("jyzj", article.getStringExtra("gameid"));
	}

	@Test
	public void carouselTurnsThroughAsManyPicturesAsTheServerGivesAndStopsWithTheScreen() throws Exception {
		JsonArray carousel = GuideApiServer.data().getAsJsonArray("carousel");
		JsonObject first = carousel.get(0).getAsJsonObject();
		// Two copies of the first item with new artIds bring the carousel from 3 items to 5.
		for (String artId : new String[] { "1002", "1003" }) {
			JsonObject item = first.deepCopy();
			item.addProperty("artId", artId);
			carousel.add(item);
		}
		ActivityController<MainActivity> five = Robolectric.buildActivity(MainActivity.class).setup();
		final ViewPager pager = (ViewPager) five.get().findViewById(R.id.games_detail_fragment_view_pager);
		waitUntil(() -> pager.getAdapter() != null);
		assertEquals(View.VISIBLE, five.get().findViewById(R.id.main_layout_view_pager_point4).getVisibility());
		TextView desc = (TextView) five.get().findViewById(R.id.tv);
		String[] titles = { "新版本“风起江湖”今日正式上线", "奇遇“古墓寒玉床”触发攻略", "创建角色与门派选择",
				"端午活动：粽叶飘香，共饮雄黄酒", "6月12日全服停机维护公告" };
		for (int turn = 1; turn <= 5; turn++) {// 每3秒翻一页, 第5页之后回到第1页
			// turn%5 runs 1, 2, 3, 4, 0, so the fifth check proves the wrap back to the first
			// picture.
			assertEquals(turn % 5, pager.getCurrentItem());
			assertEquals(titles[turn % 5], desc.getText().toString());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		}
		// 关闭页面后不再翻页
		five.pause().stop().destroy();
		int current = pager.getCurrentItem();
		// Six seconds is two turn periods; the page must not move after destroy.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(current, pager.getCurrentItem());

		GuideApiServer.reset();
		carousel = GuideApiServer.data().getAsJsonArray("carousel");
		// Index 2 is removed before index 1 so the second removal still hits the original second
		// item, leaving one picture.
		carousel.remove(2);
		carousel.remove(1);
		MainActivity one = Robolectric.setupActivity(MainActivity.class);
		final ViewPager onePager = (ViewPager) one.findViewById(R.id.games_detail_fragment_view_pager);
		waitUntil(() -> onePager.getAdapter() != null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		// With one picture the description stays on the first title after a full turn period.
		assertEquals(titles[0], ((TextView) one.findViewById(R.id.tv)).getText().toString());
	}

	@Test
	public void searchBoxOpensSearchOnlyWithAKeyword() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		View home = activity.findViewById(R.id.fragment_home);
		EditText box = (EditText) home.findViewById(R.id.i_t_l_search_edittext);
		// A keyword of only spaces counts as blank: it gets a toast and no Intent.
		box.setText("  ");
		activity.findViewById(R.id.search_btn).performClick();
		assertEquals("请输入正确的关键字", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		box.setText("奇遇");
		activity.findViewById(R.id.search_btn).performClick();
		Intent search = shadowOf(activity).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("奇遇", search.getStringExtra("keyws"));

		// 回车键: 按下与抬起只搜索一次
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals("奇遇", shadowOf(activity).getNextStartedActivity().getStringExtra("keyws"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
