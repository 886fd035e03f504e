/*
 * Drives DownloadService under Robolectric by calling onStartCommand directly with a servicetype
 * extra, adding a DownloadItem under downloadurl when there is one. Each outcome is checked in
 * three places: the appgamedown rows read through DataFramework, the package file under
 * Const.SDCARD_AP_DOWNLOAD, and the intents the application recorded as started. The package bytes
 * come from GuideApiServer's /apk/ path, and the server's recorded requests show what TjService
 * posted. Results arrive asynchronously, so checks poll with waitUntil or idle the main looper
 * before asserting.
 */
package com.cyviren.perfecttools.jyzj.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.cyviren.perfecttools.jyzj.GuideTestCase;
import com.cyviren.perfecttools.jyzj.MyApplication;
import com.cyviren.perfecttools.jyzj.bean.DownloadItem;
import com.cyviren.perfecttools.jyzj.consts.Const;
import com.cyviren.perfecttools.jyzj.db.DataFramework;
import com.cyviren.perfecttools.jyzj.db.Entity;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import guideapi.GuideApiServer;

public class DownloadServiceTest extends GuideTestCase {
	/**
	 * The path starts with /apk/, so GuideApiServer answers with the package bytes generated by
	 * sendApk.
	 */
	private static final String APK = "http://api.gamehub.example/apk/jyzj.apk";
	/**
	 * The test expects the package here for gameid jyzj, and compares both its length and the path
	 * saved in the row.
	 */
	private final File file = new File(Const.SDCARD_AP_DOWNLOAD, "jyzjapk.apk");
	/**
	 * Cast so the tests can read and set MyApplication's download list; shadowOf(app) also gives
	 * the services and activities it started.
	 */
	private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

	@Test
	public void downloadIsSavedFinishedCountedAndInstalled() throws Exception {
		DownloadItem item = item();
		// Type 99 with an item begins a download. The wait ends only when exactly one row exists
		// and its downloadState is 6, the value every later completion check expects.
		start(service(), 99, item);
		waitUntil(() -> rows().size() == 1 && rows().get(0).getInt("downloadState") == 6);
		// 204800 is what sendApk streams when the data's game entry has no apkBytes, so the file
		// must hold the whole body.
		assertEquals(204800, file.length());
		assertEquals(APK, rows().get(0).getString("downloadUrl"));
		assertEquals(file.getPath(), rows().get(0).getString("filePath"));

		// Completion must start TjService and then an install activity. getNextStartedService and
		// getNextStartedActivity each remove the oldest recorded intent, so each queue is read
		// once.
		Intent tj = shadowOf(app).getNextStartedService();
		assertEquals(TjService.class.getName(), tj.getComponent().getClassName());
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(file), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());

		// The recorded intent is replayed into a real TjService, so its extras decide the
		// downloadtongji post; afterwards the service must have stopped itself.
		TjService stats = Robolectric.buildService(TjService.class, tj).create().startCommand(0, 1).get();
		waitUntil(() -> GuideApiServer.recorded("downloadtongji").size() == 1);
		assertTrue(shadowOf(stats).isStoppedBySelf());
		assertEquals("jyzj", GuideApiServer.recorded("downloadtongji").get(0).params.get("gameid"));
	}

	@Test
	public void stopResumeRestoreAndDelete() throws Exception {
		DownloadService service = service();
		DownloadItem item = item();
		start(service, 99, item);
		// Commands sent without an item act on the item chosen here.
		app.setStopOrStartDownloadItem(item);
		start(service, 3, null);
		// After type 3 the looper is idled, the test waits 300 ms and idles again, so work posted
		// back to the main thread can run. Then the item must be at state 3 with no row saved.
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, item.getDownloadState().intValue());
		assertTrue(rows().isEmpty());

		// Type 7 with no item must carry the same download through to a full file and a row at
		// state 6.
		start(service, 7, null);
		waitUntil(() -> rows().size() == 1 && rows().get(0).getInt("downloadState") == 6);
		assertEquals(204800, file.length());

		// A second row is written straight into appgamedown with state "2" and progress 100 of
		// 200, so a new service instance has two rows to restore.
		Entity paused = new Entity("appgamedown");
		paused.setValue("downloadUrl", "http://api.gamehub.example/apk/other.apk");
		paused.setValue("downloadState", "2");
		paused.setValue("uuid", "7");
		paused.setValue("currentProgress", 100);
		paused.setValue("progressCount", 200);
		paused.save();
		DownloadService restored = service();
		// A fresh service given type 10 rebuilds the application's list. The finished download
		// must come first, and the inserted row second, with its saved state 2 read back as 3.
		start(restored, 10, null);
		List<DownloadItem> items = app.getDownloadItems();
		assertEquals(2, items.size());
		assertEquals(6, items.get(0).getDownloadState().intValue());
		assertEquals(3, items.get(1).getDownloadState().intValue());
		assertEquals(file.getPath(), items.get(0).getFilePath());

		app.setStopOrStartDownloadItem(items.get(0));
		// Type 16 on the finished item must remove its file, its row and its list entry, leaving
		// only the inserted row.
		start(restored, 16, null);
		assertFalse(file.exists());
		assertEquals(1, rows().size());
		assertEquals(1, app.getDownloadItems().size());
	}

	@Test
	public void deletingARunningDownloadStopsIt() throws Exception {
		DownloadService service = service();
		DownloadItem item = item();
		start(service, 99, item);
		app.setStopOrStartDownloadItem(item);
		// Type 8 is sent while the download may still be running. After 500 ms and a looper idle,
		// no row may exist, and neither TjService nor the installer may have been started.
		start(service, 8, null);
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(rows().isEmpty());
		assertNull(shadowOf(app).getNextStartedActivity());
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void missingPackageIsMarkedFailed() throws Exception {
		DownloadItem item = item();
		// GuideApiServer answers this path with 404, because gone.apk is not a known endpoint and
		// the path is not under /apk/. The row must then end at state 5.
		item.setDownloadUrl("http://api.gamehub.example/nothing/gone.apk");
		start(service(), 99, item);
		waitUntil(() -> rows().size() == 1 && rows().get(0).getInt("downloadState") == 5);
		assertNull(shadowOf(app).getNextStartedService());
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void statsServicePostsInstallAndPushLog() throws Exception {
		// With install and gameid extras, TjService must post anzhuangtongji. With an empty intent
		// it must post pushlog whose gameid 7xz and flag 3 come from somewhere other than the
		// intent.
		Robolectric.buildService(TjService.class, new Intent().putExtra("install", "1").putExtra("gameid", "jyzj"))
				.create().startCommand(0, 1);
		Robolectric.buildService(TjService.class, new Intent()).create().startCommand(0, 1);
		waitUntil(() -> GuideApiServer.recorded("anzhuangtongji").size() == 1 && GuideApiServer.recorded("pushlog").size() == 1);
		assertEquals("jyzj", GuideApiServer.recorded("anzhuangtongji").get(0).params.get("gameid"));
		Map<String, String> log = GuideApiServer.recorded("pushlog").get(0).params;
		assertEquals("7xz", log.get("gameid"));
		assertEquals("3", log.get("flag"));
	}

	/**
	 * Holds only the URL, gameid and name; tests that need another URL overwrite it afterwards.
	 */
	private static DownloadItem item() {
		DownloadItem item = new DownloadItem();
		item.setDownloadUrl(APK);
		item.setGameid("jyzj");
		item.setFileName("九阴真经");
		return item;
	}

	private static DownloadService service() {
		// Only onCreate runs here. Commands go through start rather than the controller, so one
		// instance can take several commands.
		return Robolectric.buildService(DownloadService.class).create().get();
	}

	private static void start(DownloadService service, int type, DownloadItem item) {
		Intent intent = new Intent(service, DownloadService.class).putExtra("servicetype", type);
		// Every call passes flags 0 and startId 1; the item travels as the downloadurl extra only
		// when it is not null.
		service.onStartCommand(item == null ? intent : intent.putExtra("downloadurl", item), 0, 1);
	}

	private static List<Entity> rows() {
		// Queried fresh on each call, so polled conditions see the service's latest writes.
		return DataFramework.getInstance().getEntityList("appgamedown");
	}
}
