/*
 * Shows one news article in a WebView and fetches share data for that article's game at the same
 * time. onCreate reads the game id, news id and title from the Intent, then http() posts the share
 * request, whose parsed ShareBean decides whether the content layout or the no-network view
 * appears. The WebView loads an article page built from the same two ids and hides itself while a
 * page loads. A reply under request code 10 sets postFollow and goes through mHandler to
 * setTagsuccess, which records the game in the local follow store.
 */
package com.cyviren.perfecttools.jyzj.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jyzj.bean.MyFollowBean;
import com.cyviren.perfecttools.jyzj.bean.ShareBean;
import com.cyviren.perfecttools.jyzj.consts.HttpCode;
import com.cyviren.perfecttools.jyzj.interfaces.CommMethod;
import com.cyviren.perfecttools.jyzj.parserjson.ShareBeanParseJson;
import com.cyviren.perfecttools.jyzj.utils.AppUtils;
import com.cyviren.perfecttools.jyzj.view.DialogloadGzsuccess;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsWebViewActivity extends BaseFragmentActivity implements CommMethod, View.OnClickListener, RequestInte {
	/**
	 * Filled from the share reply; message 2 shows the no-network view only while it is still
	 * null, and setTagsuccess reads its game id and name.
	 */
	private ShareBean shareBean;

	private WebView gamesWebView;

	private String gameid, newsid;
	private String fxUrl;
	private String name;

	private View contentLayout;

	/**
	 * Value of the "sucess" field in the last code-10 reply; message 10 uses it to pick between
	 * the failure toast and setTagsuccess.
	 */
	private boolean postFollow;

	AlertDialog mDialog;

	@SuppressLint("HandlerLeak")
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				noloading();
				contentLayout.setVisibility(View.VISIBLE);
				break;
			case 2:
				if (shareBean == null) {
					nonet.setVisibility(View.VISIBLE);
				}
				loading.setVisibility(View.INVISIBLE);
				break;
			case 10:
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
				if (!postFollow) {
					Toast.makeText(getApplicationContext(), "关注失败,请检查网络", Toast.LENGTH_SHORT).show();
				} else {
					setTagsuccess();
				}
				break;
			case 55:
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
				if (NewsWebViewActivity.this != null)
					Toast.makeText(getApplicationContext(), "关注失败,请检查网络", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};


	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.games_webview);
		// All three extras must be present, since toString() is called on whatever get() returns.
		gameid = getIntent().getExtras().get("gameid").toString();
		newsid = getIntent().getExtras().get("newsid").toString();
		name = getIntent().getExtras().get("name").toString();
		initTopLayout(true, name, false, true);
		// setgamehead must come before http(), which uses contentLayout, loading and nonet;
		// initView must come before webView(), which uses gamesWebView.
		setgamehead();
		initView();
		http();
		setListening();
		webView();
	}

	void setgamehead() {
		contentLayout = findViewById(R.id.games_webview_layout);
		loading = findViewById(R.id.loading_out);
		nonet = findViewById(R.id.nonet_out);

	}

	@Override
	public void initView() {
		gamesWebView = (WebView) findViewById(R.id.gamesWebView);
	}

	@SuppressWarnings({ "deprecation" })
	@SuppressLint("SetJavaScriptEnabled")
	private void http() {
		if (AppUtils.noNetwork(this)) {
			nonet();
		} else {
			contentLayout.setVisibility(View.GONE);
			loading();
			HttpRequestMy request = HttpRequestMy.getSingleInstance();
			HttpRequestParames parames = new HttpRequestParames();
			List<NameValuePair> lists = new ArrayList<NameValuePair>();
			lists.add(new BasicNameValuePair("gameid", TextUtils.isEmpty(gameid) ? "7xz" : gameid ));
			lists.add(new BasicNameValuePair("tag", newsid ));
			if(getIntent().getStringExtra("ngnews")!= null){
				lists.add(new BasicNameValuePair("ngnews", "1"));
			}
			parames.setNameValuePairs(lists);
			parames.setUrl("http://api.gamenews.example/s100/fenxiang");
			AppUtils.printUrl(parames);
			request.post(parames, this, HttpCode.HTTP_POST_CODE_ONE);
		}

	}



	@SuppressLint("InflateParams")
	@Override
	public AlertDialog showDialog(String text) {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
		TextView txt = (TextView) view.findViewById(R.id.txt);
		txt.setText(text);
		mDialog = new AlertDialog.Builder(this).create();
		view.setPadding(12, 10, 12, 0);
		mDialog.show();
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		mDialog.getWindow().setContentView(view);
		mDialog.setCancelable(true);
		mDialog.setCanceledOnTouchOutside(false);
		return mDialog;
	}

	// 点击关注并成功后执行方法
	private void setTagsuccess() {
		// If isFollow reports the game, its entry is updated with flag "0". Otherwise it gets flag
		// "1", updated when a "myfollow" entry exists or saved as new, and the success dialog is
		// shown. An empty game id reaches isFollow as "".
		if (AppUtils.isFollow(TextUtils.isEmpty(shareBean.gameId) ? "" : shareBean.gameId)) {
			MyFollowBean beanss = new MyFollowBean();
			beanss.flag = "0";
			beanss.gameId = shareBean.gameId;
			beanss.gameName = shareBean.gameName;
			AppUtils.updateFollow(beanss);
		} else {
			if (AppUtils.isExist("myfollow", shareBean.gameId)) {
				MyFollowBean beanss = new MyFollowBean();
				beanss.flag = "1";
				beanss.gameId = shareBean.gameId;
				beanss.gameName = shareBean.gameName;
				AppUtils.updateFollow(beanss);
			} else {
				MyFollowBean beanss = new MyFollowBean();
				beanss.flag = "1";
				beanss.gameId = shareBean.gameId;
				beanss.gameName = shareBean.gameName;
				AppUtils.saveFollow(beanss);
			}
			// 弹出成功的提示
			if (this != null) {
				new DialogloadGzsuccess(this);
			}
		}

	}

	@SuppressLint("SetJavaScriptEnabled")
	private void webView() {
		gamesWebView.setHorizontalScrollBarEnabled(false);// 水平不显示
		gamesWebView.setVerticalScrollBarEnabled(false); // 垂直不显示
		gamesWebView.getSettings().setJavaScriptEnabled(true);
		// Links load inside this same WebView, because shouldOverrideUrlLoading loads them here
		// and returns true.
		gamesWebView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				// The view stays hidden from the start of each load until it finishes, and after
				// an error, so partial or error pages are not shown.
				gamesWebView.setVisibility(View.INVISIBLE);
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				gamesWebView.setVisibility(View.VISIBLE);
				super.onPageFinished(view, url);
			}

			@Override
			public void onReceivedError(WebView view, int errCode, String description, String failingUrl) {
				Toast.makeText(getApplicationContext(), "网络连接失败 ,请连接网络。", Toast.LENGTH_SHORT).show();
				gamesWebView.setVisibility(View.INVISIBLE);
				super.onReceivedError(view, errCode, description, failingUrl);
			}
		});
		// Built from the raw gameid and newsid, without the "7xz" fallback that http() applies.
		fxUrl = "http://api-a.gamenews.example/v170/newhtmldetail?gameid="+gameid+"&newsid="+newsid;
		gamesWebView.loadUrl(fxUrl);
	}

	@Override
	public void setListening() {
		nonet.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Runs webView() again, which reloads the article page; the share request is not repeated.
		case R.id.nonet_out:
			webView();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the WebView's history first, and leaves the activity only when there
		// is no history left.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && gamesWebView.canGoBack()) {
			gamesWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Code ONE carries the share reply and code 10 the follow reply. For code 10, postFollow is
	 * stored before posting, so message 10 reads this reply's value; JSON that fails to parse
	 * posts no message.
	 */
	@Override
	public void textLoaded(String text, int code) {
		switch (code) {
		case HttpCode.HTTP_POST_CODE_ONE:
			ShareBeanParseJson fJson = new ShareBeanParseJson(text);
			if (fJson.isSuccess()) {
				shareBean = fJson.getShareBean();
				mHandler.sendEmptyMessage(1);
			} else {
				mHandler.sendEmptyMessage(2);
			}
			break;
		case 10:
			try {
				JSONObject json = new JSONObject(text);
				postFollow = json.optBoolean("sucess", false);
				if (postFollow) {
					mHandler.sendEmptyMessage(10);
				} else {
					mHandler.sendEmptyMessage(55);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}


	@Override
	public void textfail(int code, Exception e) {
		// A failed code-10 request becomes message 55; every other failure becomes 2, which shows
		// the no-network view if no share data has arrived.
		mHandler.sendEmptyMessage(code == 10 ? 55 : 2);
	}
}
