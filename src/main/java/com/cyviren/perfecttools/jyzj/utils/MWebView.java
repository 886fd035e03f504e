/*
 * Configures a WebView to run JavaScript and to keep every link it follows inside itself, then
 * loads the given URL. While a page loads it swaps three views: the loading view when a page
 * starts, the web view once it finishes, and the no-network view plus a toast when an error is
 * reported.
 */
package com.cyviren.perfecttools.jyzj.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

public class MWebView {
	@SuppressLint("SetJavaScriptEnabled")
	public void webView(final WebView gamesWebView,final Context context,final View loading, final View nonet, String mUrl) {
		//设置js可用  
		gamesWebView.getSettings().setJavaScriptEnabled(true);
		// The client must be installed before loadUrl below so that the first page already drives
		// the view swaps.
		gamesWebView.setWebViewClient(new WebViewClient() {

					@Override
					public boolean shouldOverrideUrlLoading(WebView view,
							String url) {
						//在当前的webview中跳转到新的url    
						view.loadUrl(url);
						// Returning true tells the WebView the navigation was handled here, since
						// the URL was just loaded into the same view.
						return true;
					}

					@Override
					public void onPageStarted(WebView view, String url,Bitmap favicon) {
						gamesWebView.setVisibility(View.INVISIBLE);
						loading.setVisibility(View.VISIBLE);
						nonet.setVisibility(View.GONE);
						super.onPageStarted(view, url, favicon);
					}

					@Override
					public void onPageFinished(WebView view, String url) {
						gamesWebView.setVisibility(View.VISIBLE);
						loading.setVisibility(View.GONE);
						nonet.setVisibility(View.GONE);
						super.onPageFinished(view, url);
					}

					@Override
					public void onReceivedError(WebView view, int errorCode,
							String description, String failingUrl) {
						Toast.makeText(context, "网络连接失败 ,请连接网络。", Toast.LENGTH_SHORT).show();
						nonet.setVisibility(View.VISIBLE);
						gamesWebView.setVisibility(View.INVISIBLE);
						loading.setVisibility(View.GONE);
						super.onReceivedError(view, errorCode, description,failingUrl);
					}

				});
		gamesWebView.loadUrl(mUrl);
	}
}
