/*
 * Drives the database class list and its paged XListView through GuideApiServer, counting
 * rxcq_sjkList requests to check paging. The first test opens a class from home and loads pages
 * until an empty third page ends paging. It then pulls to refresh back to page one and opens an
 * entry's detail page. The second test measures the header directly: it must take no room at rest,
 * a short pull must collapse without a request, and a second finger mid-pull must neither end the
 * pull nor refresh.
 */
package com.cyviren.perfecttools.jyzj.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.cyviren.perfecttools.jyzj.GuideTestCase;
import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.view.XListView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import guideapi.GuideApiServer;

public class GameDbActvityTest extends GuideTestCase {

	@Test
	public void classListPagesRefreshesAndOpensTheEntry() throws Exception {
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		((GridView) home.findViewById(R.id.gv_home)).performItemClick(null, 2, 2);
		GameDbActvity classes = Robolectric.buildActivity(GameDbActvity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		final GridView gv = (GridView) classes.findViewById(R.id.a_db_gv);
		waitUntil(() -> gv.getAdapter() != null);
		assertEquals(4, gv.getAdapter().getCount());
		View wuxue = gv.getAdapter().getView(0, null, gv);
		assertEquals("武学", ((TextView) wuxue.findViewById(R.id.g_i_a_f_title)).getText().toString());
		gv.performItemClick(wuxue, 0, 0);

		GameDbListActivity list = Robolectric.buildActivity(GameDbListActivity.class,
				shadowOf(classes).getNextStartedActivity()).setup().get();
		assertEquals("武学", list.titleTv.getText().toString());
		final XListView xlv = (XListView) list.findViewById(R.id.a_game_db_xlist);
		// The first page holds 10 entries.
		waitUntil(() -> items(xlv) == 10);
		// The footer is the adapter's last view; its hint shows again only once a load has
		// finished and more may follow.
		final View more = xlv.getAdapter().getView(xlv.getCount() - 1, null, xlv).findViewById(R.id.footer_hint_text);
		loadMore(xlv);
		waitUntil(() -> more.getVisibility() == View.VISIBLE);
		assertEquals(12, items(xlv));
		// The second page adds 2 entries and is requested with cpi 2.
		assertEquals("2", last().params.get("cpi"));
		loadMore(xlv);// 第3页为空, npi = -1
		waitUntil(() -> more.getVisibility() == View.VISIBLE);
		loadMore(xlv);// 到底: 不再请求, 底部不再提供加载更多
		// Pages 1 to 3 were requested; the last tap sent nothing because loading had been switched
		// off.
		assertEquals(3, GuideApiServer.recorded("rxcq_sjkList").size());
		assertEquals(View.GONE, more.getVisibility());
		assertEquals(12, items(xlv));

		pull(xlv, 400);
		// The refresh is done once the fourth request has been answered and the list is shown
		// again.
		waitUntil(() -> GuideApiServer.recorded("rxcq_sjkList").size() == 4 && xlv.getVisibility() == View.VISIBLE);
		assertEquals("1", last().params.get("cpi"));
		// Refreshing replaces the list with page one and makes loading available again.
		assertEquals(10, items(xlv));
		assertEquals(View.VISIBLE, more.getVisibility());

		int pos = xlv.getHeaderViewsCount() + 2;
		xlv.performItemClick(xlv.getAdapter().getView(pos, null, xlv), pos, pos);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals("大伏魔拳", detail.getStringExtra("name"));
		GameDbDetailActivity page = Robolectric.buildActivity(GameDbDetailActivity.class, detail).setup().get();
		WebView web = (WebView) page.findViewById(R.id.f_d_db_detail_webview);
		assertEquals("http://m.gameguide.example/mdb/detail?source=api&gn=jyzj&tid=5003", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void headerTakesNoRoomUntilPulledAndAShortPullDoesNotRefresh() throws Exception {
		Intent intent = new Intent().putExtra("dbClass", "武学");
		// 手指触摸时窗口处于触摸模式: setSelection(0)留在头部, 不跳到第一个可选项
		ActivityThread.currentActivityThread().getInstrumentation().setInTouchMode(true);
		GameDbListActivity list = Robolectric.buildActivity(GameDbListActivity.class, intent).setup().get();
		final XListView xlv = (XListView) list.findViewById(R.id.a_game_db_xlist);
		waitUntil(() -> items(xlv) == 10);
		assertEquals(0, headerHeight(xlv));
		// Four 10 px moves grow the header to 5, 10, 15 and 20 px; that stays below the content
		// height, so release collapses it and no request is sent.
		pull(xlv, 40);
		assertEquals(0, headerHeight(xlv));
		// Four 100 px moves grow it to 220 px, past the content height, so release starts a
		// refresh.
		pull(xlv, 400);// 刷新中: 头部显示其内容高度, 刷新结束后收起
		assertEquals(xlv.findViewById(R.id.header_content).getLayoutParams().height, headerHeight(xlv));
		waitUntil(() -> GuideApiServer.recorded("rxcq_sjkList").size() == 2 && xlv.getVisibility() == View.VISIBLE);
		assertEquals(0, headerHeight(xlv));
		// 上一次刷新已结束, 可再次下拉刷新; 途中第二个手指按下又抬起不算松手
		long t = SystemClock.uptimeMillis();
		xlv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 5, 0));
		xlv.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 405, 0));
		int pulled = headerHeight(xlv);
		// Pointer events for index 1 match no case in XListView's switch, so the header height and
		// request count stay unchanged.
		xlv.dispatchTouchEvent(secondFinger(MotionEvent.ACTION_POINTER_DOWN, t + 40));
		xlv.dispatchTouchEvent(secondFinger(MotionEvent.ACTION_POINTER_UP, t + 60));
		assertEquals(pulled, headerHeight(xlv));
		assertEquals(2, GuideApiServer.recorded("rxcq_sjkList").size());
		xlv.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 50, 405, 0));
		// Only the real ACTION_UP releases the pull and sends the third request.
		waitUntil(() -> GuideApiServer.recorded("rxcq_sjkList").size() == 3);
	}

	/** 第一个手指停在(50, 405)时, 第二个手指按下或抬起 */
	private static MotionEvent secondFinger(int action, long t) {
		// Pointer 0 keeps the default id 0 and pointer 1 gets id 1, so the event describes two
		// distinct fingers.
		MotionEvent.PointerProperties[] ids = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		ids[1].id = 1;
		at[0].x = at[1].x = 50;
		at[0].y = 405;
		at[1].y = 600;
		// Shifting 1 into the pointer-index bits marks the second pointer as the one going down or
		// up.
		return MotionEvent.obtain(t, t, action | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/** 手指在列表顶部按下, 向下拖动dy后松开 */
	private static void pull(View v, int dy) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 5, 0));
		for (int i = 1; i <= 4; i++) {
			// Integer steps of dy/4: for dy 40 the finger reaches y 15, 25, 35 and 45.
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 50, 5 + dy * i / 4, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 5 + dy, 0));
	}

	/** 按列表当前状态重新测量、布局后, 头部所占的高度 */
	private static int headerHeight(XListView xlv) {
		// A fixed 480 by 800 measure and layout apply the header's changed layout params before
		// its size is read.
		xlv.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
		xlv.layout(0, 0, 480, 800);
		// With the list at its top, child 0 is the header view.
		return xlv.getChildAt(0).getHeight();
	}

	private static GuideApiServer.Recorded last() {
		List<GuideApiServer.Recorded> all = GuideApiServer.recorded("rxcq_sjkList");
		return all.get(all.size() - 1);
	}

	private static int items(XListView xlv) {
		// Counts only data rows, leaving out header and footer.
		return xlv.getAdapter().getCount() - xlv.getHeaderViewsCount() - xlv.getFooterViewsCount();
	}
}
