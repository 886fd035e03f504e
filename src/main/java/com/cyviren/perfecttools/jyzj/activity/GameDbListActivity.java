/*
 * Shows one category of the game database as a paged, pull-to-refresh list. The category comes
 * from the "dbClass" intent extra and serves as both the screen title and the "class" request
 * parameter. The first load and pull-to-refresh post with HTTP_POST_CODE_ONE, whose response
 * replaces the rows; load-more posts with HTTP_POST_CODE_TWO, whose response is appended.
 * textLoaded only updates the shared gameDbListBeans and npi fields and posts a message, and the
 * Handler makes every view change.
 */
package com.cyviren.perfecttools.jyzj.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.adapter.ActivityDbListAdapter;
import com.cyviren.perfecttools.jyzj.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jyzj.bean.GameDbListBean;
import com.cyviren.perfecttools.jyzj.consts.HttpCode;
import com.cyviren.perfecttools.jyzj.interfaces.CommMethod;
import com.cyviren.perfecttools.jyzj.parserjson.GameDbListBeanParseJson;
import com.cyviren.perfecttools.jyzj.utils.AppUtils;
import com.cyviren.perfecttools.jyzj.view.XListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 游戏数据库列表
 */
public class GameDbListActivity extends BaseFragmentActivity implements
		CommMethod, View.OnClickListener, RequestInte,
		AdapterView.OnItemClickListener, XListView.IXListViewListener {
	
	private List<GameDbListBean> gameDbListBeans;
	private ActivityDbListAdapter adapter;
	private XListView dbList;
	/**
	 * Page cursor taken from each successful response and sent as "cpi" on load-more. The value
	 * "-1" makes onLoadMore stop instead of requesting; it starts at "1".
	 */
	private String npi = "1";
	private String dbClass;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_game_db_list);
		
		gameDbListBeans = new ArrayList<GameDbListBean>();
		dbClass = getIntent().getStringExtra("dbClass");
		
		initTopLayout(true, dbClass, false, true);
		initView();
		setListening();
		http();
	}
	
	/**
	 * First load: hides the list behind the loading view and posts without a "cpi" parameter. With
	 * no network it shows the no-network view and a toast, and nothing is requested.
	 */
	private void http(){
		if(AppUtils.noNetwork(mContext)){
			nonet();
			Toast.makeText(mContext, R.string.no_net, Toast.LENGTH_SHORT).show();
		}else{
			loading();
			dbList.setVisibility(View.INVISIBLE);
			HttpRequestMy chc = HttpRequestMy.getSingleInstance();
    		HttpRequestParames p = new HttpRequestParames();
    		List<NameValuePair> lists = new ArrayList<NameValuePair>();
    		lists.add(new BasicNameValuePair("gname", "jyzj"));
    		lists.add(new BasicNameValuePair("class", dbClass));
    		p.setNameValuePairs(lists);
    		p.setUrl("http://api.gamehub.example/wmgl/rxcq_sjkList");
    		chc.post(p, this, HttpCode.HTTP_POST_CODE_ONE);
		}
	} 
	
	/**
	 * @description 下拉刷新请求
	 */
	private void httpRefresh(){
		if(AppUtils.noNetwork(mContext)){
			nonet();
			Toast.makeText(mContext.getApplicationContext(), R.string.no_net, Toast.LENGTH_SHORT).show();
		}else{
			loading();
			dbList.setVisibility(View.INVISIBLE);
			HttpRequestMy chc = HttpRequestMy.getSingleInstance();
    		HttpRequestParames p = new HttpRequestParames();
    		List<NameValuePair> lists = new ArrayList<NameValuePair>();
    		lists.add(new BasicNameValuePair("gname", "jyzj"));
    		lists.add(new BasicNameValuePair("class", dbClass));
    		// Asks for page 1 and shares HTTP_POST_CODE_ONE with the first load, so its response
    		// replaces the whole list instead of adding to it.
    		lists.add(new BasicNameValuePair("cpi", "1"));
    		p.setNameValuePairs(lists);
    		p.setUrl("http://api.gamehub.example/wmgl/rxcq_sjkList");
    		chc.post(p, this, HttpCode.HTTP_POST_CODE_ONE);
		}
	} 
	
	/**
	 * @description 加载更多请求
	 */
	private void httpLoadMore(){
		if(AppUtils.noNetwork(mContext)){
			nonet();
			Toast.makeText(mContext.getApplicationContext(), R.string.no_net, Toast.LENGTH_SHORT).show();
		}else{
			// Leaves the list visible and shows no loading view, because rows are added below the
			// current ones; HTTP_POST_CODE_TWO routes the reply to the append branch of
			// textLoaded.
			HttpRequestMy chc = HttpRequestMy.getSingleInstance();
    		HttpRequestParames p = new HttpRequestParames();
    		List<NameValuePair> lists = new ArrayList<NameValuePair>();
    		lists.add(new BasicNameValuePair("cpi", npi));
    		lists.add(new BasicNameValuePair("gname", "jyzj"));
    		lists.add(new BasicNameValuePair("class",dbClass));
    		p.setNameValuePairs(lists);
    		p.setUrl("http://api.gamehub.example/wmgl/rxcq_sjkList");
    		chc.post(p, this, HttpCode.HTTP_POST_CODE_TWO);
		}
	}

	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void initView() {
		dbList = (XListView) findViewById(R.id.a_game_db_xlist);
		loading = findViewById(R.id.loading);
		nonet = findViewById(R.id.nonet);
		
		adapter = new ActivityDbListAdapter(mContext);
		dbList.setAdapter(adapter);
		// Both pull gestures stay off until the first reply reaches the handler, which turns them
		// on, so no refresh or load-more can start while the first load is pending.
		dbList.setPullLoadEnable(false);
    	dbList.setPullRefreshEnable(false);
    	dbList.setXListViewListener(this);
	}

	@Override
	public void setListening() {
		dbList.setOnItemClickListener(this);
	}

	/**
	 * Bound to the looper of the thread that builds the activity, so these view changes run on the
	 * UI thread. Every message first shows the list again and ends any refresh or load-more
	 * animation.
	 */
	@SuppressLint("HandlerLeak") private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(dbList.getVisibility() == View.INVISIBLE){
				dbList.setVisibility(View.VISIBLE);
			}
			dbList.stopRefresh();
			dbList.stopLoadMore();
			dbList.setPullLoadEnable(true);
			dbList.setPullRefreshEnable(true);
			switch (msg.what) {
			case HttpCode.HTTP_SUCCESS:
				noloading();
				adapter.setData(gameDbListBeans);
				break;
			case HttpCode.HTTP_FAIL:
				// A failed first load or refresh has already emptied the list in textLoaded, so
				// the no-network view appears; a failed load-more keeps the shown rows and only
				// hides the loading view.
				if(gameDbListBeans == null || gameDbListBeans.size() == 0){
					nonet.setVisibility(View.VISIBLE);
				}				
				loading.setVisibility(View.INVISIBLE);
				break;
			default:
				break;
			}
		}
	};
	
	@Override
	public void textLoaded(String json, int aciton) {
		switch (aciton) {
		case HttpCode.HTTP_POST_CODE_ONE:
			GameDbListBeanParseJson jsons = new GameDbListBeanParseJson(json);
			// The old rows are cleared before success is checked, so on failure the list is empty
			// and the handler shows the no-network view.
			if(gameDbListBeans != null){
				gameDbListBeans.clear();
			}else{
				gameDbListBeans = new ArrayList<GameDbListBean>();
			}
			if(jsons.isSuccess()){
				npi = jsons.getNpi();
				gameDbListBeans = jsons.getGameDbListBeans();
				handler.sendEmptyMessage(HttpCode.HTTP_SUCCESS);
			}else{
				handler.sendEmptyMessage(HttpCode.HTTP_FAIL);
			}
			break;
		case HttpCode.HTTP_POST_CODE_TWO:
			GameDbListBeanParseJson jsons2 = new GameDbListBeanParseJson(json);
			if(gameDbListBeans == null){
				gameDbListBeans = new ArrayList<GameDbListBean>();
			}
			if(jsons2.isSuccess()){
				npi = jsons2.getNpi();
				// For example, 20 shown rows plus a page of 20 gives 40 rows handed to the
				// adapter.
				gameDbListBeans.addAll(jsons2.getGameDbListBeans());
				handler.sendEmptyMessage(HttpCode.HTTP_SUCCESS);
			}else{
				handler.sendEmptyMessage(HttpCode.HTTP_FAIL);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void textfail(int aciton, Exception error) {
		handler.sendEmptyMessage(HttpCode.HTTP_FAIL);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The bean is read from the row view's tag, not by position, so the adapter must set each
		// row's GameDbListBean as its view tag.
		GameDbListBean data = (GameDbListBean) view.getTag();
		Intent intent = new Intent(mContext, GameDbDetailActivity.class);
		intent.putExtra("name", data.name);
		intent.putExtra("aid", data.aid);
		startActivity(intent);
	}

	/** 
	 * @description 下拉刷新调用
	 */
	@Override
	public void onRefresh() {
		httpRefresh();
	}

	/** 
	 * @description 加载更多调用
	 */
	@Override
	public void onLoadMore() {
		if(npi != null){
			if(npi.equals("-1")){
				dbList.stopLoadMores();
			}else{
				httpLoadMore();
			}
		}		
	}
	
}
