package com.cyviren.perfecttools.jyzj.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyviren.perfecttools.jyzj.GuideTestCase;
import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.activity.MainActivity;
import com.cyviren.perfecttools.jyzj.activity.NewsWebViewActivity;
import com.cyviren.perfecttools.jyzj.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HomeFragmentTest extends GuideTestCase {

	@Test
	public void carouselShowsTheServersItemsAndOpensTheArticle() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		final ViewPager pager = (ViewPager) activity.findViewById(R.id.games_detail_fragment_view_pager);
		waitUntil(() -> pager.getAdapter() != null);
		// 轮播立即开始自动翻页: 描述与点击都跟随当前页
		shadowOf(android.os.Looper.getMainLooper()).idle();
		int current = pager.getCurrentItem() % 3;
		String[] titles = { "新版本“风起江湖”今日正式上线", "奇遇“古墓寒玉床”触发攻略", "创建角色与门派选择" };
		assertEquals(titles[current], ((TextView) activity.findViewById(R.id.tv)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.main_layout_view_pager_point3).getVisibility());
		for (int i = 0; i < pager.getChildCount(); i++) {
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
	public void searchBoxOpensSearchOnlyWithAKeyword() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		View home = activity.findViewById(R.id.fragment_home);
		EditText box = (EditText) home.findViewById(R.id.i_t_l_search_edittext);
		box.setText("  ");
		activity.findViewById(R.id.search_btn).performClick();
		assertEquals("请输入正确的关键字", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		box.setText("奇遇");
		activity.findViewById(R.id.search_btn).performClick();
		Intent search = shadowOf(activity).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
		assertEquals("奇遇", search.getStringExtra("keyws"));
	}
}
