/*
 * Runs the blocking HttpManager GET, POST and gzip POST calls on a shared cached thread pool so
 * the caller is not blocked. Each outcome goes to a RequestInte callback along with the caller's
 * integer code. getSingleInstance returns one shared object and creates the pool. The request
 * methods recreate the pool only while it is null, and shutdown or shutdownnow stop it.
 */
package com.tortenex.gc.httprequesttest;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

public class HttpRequestMy {

	private HttpRequestParames parames;
	private Context context;

	public HttpRequestParames getParames() {
		return parames;
	}

	public void setParames(HttpRequestParames parames) {
		this.parames = parames;
	}

	private static HttpRequestMy httpRequestSub = null;
	// 可按需创建线程的缓存线程池
	private static ThreadPoolExecutor executor = null;

	public synchronized static HttpRequestMy getSingleInstance() {

		if (executor == null) {
			executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();
		}

		if (httpRequestSub == null) {
			httpRequestSub = new HttpRequestMy();
		}
		return httpRequestSub;
	}

	/**
	 * The callback runs on the pool thread, not the caller's. Because textLoaded sits inside the
	 * try, an exception it throws also reaches textfail with the same code.
	 */
	public void get(final HttpRequestParames galurl, final RequestInte requestinter, final int code) {
		if (executor == null) {
			executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();
		}
		executor.execute(new Runnable() {

			@Override
			public void run() {
				try {
					String text = HttpManager.requestGet(galurl);
					requestinter.textLoaded(text, code);
				} catch (Exception e) {
					requestinter.textfail(code, e);
					e.printStackTrace();
				}
			}
		});
	}

	public void post(final HttpRequestParames galurl, final RequestInte requestinter, final int code) {
		if (executor == null) {
			executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					String text = HttpManager.requestPost(galurl);
					requestinter.textLoaded(text, code);
				} catch (Exception e) {
					requestinter.textfail(code, e);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * context is passed through to the gzip POST, which needs its ContentResolver to build the
	 * body.
	 */
	public void postgzip(final HttpRequestParames galurl, final RequestInte requestinter, final int code, final Context context) {
		if (executor == null) {
			executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					String text = HttpManager.requestPostGiz(galurl, context);
					requestinter.textLoaded(text, code);
				} catch (Exception e) {
					requestinter.textfail(code, e);
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * shutdown lets queued and running tasks finish, while shutdownnow interrupts them. Either way
	 * the field stays set, so later requests go to the stopped pool, and ThreadPoolExecutor
	 * rejects them with RejectedExecutionException.
	 */
	public void shutdown() {
		if (!executor.isShutdown()) {
			executor.shutdown();
			System.out.println("-----关闭线程-------------");
		}
	}

	public void shutdownnow() {
		if (!executor.isShutdown()) {
			executor.shutdownNow();
			System.out.println("-----立即关闭线程-------------");
		}
	}

}
