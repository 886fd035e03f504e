/*
 * Covers the gift list, the gift detail screen and claiming, with GuideApiServer supplying gifts
 * and recording newlibaodetail2, getlibao and tao requests. One test reads list rows and opens a
 * detail. Another claims gift 101, copies the code and reopens the detail to check that the saved
 * code shows and no second claim is sent. The last tries the used-up gift 104, then uses 淘号 to get
 * a code.
 */
package com.cyviren.perfecttools.jyzj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyviren.perfecttools.jyzj.GuideTestCase;
import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.utils.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import guideapi.GuideApiServer;

public class GiftsDetailsActivityTest extends GuideTestCase {

	@Test
	public void listShowsRemainingShareAndOpensTheGiftsDetail() throws Exception {
		GiftsListActivity list = Robolectric.setupActivity(GiftsListActivity.class);
		final ListView lv = (ListView) list.findViewById(R.id.lb_libiao_listview);
		waitUntil(() -> lv.getAdapter() != null);
		assertEquals(4, lv.getAdapter().getCount());
		View first = lv.getAdapter().getView(0, null, lv);
		assertEquals("新手礼包", text(first, R.id.lb_name_item));
		// Gift 101 has 6 of 8 left: 75% here and progress 6 on the detail screen.
		assertEquals("75%", text(first, R.id.lb_sum_item));
		View soldOut = lv.getAdapter().getView(3, null, lv);
		// A sold-out gift's button reads 淘号 instead of 领取.
		assertEquals("淘号", text(soldOut, R.id.lingqulbanniu));
		// 复用已领完礼包的行显示还有剩余的礼包
		assertEquals("领取", text(lv.getAdapter().getView(1, soldOut, lv), R.id.lingqulbanniu));
		first.findViewById(R.id.lblibiaodianjsj).performClick();
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(GiftsDetailsActivity.class.getName(), started.getComponent().getClassName());

		GiftsDetailsActivity detail = Robolectric.buildActivity(GiftsDetailsActivity.class, started).setup().get();
		waitLoaded(detail);
		// The detail request carries the gift id from the tapped list row.
		assertEquals("101", GuideApiServer.recorded("newlibaodetail2").get(0).params.get("lbid"));
		assertEquals("75%", text(detail, R.id.baifenbi));
		assertEquals(6, ((ProgressBar) detail.findViewById(R.id.progress)).getProgress());
		assertEquals("银两×500，金创药×10，初级内功残页×1", text(detail, R.id.lbneirong));
		// Not claimed yet, so the saved-code area stays hidden.
		assertEquals(View.GONE, detail.findViewById(R.id.linear_sflingquguo).getVisibility());
	}

	@Test
	public void claimSavesTheCodeAndASecondVisitShowsItWithoutClaimingAgain() throws Exception {
		GiftsDetailsActivity detail = open("101");
		detail.findViewById(R.id.lblingqu).performClick();
		AlertDialog dialog = waitCodeDialog();
		assertEquals("领取成功，您的激活码：JYZJ-XS-1366", dialogText(dialog));
		// 领取后显示新的剩余数量: 8个剩5个
		assertEquals(5, ((ProgressBar) detail.findViewById(R.id.progress)).getProgress());
		// The expected text comes from the same AppUtils.percent call rather than a literal.
		assertEquals(AppUtils.percent(5, 8, 0), text(detail, R.id.baifenbi));
		dialog.findViewById(R.id.layout_dialog_loading_success_textfuzhi).performClick();
		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("JYZJ-XS-1366", clipboard.getText().toString());
		assertEquals("激活码已复制到粘贴板JYZJ-XS-1366", ShadowToast.getTextOfLatestToast());
		assertEquals("您已领取过，激活码：JYZJ-XS-1366", text(detail, R.id.sflingquguo));

		GiftsDetailsActivity again = open("101");
		assertEquals("您已领取过，激活码：JYZJ-XS-1366", text(again, R.id.sflingquguo));
		again.findViewById(R.id.lblingqu).performClick();
		// A second claim only shows the saved code in a dialog.
		assertEquals("您已领取过，激活码：JYZJ-XS-1366", dialogText(ShadowAlertDialog.getLatestAlertDialog()));
		// One getlibao request across both visits shows that the saved code stops a second claim.
		assertEquals(1, GuideApiServer.recorded("getlibao").size());
	}

	@Test
	public void usedUpGiftShowsTheFailureAndTaoHaoHandsBackACode() throws Exception {
		GiftsDetailsActivity detail = open("104");
		assertEquals("0%", text(detail, R.id.baifenbi));
		detail.findViewById(R.id.lblingqu).performClick();
		waitUntil(() -> "礼包已被领完".equals(ShadowToast.getTextOfLatestToast()));
		// A failed claim stores no code for the gift.
		assertFalse(AppUtils.existLb("104"));
		assertEquals(View.GONE, detail.findViewById(R.id.linear_sflingquguo).getVisibility());

		detail.findViewById(R.id.lbtaohao).performClick();
		// 淘号 returns a code even for a used-up gift.
		assertEquals("淘号成功，激活码：JYZJ-HH-1048", dialogText(waitCodeDialog()));
		assertEquals("104", GuideApiServer.recorded("tao").get(0).params.get("lbid"));
	}

	/**
	 * Starts the detail screen for one gift id and waits until its data is shown.
	 */
	private static GiftsDetailsActivity open(String lbid) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftsDetailsActivity.class).putExtra("lbid", lbid);
		GiftsDetailsActivity detail = Robolectric.buildActivity(GiftsDetailsActivity.class, intent).setup().get();
		waitLoaded(detail);
		return detail;
	}

	private static void waitLoaded(final GiftsDetailsActivity detail) throws Exception {
		// The gift name turns non-empty once the detail response has been applied.
		waitUntil(() -> text(detail, R.id.libaoname).length() > 0);
	}

	private static AlertDialog waitCodeDialog() throws Exception {
		// Waits for a dialog that contains the code text view, so any other dialog shown meanwhile
		// does not count.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog()
				.findViewById(R.id.layout_dialog_loading_success_text1) != null);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String dialogText(AlertDialog dialog) {
		return ((TextView) dialog.findViewById(R.id.layout_dialog_loading_success_text1)).getText().toString();
	}

	/**
	 * These overloads read text from an activity or from a row view.
	 */
	private static String text(GiftsDetailsActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}
}
