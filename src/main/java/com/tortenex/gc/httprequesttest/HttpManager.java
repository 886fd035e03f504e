package com.tortenex.gc.httprequesttest;

import android.content.Context;

import java.io.IOException;

/**
 * Blocking static wrappers over the shared HttpUtils instance. Each call runs the request on the
 * calling thread, so keep them off the main thread.
 */
public class HttpManager {

	/***
	 * HTTP Request GET
	 * 
	 * @param galurl
	 */
	public static String requestGet(HttpRequestParames galurl) throws IOException {
		return HttpUtils.getSingleInstence().getHttp(galurl);
	}

	/***
	 * HTTP Request POST
	 * 
	 * @param galurl
	 */
	public static String requestPost(HttpRequestParames galurl) throws IOException {
		return HttpUtils.getSingleInstence().postHttps(galurl);
	}

	/***
	 * HTTP Request POST with a gzip-compressed body
	 * 
	 * @param galurl
	 * @param context
	 */
	public static String requestPostGiz(HttpRequestParames galurl, Context context) throws IOException {
		return HttpUtils.getSingleInstence().postHttpsgzip(galurl, context);
	}
}
