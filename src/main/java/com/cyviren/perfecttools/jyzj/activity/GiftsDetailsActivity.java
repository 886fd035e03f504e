/*
 * Shows one gift pack's details and lets the user claim a code, fetch a spare code through the
 * taohao request, or copy a locally stored code. onCreate reads the pack id, binds views and
 * listeners, then posts the detail request. Every request goes through post with the single "lbid"
 * parameter and comes back through textLoaded or textfail, tagged with its request code. Those
 * callbacks only turn results into mHandler messages (1 loaded, 11 load failed, 2 claimed, 3
 * taohao done, 4 toast), and handleMessage does all the view work. A successful claim is saved
 * with AppUtils.savelb, and AppUtils.existLb and getExistLbId later treat the pack as already
 * claimed.
 */
package com.cyviren.perfecttools.jyzj.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jyzj.bean.GiftsGetBean;
import com.cyviren.perfecttools.jyzj.bean.LbXiangQing;
import com.cyviren.perfecttools.jyzj.bean.LbzxBean;
import com.cyviren.perfecttools.jyzj.consts.HttpCode;
import com.cyviren.perfecttools.jyzj.consts.HttpUrl;
import com.cyviren.perfecttools.jyzj.interfaces.CommMethod;
import com.cyviren.perfecttools.jyzj.parserjson.GameLiBaoXiangQingyJson;
import com.cyviren.perfecttools.jyzj.parserjson.LbXiangQingJson;
import com.cyviren.perfecttools.jyzj.parserjson.TaoHaoJson;
import com.cyviren.perfecttools.jyzj.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * [礼包详情] 领取、淘号、复制激活码
 */
public class GiftsDetailsActivity extends BaseFragmentActivity implements
		CommMethod, View.OnClickListener, RequestInte {
	private ImageView libaoimg;
	private TextView libaoname, baifenbi, lbneirong, zanwuneirong, sflingquguo;
	private ProgressBar progress;
	private View lblingqu, lbtaohao, linear_sflingquguo, fuzhilbhaoma;
	/**
	 * Pack id from the "lbid" intent extra: the only parameter of every request and the key for
	 * the local claim record.
	 */
	private String lbid;
	/**
	 * Set only by a successful detail response and null before it; the claim branch of mHandler
	 * reads both objects.
	 */
	private LbXiangQing lbInfo, lbGames;
	/**
	 * mDialog is the progress dialog opened by request and closed by dismissDialog; mCodeDialog
	 * holds the most recent code dialog, replaced on each showCodeDialog.
	 */
	private AlertDialog mDialog, mCodeDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gifts_details);
		initTopLayout(true, "礼包详情", false, true);
		lbid = getIntent().getStringExtra("lbid");
		initView();
		setListening();
		// Runs after initView because http calls loading() or nonet(), which use the views bound
		// there.
		http();
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				noloading();
				setView();
				break;
			case 11:
				nonet();
				break;
			case 2:
				// 领取成功, 存入礼包记录, 显示剩余数量
				dismissDialog();
				// msg.obj is the parsed claim result; lbInfo and lbGames must already be filled by
				// the detail load.
				GiftsGetBean got = (GiftsGetBean) msg.obj;
				String code = got.getLibaonum();
				// The local record combines the new code and the current time with the pack and
				// game data from the detail response.
				LbzxBean bean = new LbzxBean();
				bean.setLbid(lbid);
				bean.setLbname(lbInfo.getLbName());
				bean.setLbstring(code);
				bean.setLbdata(AppUtils.getTime());
				bean.setLbgameName(lbGames.getGamesName());
				bean.setLbgamePic(lbGames.getGamePic());
				bean.setLbgameview(lbGames.getGameView());
				AppUtils.savelb(bean);
				// Uses the remaining count from the claim response, so the bar shows the server's
				// count after this claim.
				showRemain(got.getLibaocount());
				showLingqu(code);
				showCodeDialog("领取成功，您的激活码：" + code, code);
				break;
			case 3:
				dismissDialog();
				// The taohao code is only shown, not saved, so it does not mark the pack as
				// claimed.
				showCodeDialog("淘号成功，激活码：" + msg.obj, (String) msg.obj);
				break;
			case 4:
				dismissDialog();
				// The text is the server's "msg", the no_net string, or null when the response
				// body was not JSON.
				showToast((String) msg.obj);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void initView() {
		libaoimg = (ImageView) findViewById(R.id.libaoimg);
		libaoname = (TextView) findViewById(R.id.libaoname);
		progress = (ProgressBar) findViewById(R.id.progress);
		baifenbi = (TextView) findViewById(R.id.baifenbi);
		lblingqu = findViewById(R.id.lblingqu);
		lbtaohao = findViewById(R.id.lbtaohao);
		linear_sflingquguo = findViewById(R.id.linear_sflingquguo);
		sflingquguo = (TextView) findViewById(R.id.sflingquguo);
		fuzhilbhaoma = findViewById(R.id.fuzhilbhaoma);
		lbneirong = (TextView) findViewById(R.id.lbneirong);
		zanwuneirong = (TextView) findViewById(R.id.zanwuneirong);
		loading = findViewById(R.id.loading);
		nonet = findViewById(R.id.nonet);
	}

	@Override
	public void setListening() {
		lblingqu.setOnClickListener(this);
		lbtaohao.setOnClickListener(this);
		fuzhilbhaoma.setOnClickListener(this);
		nonet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				http();
			}
		});
	}

	private void http() {
		// Without a network, shows the offline view; tapping it calls http again (see
		// setListening).
		if (AppUtils.noNetwork(this)) {
			AppUtils.nonetToast(this);
			nonet();
		} else {
			loading();
			post(HttpUrl.GAME_DETAIL_GIFT_DETAIL, HttpCode.HTTP_POST_CODE_ONE);
		}
	}

	/** 领取、淘号: 先显示提交中的对话框 */
	private void request(String url, int code, String txt) {
		// Without a network, only a toast appears: no dialog opens and nothing is sent.
		if (AppUtils.noNetwork(this)) {
			AppUtils.nonetToast(this);
		} else {
			// Kept so that messages 2, 3 and 4 can close this dialog when the answer arrives.
			mDialog = showDialog(txt);
			post(url, code);
		}
	}

	/**
	 * The detail, claim and taohao requests differ only in URL and code; the code returns in
	 * textLoaded or textfail to pick the branch.
	 */
	private void post(String url, int code) {
		HttpRequestMy chc = HttpRequestMy.getSingleInstance();
		HttpRequestParames p = new HttpRequestParames();
		List<NameValuePair> lists = new ArrayList<NameValuePair>();
		lists.add(new BasicNameValuePair("lbid", lbid));
		p.setNameValuePairs(lists);
		p.setUrl(url);
		chc.post(p, this, code);
	}

	private void setView() {
		libaoname.setText(lbInfo.getLbName());
		AppUtils.getImageLoader(this).displayImage(lbInfo.getLbGamePic(), libaoimg);
		showRemain(lbInfo.getLbRemain());
		// An empty description shows the zanwuneirong placeholder instead of filling lbneirong.
		if (TextUtils.isEmpty(lbInfo.getLbcontent())) {
			zanwuneirong.setVisibility(View.VISIBLE);
		} else {
			lbneirong.setText(lbInfo.getLbcontent());
		}
		// A locally stored claim for this id shows its saved code.
		if (AppUtils.existLb(lbid)) {
			showLingqu(AppUtils.getExistLbId(lbid));
		}
	}

	/** 剩余数量: 进度条与百分比 */
	private void showRemain(String remain) {
		// Both strings must be integers or parseInt throws. Example: sum "200", remain "50" gives
		// max 200, progress 50 and AppUtils.percent(50, 200, 0); a remain above the sum shows
		// "0%".
		int max = Integer.parseInt(lbInfo.getLbSum());
		int progres = Integer.parseInt(remain);
		progress.setMax(max);
		progress.setProgress(progres);
		baifenbi.setText(max >= progres ? AppUtils.percent(progres, max, 0) : "0%");
	}

	/** 显示已领取的激活码 */
	private void showLingqu(String code) {
		linear_sflingquguo.setVisibility(View.VISIBLE);
		sflingquguo.setText("您已领取过，激活码：" + code);
	}

	@SuppressLint("InflateParams")
	private void showCodeDialog(String txt, final String code) {
		// Builds the dialog from a custom layout whose copy button copies code and whose confirm
		// button closes mCodeDialog.
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_get_gifts_success_, null);
		((TextView) view.findViewById(R.id.layout_dialog_loading_success_text1)).setText(txt);
		view.findViewById(R.id.layout_dialog_loading_success_textfuzhi).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				copy(code);
			}
		});
		view.findViewById(R.id.layout_dialog_loading_success_textqding).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mCodeDialog.dismiss();
			}
		});
		mCodeDialog = new AlertDialog.Builder(this).create();
		view.setPadding(20, 10, 20, 0);
		// The content view is set after show(), since the dialog sets up its own content when
		// first shown; the transparent background drops the default frame.
		mCodeDialog.show();
		mCodeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		mCodeDialog.getWindow().setContentView(view);
	}

	@SuppressWarnings("deprecation")
	private void copy(String code) {
		// Uses the legacy android.text.ClipboardManager; the toast repeats the copied code.
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setText(code);
		Toast.makeText(this, "激活码已复制到粘贴板" + code, Toast.LENGTH_SHORT).show();
	}

	private void dismissDialog() {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lblingqu:
			// A pack already claimed locally shows its stored code instead of sending another
			// claim.
			if (AppUtils.existLb(lbid)) {
				// 已领取过, 不再领取
				String code = AppUtils.getExistLbId(lbid);
				showCodeDialog("您已领取过，激活码：" + code, code);
			} else {
				request(HttpUrl.GAME_DETAIL_GIFT_DETAIL_GIFT_NO, HttpCode.HTTP_POST_CODE_TWO, "正在领取...");
			}
			break;
		case R.id.lbtaohao:
			request(HttpUrl.GAME_DETAIL_GIFT_DETAIL_AMOY, HttpCode.HTTP_POST_CODE_THREE, "正在淘号...");
			break;
		case R.id.fuzhilbhaoma:
			copy(AppUtils.getExistLbId(lbid));
			break;
		default:
			break;
		}
	}

	/** 失败时服务器给出的提示 */
	private String getMsg(String json) {
		try {
			return new JSONObject(json).optString("msg");
		} catch (JSONException e) {
			return null;
		}
	}

	@Override
	public void textLoaded(String json, int code) {
		switch (code) {
		case HttpCode.HTTP_POST_CODE_ONE:
			LbXiangQingJson lJson = new LbXiangQingJson(json, code);
			if (lJson.isSuccess()) {
				lbInfo = lJson.getLbInfo();
				lbGames = lJson.getLbGames();
				// The fields are assigned before the message is sent, so setView sees them.
				mHandler.sendEmptyMessage(1);
			} else {
				mHandler.sendEmptyMessage(11);
			}
			break;
		case HttpCode.HTTP_POST_CODE_TWO:
			GameLiBaoXiangQingyJson gJson = new GameLiBaoXiangQingyJson(json);
			if (gJson.isSuccess()) {
				mHandler.obtainMessage(2, gJson.getgLiBaoGet()).sendToTarget();
			} else {
				mHandler.obtainMessage(4, getMsg(json)).sendToTarget();
			}
			break;
		case HttpCode.HTTP_POST_CODE_THREE:
			TaoHaoJson tJson = new TaoHaoJson(json);
			if (tJson.isSuccess()) {
				mHandler.obtainMessage(3, tJson.getTaoHao().getLbsString()).sendToTarget();
			} else {
				mHandler.obtainMessage(4, getMsg(json)).sendToTarget();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void textfail(int code, Exception error) {
		if (code == HttpCode.HTTP_POST_CODE_ONE) {
			mHandler.sendEmptyMessage(11);
		} else {
			mHandler.obtainMessage(4, getString(R.string.no_net)).sendToTarget();
		}
	}

}
