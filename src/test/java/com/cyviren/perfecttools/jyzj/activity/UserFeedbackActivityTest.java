/*
 * Checks the feedback form. An empty form is rejected with a toast and no request. A filled form
 * posts trimmed content with the qq, phone and the "source" extra, shows a thanks dialog, and its
 * button finishes the screen. A later non-JSON reply gives the failure toast instead of reusing
 * the earlier success. A 201-character message is refused and ends in the same failure toast after
 * one request.
 */
package com.cyviren.perfecttools.jyzj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.cyviren.perfecttools.jyzj.GuideTestCase;
import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.consts.HttpCode;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import guideapi.GuideApiServer;

public class UserFeedbackActivityTest extends GuideTestCase {

	@Test
	public void feedbackIsPostedAndThanksDialogClosesTheScreen() throws Exception {
		final UserFeedbackActivity activity = open();
		activity.findViewById(R.id.button1).performClick();
		// Empty content is caught before any request is sent.
		assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());

		// The surrounding spaces must be trimmed before sending, as the "info" check below shows.
		text(activity, R.id.feedback_content, "  礼包领取太慢  ");
		text(activity, R.id.edittext1, "123456");
		text(activity, R.id.edittext2, "13800000000");
		activity.findViewById(R.id.button1).performClick();
		// The thanks dialog is recognised by its feedbutton, polled for until the reply arrives.
		waitUntil(() -> ShadowAlertDialog.getLatestDialog().findViewById(R.id.feedbutton) != null);
		assertEquals(1, GuideApiServer.recorded("feedbak").size());
		Map<String, String> sent = GuideApiServer.recorded("feedbak").get(0).params;
		assertEquals("礼包领取太慢", sent.get("info"));
		assertEquals("123456", sent.get("qq"));
		assertEquals("13800000000", sent.get("phone"));
		assertEquals("qxz", sent.get("source"));
		Dialog thanks = ShadowAlertDialog.getLatestDialog();
		thanks.findViewById(R.id.feedbutton).performClick();
		assertTrue(activity.isFinishing());

		// 再次提交得到的回答不是 JSON: 不沿用上次的成功
		activity.textLoaded("<html>502</html>", HttpCode.HTTP_POST_CODE_ONE);
		// Idling the main looper lets the reply handling post its toast before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("反馈失败，请检查网络", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refusedFeedbackShowsTheFailureToast() throws Exception {
		UserFeedbackActivity activity = open();
		// Builds 201 NUL characters and replaces each with the same character, giving a
		// 201-character message.
		text(activity, R.id.feedback_content, new String(new char[201]).replace('\0', '字'));
		activity.findViewById(R.id.button1).performClick();
		waitUntil(() -> "反馈失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		// One recorded request shows the message was sent and the failure toast comes from the
		// refused reply.
		assertEquals(1, GuideApiServer.recorded("feedbak").size());
	}

	private static UserFeedbackActivity open() {
		// The "source" extra is forwarded as the "source" post parameter.
		Intent intent = new Intent().putExtra("source", "qxz");
		return Robolectric.buildActivity(UserFeedbackActivity.class, intent).setup().get();
	}

	private static void text(UserFeedbackActivity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}
}
