/*
 * Checks the saved-codes screen. With nothing saved it shows the empty view. After gifts 101 and
 * 102 are saved through AppUtils, it lists them newest first and copies a code to the clipboard
 * with a toast. It also opens an older record's detail by its lbid and deletes a record from both
 * the list and storage.
 */
package com.cyviren.perfecttools.jyzj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviren.perfecttools.jyzj.GuideTestCase;
import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.bean.LbzxBean;
import com.cyviren.perfecttools.jyzj.utils.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class GiftsRecordActivityTest extends GuideTestCase {

	@Test
	public void recordsNewestFirstCopyDeleteAndOpenTheirDetail() {
		GiftsRecordActivity empty = Robolectric.setupActivity(GiftsRecordActivity.class);
		// Runs work posted to the main thread during setup before the empty view is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, empty.findViewById(R.id.nocontent).getVisibility());

		AppUtils.savelb(record("101", "新手礼包", "JYZJ-XS-1366"));
		AppUtils.savelb(record("102", "端午礼包", "JYZJ-DW-1170"));
		// A new activity picks up records saved after the first one was created.
		GiftsRecordActivity activity = Robolectric.setupActivity(GiftsRecordActivity.class);
		shadowOf(Looper.getMainLooper()).idle();
		ListView lv = (ListView) activity.findViewById(R.id.f_a_giftno_list);
		assertEquals(View.GONE, activity.findViewById(R.id.nocontent).getVisibility());
		assertEquals(2, lv.getAdapter().getCount());
		// Position 0 is gift 102, the one saved last.
		View newest = lv.getAdapter().getView(0, null, lv);
		assertEquals("端午礼包", text(newest, R.id.l_i_uc_gift_no_gifttype));
		assertEquals("领取码：JYZJ-DW-1170", text(newest, R.id.l_i_uc_gift_no_giftno));

		newest.findViewById(R.id.l_i_uc_gift_no_copybtn).performClick();
		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("JYZJ-DW-1170", clipboard.getText().toString());
		// The toast ends with the copied code.
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("JYZJ-DW-1170"));

		View older = lv.getAdapter().getView(1, null, lv);
		// The item click passes the record's gift id to the detail screen.
		lv.performItemClick(older, 1, 1);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(GiftsDetailsActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("101", started.getStringExtra("lbid"));

		// The row's delete button updates the adapter at once and removes only that gift from
		// storage.
		newest.findViewById(R.id.l_i_uc_gift_no_detelebtn).performClick();
		assertEquals(1, lv.getAdapter().getCount());
		assertEquals("新手礼包", text(lv.getAdapter().getView(0, null, lv), R.id.l_i_uc_gift_no_gifttype));
		assertFalse(AppUtils.existLb("102"));
		assertTrue(AppUtils.existLb("101"));
	}

	private static LbzxBean record(String lbid, String name, String code) {
		// Only id, name and code vary between records; the other fields are fixed sample values.
		LbzxBean bean = new LbzxBean();
		bean.setLbid(lbid);
		bean.setLbname(name);
		bean.setLbstring(code);
		bean.setLbdata("06-18 10:00");
		bean.setLbgameName("九阴真经");
		bean.setLbgamePic("http://api.gamehub.example/img/jyzj_icon.png");
		bean.setLbgameview("jyzj");
		return bean;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
