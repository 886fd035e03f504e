package net.tsz.afinal.http;

/**
 * Stand-in for afinal's AjaxCallBack, which no package registry serves: the callbacks of an
 * asynchronous http task. DownloadFile calls them on the main thread.
 */
public abstract class AjaxCallBack<T> {

	public void onStart() {
	}

	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, String strMsg) {
	}
}
