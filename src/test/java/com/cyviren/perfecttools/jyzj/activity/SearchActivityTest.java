/*
 * Runs SearchActivity against the fake server. A search gives a first page of 20 rows, and
 * load-more brings the list to 23. A new keyword replaces the rows, and searching again after a
 * short result still pages. A tap opens NewsWebViewActivity with the row's aid as newsid, and a
 * reply with a missing date shows the nonet view. A second test checks the message shown when a
 * keyword has no results. titles reads the bean titles of the rows between the header and footer
 * views.
 */
package com.cyviren.perfecttools.jyzj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyviren.perfecttools.jyzj.GuideTestCase;
import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.bean.SearchStrategyBean;
import com.cyviren.perfecttools.jyzj.consts.HttpCode;
import com.cyviren.perfecttools.jyzj.view.XListView;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SearchActivityTest extends GuideTestCase {

	/**
	 * The keyword goes in the "keyws" extra, and setup alone starts the first search with it.
	 */
	private static SearchActivity search(String keyword) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("keyws", keyword);
		return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
	}

	@Test
	public void resultsMatchTheKeywordAndASecondSearchReplacesThem() throws Exception {
		final SearchActivity activity = search("攻略");
		final XListView list = (XListView) activity.findViewById(R.id.xlv_strategy_search);
		waitUntil(() -> list.getAdapter() != null);
		// The first page holds 20 rows, and load-more reaches 23, so the second page adds 3.
		assertEquals(20, titles(list).length);
		loadMore(list);
		waitUntil(() -> titles(list).length == 23);
		for (String title : titles(list)) {
			assertTrue(title, title.contains("攻略"));
		}

		// Robolectric's InputMethodManager is never active, so the button's imm.isActive() gate is passed by hand
		activity.titleEt.setText("奇遇");
		// search is private, so reflection opens it and the same Method is reused for every later
		// search.
		Method search = SearchActivity.class.getDeclaredMethod("search");
		search.setAccessible(true);
		search.invoke(activity);
		waitUntil(() -> titles(list).length == 3);
		for (String title : titles(list)) {
			assertTrue(title, title.contains("奇遇"));
		}
		// 结果不足20条之后再搜: 仍可加载更多
		activity.titleEt.setText("攻略");
		search.invoke(activity);
		waitUntil(() -> titles(list).length == 20);
		loadMore(list);
		waitUntil(() -> titles(list).length == 23);

		activity.titleEt.setText("奇遇");
		search.invoke(activity);
		waitUntil(() -> titles(list).length == 3);
		// The first position after the header rows is the first result.
		list.performItemClick(null, list.getHeaderViewsCount(), 0);
		Intent article = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsWebViewActivity.class.getName(), article.getComponent().getClassName());
		assertEquals(((SearchStrategyBean) list.getItemAtPosition(list.getHeaderViewsCount())).aid,
				article.getStringExtra("newsid"));

		// 一项缺少 date: 整个回答按失败处理, 不显示残缺的列表
		activity.textLoaded("{\"success\":true,\"npi\":\"-1\",\"cxjg\":[{\"title\":\"奇遇\",\"aid\":\"1\",\"date\":\"\"},"
				+ "{\"title\":\"奇遇\",\"aid\":\"2\"}]}", HttpCode.HTTP_POST_CODE_ONE);
		// Idling the main looper runs whatever textLoaded posted before the nonet view is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.nonet).getVisibility());
	}

	@Test
	public void aKeywordWithNoResultSaysSo() throws Exception {
		SearchActivity activity = search("不存在");
		final View nonet = activity.findViewById(R.id.nonet);
		waitUntil(() -> nonet.getVisibility() == View.VISIBLE);
		assertEquals("该关键字不存在，请重新输入", ((TextView) activity.findViewById(R.id.tv_nonet)).getText().toString());
	}

	private static String[] titles(XListView list) {
		// The count leaves out header and footer rows, and each position is shifted by the header
		// count to reach the beans.
		int count = list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
		String[] titles = new String[count];
		for (int i = 0; i < count; i++) {
			titles[i] = ((SearchStrategyBean) list.getItemAtPosition(i + list.getHeaderViewsCount())).title;
		}
		return titles;
	}
}
