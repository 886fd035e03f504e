/*
 * Lists the game's database categories. It posts gname=jyzj to the category API, parses the reply
 * with GameDbBeanParseJson, and signals the Handler with HTTP_SUCCESS or HTTP_FAIL. On success the
 * adapter is created once and then given the new data. On failure the nonet view appears only when
 * nothing has been loaded. Tapping a cell reads a GameDbBean from the cell's view tag and opens
 * GameDbListActivity with that bean's dbClass.
 */
package com.cyviren.perfecttools.jyzj.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.adapter.ActivityDbAdapter;
import com.cyviren.perfecttools.jyzj.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jyzj.bean.ContentValue;
import com.cyviren.perfecttools.jyzj.bean.GameDbBean;
import com.cyviren.perfecttools.jyzj.consts.HttpCode;
import com.cyviren.perfecttools.jyzj.interfaces.CommMethod;
import com.cyviren.perfecttools.jyzj.parserjson.GameDbBeanParseJson;
import com.cyviren.perfecttools.jyzj.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class GameDbActvity extends BaseFragmentActivity implements CommMethod,
		 android.view.View.OnClickListener, RequestInte,ContentValue, AdapterView.OnItemClickListener{
	private GridView dbGv;
	private List<GameDbBean> gameDbBeans;
	protected ActivityDbAdapter adapter;
	// 异步任务返回
	@SuppressLint("HandlerLeak")//忽略Handler位置问题的报错之类的信息
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HttpCode.HTTP_SUCCESS:// 成功
				noloading();
				// The adapter is created and attached only on the first success; later successes
				// just call setData.
				if (adapter == null) {
					adapter = new ActivityDbAdapter(mContext);
					dbGv.setAdapter(adapter);
				}
				adapter.setData(gameDbBeans);
				break;
			case HttpCode.HTTP_FAIL:
				// After a parse failure, textLoaded has already cleared the list, so nonet shows.
				// After textfail the list is untouched, so earlier results stay visible.
				if (gameDbBeans == null || gameDbBeans.size() == 0) {
					nonet.setVisibility(View.VISIBLE);
				}
				// INVISIBLE hides the progress view but keeps its layout space.
				loading.setVisibility(View.INVISIBLE);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_db);
		initTopLayout(true, "数据库", false, true);
		// Starts as a non-null list, so the fail branch can check its size safely before any reply
		// arrives.
		gameDbBeans = new ArrayList<GameDbBean>();
		initView();
		setListening();
		http();// 设置相关动作
	}

	@Override//初始化
	public void initView() {
		dbGv = (GridView)findViewById(R.id.a_db_gv);
		nonet = findViewById(R.id.nonet);
		loading = findViewById(R.id.loading);
	}

	@Override
	public void setListening() {
		dbGv.setOnItemClickListener(this);
	}

	// 加载信息
	private void http() {
		// With no network, nonet() is shown without first calling loading().
		if (AppUtils.noNetwork(mContext)) {//无网->失败
			nonet();
			Toast.makeText(mContext, R.string.no_net, Toast.LENGTH_SHORT).show();
		} else {
			loading();//进度条
			HttpRequestMy request = HttpRequestMy.getSingleInstance();
			HttpRequestParames parames = new HttpRequestParames();
			List<NameValuePair> lists = new ArrayList<NameValuePair>();
			lists.add(new BasicNameValuePair("gname", "jyzj"));
			parames.setNameValuePairs(lists);
			parames.setUrl("http://api.gameguide.example/s100/sjkClass");
			request.post(parames, this, HttpCode.HTTP_POST_CODE_ONE);
		}
	}

	@Override
	public void textLoaded(String text, int code) {// 网络请求的返回
		
		// Only HTTP_POST_CODE_ONE is handled. Replies with any other code send no message, so the
		// screen stays as it is.
		switch (code) {
		case HttpCode.HTTP_POST_CODE_ONE:
			GameDbBeanParseJson jsons = new GameDbBeanParseJson(text);
			// Empties earlier results, or creates the list if it is null, before the parse result
			// is examined.
			if (gameDbBeans != null) {
				gameDbBeans.clear();
			} else {
				gameDbBeans = new ArrayList<GameDbBean>();
			}
			if (jsons.isSuccess()) {
				// Replaces the reference with the parser's list rather than filling the cleared
				// one.
				gameDbBeans = jsons.getGameDbBeans();
				handler.sendEmptyMessage(HttpCode.HTTP_SUCCESS);// 数据准备完毕
			} else {
				handler.sendEmptyMessage(HttpCode.HTTP_FAIL);// 数据准备错误
			}
			break;
		}
	}

	@Override
	public void textfail(int code, Exception e) {
		handler.sendEmptyMessage(HttpCode.HTTP_FAIL);// 数据准备错误
	}

	@Override
	public void onClick(View v) {
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,//点击事件
			long id) {
		// Requires each cell view's tag to hold a GameDbBean; the position argument is not used.
		GameDbBean data = (GameDbBean) view.getTag();
		Intent intent = new Intent(mContext, GameDbListActivity.class);
		intent.putExtra("dbClass", data.dbClass);
		startActivity(intent);
	}
}
