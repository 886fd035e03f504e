/*
 * Taps each settings row and checks the Intent it starts: gifts record, feedback with source
 * "qxz", and about us showing version 1.0.1. The version row shows a dialog that closes, with a
 * "no newer version" toast, once the main looper runs.
 */
package com.cyviren.perfecttools.jyzj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.cyviren.perfecttools.jyzj.GuideTestCase;
import com.cyviren.perfecttools.jyzj.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingActivityTest extends GuideTestCase {

	@Test
	public void rowsOpenTheirScreensAndVersionCheckFindsNoNewer() {
		SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
		activity.findViewById(R.id.f_uc_gifts).performClick();
		assertEquals(GiftsRecordActivity.class.getName(), next(activity).getComponent().getClassName());
		activity.findViewById(R.id.f_uc_feedback).performClick();
		Intent feedback = next(activity);
		assertEquals(UserFeedbackActivity.class.getName(), feedback.getComponent().getClassName());
		assertEquals("qxz", feedback.getStringExtra("source"));

		activity.findViewById(R.id.f_uc_version).performClick();
		// The dialog is captured right after the click, before the looper runs, so it must still
		// be showing.
		Dialog loading = ShadowAlertDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		// Idling the main looper lets the version check finish; only then are the toast and the
		// closed dialog expected.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("未发现新版本", ShadowToast.getTextOfLatestToast());
		assertFalse(loading.isShowing());

		activity.findViewById(R.id.f_uc_about_us).performClick();
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next(activity)).setup().get();
		assertEquals("1.0.1", ((TextView) about.findViewById(R.id.f_a_au_version)).getText().toString());
	}

	/**
	 * Each call takes the next started Intent off the shadow's queue, so calls must follow the
	 * clicks in order.
	 */
	private static Intent next(SettingActivity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}
}
