/*
 * Downloads a URL to a file path on a new thread per call and reports through AjaxCallBack on the
 * main looper. Events come in order: start, progress at most about once a second, a final
 * progress, then success or failure. stopDownload sets a volatile flag that ends the read loop and
 * drops any callback not yet delivered, including ones already queued.
 */
package com.cyviren.perfecttools.jyzj.bean;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载一个文件: 在后台线程下载, AjaxCallBack 的回调都在主线程
 */
public class DownloadFile {
	private Handler handler = new Handler(Looper.getMainLooper());
	private volatile boolean stop;

	public void startDownloadFileByUrl(final String url, final String path, final AjaxCallBack<File> callBack) {
		new Thread() {
			@Override
			public void run() {
				File file = new File(path);
				// onStart is posted before the connection opens.
				post(callBack, 0, 0, 0, null);
				try {
					file.getParentFile().mkdirs();
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
						// getContentLength returns -1 when the length is unknown, so onLoading may
						// receive count -1.
						long count = conn.getContentLength();
						long current = 0;
						// Starting at 0 makes the first chunk report at once.
						long time = 0;
						byte[] buf = new byte[8192];
						int n;
						while (!stop && (n = in.read(buf)) != -1) {
							out.write(buf, 0, n);
							current += n;
							// 每秒报一次进度
							if (System.currentTimeMillis() - time >= 1000) {
								time = System.currentTimeMillis();
								post(callBack, 1, count, current, null);
							}
						}
						// Reports the final byte count after the loop, so the last second of
						// progress is not lost.
						post(callBack, 1, count, current, null);
					} finally {
						conn.disconnect();
					}
					// Success is posted only after the streams are closed and the connection is
					// released.
					post(callBack, 2, 0, 0, file);
				} catch (Exception e) {
					// Any exception ends the download with onFailure carrying that exception and
					// its message.
					post(callBack, 3, 0, 0, e);
				}
			}
		}.start();
	}

	/** 停止下载, 之后不再回调 */
	public void stopDownload() {
		stop = true;
	}

	/** 回到主线程回调: 0 开始, 1 进度, 2 成功, 3 失败 */
	private void post(final AjaxCallBack<File> callBack, final int what, final long count, final long current, final Object o) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				// Checked on the main thread at delivery time, so a stop also drops events queued
				// before it.
				if (stop) {
					return;
				}
				switch (what) {
				case 0:
					callBack.onStart();
					break;
				case 1:
					callBack.onLoading(count, current);
					break;
				case 2:
					callBack.onSuccess((File) o);
					break;
				default:
					callBack.onFailure((Throwable) o, ((Throwable) o).getMessage());
					break;
				}
			}
		});
	}
}
