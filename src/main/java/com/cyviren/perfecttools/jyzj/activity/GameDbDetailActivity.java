/*
 * Shows one database entry as a web page. The intent supplies name, which becomes the title, and
 * aid, which is appended to the detail URL as tid. The page loads through MWebView, which switches
 * between the loading and nonet views. Tapping nonet reloads the page if a network is available;
 * otherwise a toast is shown.
 */
package com.cyviren.perfecttools.jyzj.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jyzj.interfaces.CommMethod;
import com.cyviren.perfecttools.jyzj.utils.AppUtils;
import com.cyviren.perfecttools.jyzj.utils.MWebView;

public class GameDbDetailActivity extends BaseFragmentActivity implements CommMethod,
		View.OnClickListener{
	private String name;
	private String aid;
	private WebView noticeDetailWv;
	private String url;
	private MWebView webView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_db_detail);
		name = getIntent().getStringExtra("name");
		aid = getIntent().getStringExtra("aid");//数据库条目的id, 用于拼接Url
		initTopLayout(true, name, false, true);//界面的上方的内容的显示
		// Must run before the MWebView load below, because that load reads url. setData only needs
		// aid, which is already set.
		setData();//设置内容的主体显示
		// Must precede setListening, which attaches the retry listener to nonet.
		initView();//基础信息的加载内容的显示
		setListening();
		webView = new MWebView();
		webView.webView(noticeDetailWv, mContext, loading, nonet, url);
	}

	@Override
	public void onClick(View v) {
	}

	public void setData(){
		// For example, an aid of "42" gives a URL ending in "tid=42". A missing aid gives
		// "tid=null", because null is concatenated as text.
		url = "http://m.gameguide.example/mdb/detail?source=api&gn=jyzj&tid=" +aid;
	}
	@Override
	public void initView() {
		noticeDetailWv = (WebView) findViewById(R.id.f_d_db_detail_webview);//详情
		loading = findViewById(R.id.loading);
		nonet = findViewById(R.id.nonet);
	}

	@Override
	public void setListening() {
		nonet.setOnClickListener(new View.OnClickListener() {//无网的点击重新加载

			@Override
			public void onClick(View v) {
				if (AppUtils.noNetwork(mContext)) {
					Toast.makeText(mContext.getApplicationContext(), R.string.no_net, Toast.LENGTH_SHORT).show();
				} else {
					// The retry reloads the same url through the existing MWebView.
					webView.webView(noticeDetailWv, mContext, loading, nonet,url);
				}
			}
		});
	}

}
