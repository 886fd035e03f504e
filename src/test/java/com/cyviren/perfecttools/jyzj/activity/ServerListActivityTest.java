/*
 * Opens the server list from home grid position 7 and checks five entries and the fields of the
 * first. It then edits the fake server's data: with platform removed from one server the screen
 * shows nonet, and with an empty servers array it shows the empty view with the grid and loading
 * hidden. Each data change only affects activities opened after it.
 */
package com.cyviren.perfecttools.jyzj.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.cyviren.perfecttools.jyzj.GuideTestCase;
import com.cyviren.perfecttools.jyzj.R;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;

import guideapi.GuideApiServer;

public class ServerListActivityTest extends GuideTestCase {

	@Test
	public void showsEachServerOrTheEmptyView() throws Exception {
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		((GridView) home.findViewById(R.id.gv_home)).performItemClick(null, 7, 7);
		ServerListActivity activity = Robolectric.buildActivity(ServerListActivity.class,
				shadowOf(home).getNextStartedActivity()).setup().get();
		final GridView gv = (GridView) activity.findViewById(R.id.gv_server_list);
		waitUntil(() -> gv.getAdapter() != null);
		assertEquals(5, gv.getAdapter().getCount());
		// getView with a null convertView inflates a fresh row, so its fields can be read without
		// laying out the grid.
		View first = gv.getAdapter().getView(0, null, gv);
		assertEquals("06-20 10:00", text(first, R.id.tv_server_list_title));
		assertEquals("安卓", text(first, R.id.tv_server_plat));
		assertEquals("即将开服", text(first, R.id.tv_server_state));
		assertEquals("侠骨柔情", text(first, R.id.tv_server_name));
		assertEquals(View.GONE, activity.findViewById(R.id.empty).getVisibility());

		// 一项缺少 platform: 显示失败布局, 不显示残缺的列表
		GuideApiServer.data().getAsJsonArray("servers").get(1).getAsJsonObject().remove("platform");
		ServerListActivity broken = Robolectric.setupActivity(ServerListActivity.class);
		final View nonet = broken.findViewById(R.id.nonet);
		waitUntil(() -> nonet.getVisibility() == View.VISIBLE);

		// Replaces the servers array with an empty one, which must give the empty view rather than
		// the failure view.
		GuideApiServer.data().add("servers", new JsonArray());
		ServerListActivity none = Robolectric.setupActivity(ServerListActivity.class);
		final View empty = none.findViewById(R.id.empty);
		waitUntil(() -> empty.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, none.findViewById(R.id.gv_server_list).getVisibility());
		assertEquals(View.GONE, none.findViewById(R.id.loading).getVisibility());
	}

	private static String text(View item, int id) {
		return ((TextView) item.findViewById(id)).getText().toString();
	}
}
