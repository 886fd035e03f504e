/*
 * Writes info-level messages to the Android log under one fixed tag.
 */
package com.tortenex.gc.httprequesttest;

import android.util.Log;

public class LogUtil {

	private static final String TAG = "httprequest";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}
}
