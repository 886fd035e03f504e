package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Umeng's update SDK, which no package registry serves. There is no update
 * server to ask, so every check answers "no newer version" (status 1), asynchronously on
 * the main thread as the SDK does, to the listener set at that time.
 */
public class UmengUpdateAgent {

	private static UmengUpdateListener listener;

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	/**
	 * Unlike the real SDK, this ignores the context and asks no server.
	 */
	public static void forceUpdate(Context context) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onUpdateReturned(1, new UpdateResponse()); // 1: no newer version
				}
			}
		});
	}
}
