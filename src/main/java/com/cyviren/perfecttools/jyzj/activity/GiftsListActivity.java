/*
 * Loads this game's gift packs from the server and lists them, titling the screen with the
 * returned game name. A reply to HTTP_POST_CODE_ONE fills lbGameInfo and lbqitaList in textLoaded,
 * which then posts a message so the Handler updates the views. A reply with action 10 is read for
 * a boolean and leads either to setTagsuccess or to a failure toast. Tapping a gift opens
 * GiftsDetailsActivity with its id, and tapping the no-network view repeats the request.
 */
package com.cyviren.perfecttools.jyzj.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jyzj.MyApplication;
import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.adapter.GamesGiftsListAdapter;
import com.cyviren.perfecttools.jyzj.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jyzj.bean.LbXiangQing;
import com.cyviren.perfecttools.jyzj.bean.MyFollowBean;
import com.cyviren.perfecttools.jyzj.consts.HttpCode;
import com.cyviren.perfecttools.jyzj.interfaces.CommMethod;
import com.cyviren.perfecttools.jyzj.interfaces.LbClick;
import com.cyviren.perfecttools.jyzj.parserjson.LbXiangQingJson;
import com.cyviren.perfecttools.jyzj.utils.AppUtils;
import com.cyviren.perfecttools.jyzj.view.DialogloadGzsuccess;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * [礼包列表]
 */
public class GiftsListActivity extends BaseFragmentActivity implements
		CommMethod, View.OnClickListener, RequestInte {
	private ListView lb_libiao_listview;
	private LinearLayout lbtogamedetails;
	private LbXiangQing lbGameInfo;
	private List<LbXiangQing> lbqitaList;
	private GamesGiftsListAdapter gAdapter;
	private MyApplication app;
	private TextView zanwulibao;
	private AlertDialog mDialog;
	/**
	 * Set from the "sucess" field of an action 10 reply before message 10 is sent; the handler
	 * reads it to choose between the failure toast and setTagsuccess.
	 */
	private boolean postFollow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gifts_list);
		app = MyApplication.getInstance();
		initTopLayout(true, "游戏礼包", false, true);
		initView();
		setListening();
		http();
	}

	/**
	 * Message codes: 1 shows a loaded gift list, 11 shows the no-network view, and 10 and 55 close
	 * the progress dialog after an action 10 reply, with 55 always ending in the failure toast.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				loadingNone(false, false);
				setTextView();
				setListViewAdapter();
				break;
			case 10:
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
				if (!postFollow) {
					Toast.makeText(getApplicationContext(),
							"关注失败,请检查网络", Toast.LENGTH_SHORT).show();
				} else {
					setTagsuccess();
				}
				break;
			case 55:
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
				if (GiftsListActivity.this != null) {
					Toast.makeText(getApplicationContext(),
							"关注失败,请检查网络", Toast.LENGTH_SHORT).show();
				}

				break;
			case 11:
				loadingNone(false, true);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void initView() {
		lb_libiao_listview = (ListView) findViewById(R.id.lb_libiao_listview);
		lbtogamedetails = (LinearLayout) findViewById(R.id.lbtogamedetails);
		loading = findViewById(R.id.loading);
		nonet = findViewById(R.id.nonet);
		zanwulibao = (TextView) findViewById(R.id.zanwulibao);

	}

	private void setTextView() {
		// Needs lbGameInfo set; this runs only for message 1, which textLoaded sends after
		// assigning it.
		titleTv.setText(lbGameInfo.getGamesName() + "礼包");
	}

	@Override
	public void setListening() {
		lbtogamedetails.setOnClickListener(this);
		nonet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				http();
			}
		});
	}

	/**
	 * With no network the no-network view is shown, and its click listener calls this method
	 * again; otherwise only the loading view is shown while the post is pending.
	 */
	private void http() {
		if (AppUtils.noNetwork(this)) {
			Toast.makeText(this, R.string.no_net, Toast.LENGTH_SHORT).show();
			loadingNone(false, true);
		} else {
			loadingNone(true, false);
			HttpRequestMy chc = HttpRequestMy.getSingleInstance();
			HttpRequestParames p = new HttpRequestParames();
			List<NameValuePair> lists = new ArrayList<NameValuePair>();
			lists.add(new BasicNameValuePair("gameid", "jyzj"));
			p.setNameValuePairs(lists);
			p.setUrl("http://api.gamehub.example/s100/newlibaodetail");
			chc.post(p, this, HttpCode.HTTP_POST_CODE_ONE);
		}
	}

	/**
	 * The two flags set the loading and no-network views independently; hidden views become GONE,
	 * so they take no layout space.
	 */
	public void loadingNone(boolean l, boolean n) {
		if (l) {
			loading.setVisibility(View.VISIBLE);
		} else {
			loading.setVisibility(View.GONE);
		}
		if (n) {
			nonet.setVisibility(View.VISIBLE);
		} else {
			nonet.setVisibility(View.GONE);
		}
	}

	private void setListViewAdapter() {
		// An empty gift list shows the placeholder text in place of the list. Each successful load
		// builds a new adapter, so a reload replaces the previous adapter and its click callback.
		if (lbqitaList.size() == 0) {
			zanwulibao.setVisibility(View.VISIBLE);
			lb_libiao_listview.setVisibility(View.GONE);
		} else {
			zanwulibao.setVisibility(View.GONE);
			lb_libiao_listview.setVisibility(View.VISIBLE);
			gAdapter = new GamesGiftsListAdapter(this, lbqitaList);
			lb_libiao_listview.setAdapter(gAdapter);
			gAdapter.setLbClick(new LbClick() {

				@Override
				public void onClickLinear(String... str) {
					Intent intent = new Intent();
					intent.setClass(GiftsListActivity.this,
							GiftsDetailsActivity.class);
					// The first string passed by the adapter is the gift id sent on to the details
					// screen.
					intent.putExtra("lbid", str[0]);
					startActivity(intent);
				}

			});
		}
	}

	@Override
	@SuppressLint("InflateParams")
	public AlertDialog showDialog(String txt) {
		View mPview = LayoutInflater.from(GiftsListActivity.this).inflate(
				R.layout.dialog_loading, null);
		TextView txt_ = (TextView) mPview.findViewById(R.id.txt);
		txt_.setText(txt);
		// Kept in mDialog so the handler can dismiss it when an action 10 reply or failure
		// arrives.
		mDialog = new AlertDialog.Builder(GiftsListActivity.this).create();
		// 设置文字距左右边距
		mPview.setPadding(12, 10, 12, 0);
		// The window content is set after show(), so the inflated view with its text replaces the
		// default alert layout, and the transparent background leaves only that view visible.
		mDialog.show();
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		mDialog.getWindow().setContentView(mPview);
		mDialog.setCancelable(true);
		// Back can dismiss the dialog, but a touch outside cannot.
		mDialog.setCanceledOnTouchOutside(false);
		return mDialog;
	}

	@Override
	public void onClick(View v) {
	}

	@SuppressLint("HandlerLeak")
	private void setTagsuccess() {
		// An empty game id is passed to isFollow as "". If isFollow returns true, the stored
		// record is updated with flag "0" and no dialog shows. Otherwise the record gets flag "1":
		// it is updated if the id is already in "myfollow" and saved as new if not, and the
		// DialogloadGzsuccess dialog follows.
		if (AppUtils.isFollow(TextUtils.isEmpty(app
				.getGameDetailBean().gameId) ? ""
				: app.getGameDetailBean().gameId)) {
			MyFollowBean beanss = new MyFollowBean();
			beanss.flag = "0";
			beanss.gameId = app.getGameDetailBean().gameId;
			beanss.gameName = app.getGameDetailBean().gameName;
			AppUtils.updateFollow(beanss);
		} else {
			if (AppUtils.isExist("myfollow",
					app.getGameDetailBean().gameId)) {
				MyFollowBean beanss = new MyFollowBean();
				beanss.flag = "1";
				beanss.gameId = app.getGameDetailBean().gameId;
				beanss.gameName = app.getGameDetailBean().gameName;
				AppUtils.updateFollow(beanss);
			} else {
				MyFollowBean beanss = new MyFollowBean();
				beanss.flag = "1";
				beanss.gameId = app.getGameDetailBean().gameId;
				beanss.gameName = app.getGameDetailBean().gameName;
				AppUtils.saveFollow(beanss);
			}
			if (GiftsListActivity.this != null) {
				new DialogloadGzsuccess(GiftsListActivity.this);
			}

		}
	}

	@Override
	public void textLoaded(String json, int aciton) {
		switch (aciton) {
		case HttpCode.HTTP_POST_CODE_ONE:
			LbXiangQingJson lJson = new LbXiangQingJson(json);
			if (lJson.isSuccess()) {
				lbGameInfo = lJson.getLbGames();
				lbqitaList = lJson.getLbList();
				mHandler.sendEmptyMessage(1);
			} else {
				mHandler.sendEmptyMessage(11);
			}
			break;
		case 10:
			try {
				JSONObject obj = new JSONObject(json);
				// The field is read under exactly this spelling; a missing field counts as false
				// and leads to message 55.
				postFollow = obj.optBoolean("sucess", false);
				if (postFollow) {
					mHandler.sendEmptyMessage(10);
				} else {
					mHandler.sendEmptyMessage(55);
				}

			} catch (JSONException e) {
				// A reply that is not valid JSON sends no handler message, so no toast or dialog
				// change follows.
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void textfail(int aciton, Exception error) {
		// A failed action 10 request ends in the failure toast; any other failed request shows the
		// no-network view.
		mHandler.sendEmptyMessage(aciton == 10 ? 55 : 11);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
