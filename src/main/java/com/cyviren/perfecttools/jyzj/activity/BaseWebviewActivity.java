/*
 * Shows a web page in a WebView. The URL and the title both come from the starting intent. Loading
 * goes through MWebView, which is given the loading and nonet views to switch between. When the
 * nonet view is tapped, the page reloads if a network is available; otherwise a toast is shown.
 */
package com.cyviren.perfecttools.jyzj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jyzj.interfaces.CommMethod;
import com.cyviren.perfecttools.jyzj.utils.AppUtils;
import com.cyviren.perfecttools.jyzj.utils.MWebView;

public class BaseWebviewActivity extends BaseFragmentActivity implements
		CommMethod, View.OnClickListener {
	private String url;
	private String title;
	private WebView detailWebView;
	private MWebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_webview);


		// initView must run before setListening, because the listener is attached to nonet, which
		// initView looks up.
		initView();
		setListening();
		// 从上个界面获得数据
		Intent intent = getIntent();
		// A missing extra leaves url or title null, and that null is passed on unchanged.
		url = intent.getStringExtra("url");
		title = intent.getStringExtra("title");
		initTopLayout(true, title, false, true);
		webView = new MWebView();
		webView.webView(detailWebView, this, loading, nonet, url);


	}

	@Override
	public void initView() {
		detailWebView = (WebView) findViewById(R.id.detail_webview);
		loading = findViewById(R.id.loading);
		nonet = findViewById(R.id.nonet);
	}

	@Override
	public void setListening() {
		nonet.setOnClickListener(new View.OnClickListener() {//无网->点击重新加载

			@Override
			public void onClick(View v) {
				if (AppUtils.noNetwork(mContext)) {
					Toast.makeText(mContext.getApplicationContext(), R.string.no_net, Toast.LENGTH_SHORT).show();
				} else {
					// The retry reuses the same MWebView instance and the url from the original
					// intent.
					webView.webView(detailWebView, mContext, loading, nonet, url);
				}
			}
		});
	}

	@Override
	public void onClick(View arg0) {
	}

}
