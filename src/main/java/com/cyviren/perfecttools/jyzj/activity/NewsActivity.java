/*
 * Shows a paged news list for one game in an XListView and opens a tapped row in
 * NewsWebViewActivity. http() fetches the first page and httpnext() each later page from the same
 * endpoint under two request codes. textLoaded parses each reply into fields and posts a message
 * number to the handler, which then updates the views. The page cursor cpi comes from each reply
 * and is sent with the next request, and "-1" ends paging. Later pages are appended to glBeans,
 * which the adapter reads directly, so the list and the adapter share that one list.
 */
package com.cyviren.perfecttools.jyzj.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jyzj.bean.GamePutongBean;
import com.cyviren.perfecttools.jyzj.bean.GlZxBeans;
import com.cyviren.perfecttools.jyzj.consts.HttpCode;
import com.cyviren.perfecttools.jyzj.interfaces.CommMethod;
import com.cyviren.perfecttools.jyzj.parserjson.ZxNewsParserJson;
import com.cyviren.perfecttools.jyzj.utils.AppUtils;
import com.cyviren.perfecttools.jyzj.utils.GetSystemInfo;
import com.cyviren.perfecttools.jyzj.view.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class NewsActivity extends BaseFragmentActivity implements CommMethod,
		 RequestInte,View.OnClickListener,XListView.IXListViewListener {
	
	
	
	
	/**
	 * Holds the first page and then every later page appended to it; Adaptnew reads this list
	 * directly rather than a copy.
	 */
	private List<GlZxBeans> glBeans;//资讯的list；
	/**
	 * Latest later page parsed in textLoaded; handler message 2 merges it into glBeans.
	 */
	private List<GlZxBeans> glBeansnext;
	
	private Adaptnew adaptnew;
	private Context context;
	
	
	
	/**
	 * Cursor that httpnext() sends; each successful reply replaces it with the server's value, and
	 * "-1" means no pages remain, which both onLoadMore and message 2 check.
	 */
	private String cpi ="1";

	/**
	 * Game info from the first reply: its gameName builds the title and its gameId is passed to
	 * the detail page.
	 */
	private GamePutongBean putongBean;
	private TextView nocontent;
	
	
	private ImageLoader imageLoader;
	private XListView  xlv;
	/**
	 * initView must run before http(), because http() reads context, which initView assigns;
	 * setListening likewise needs nonet and xlv to be found first.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_list);
		imageLoader = AppUtils.getImageLoader(this);
		initTopLayout(true, "资讯", false,	true);
		initView();
		setListening();
		http();
	}
	
	
	
	
	@Override
	protected void onResume() {
		super.onResume();
		
	}
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void initView() {
		context = this;
		nocontent = (TextView) findViewById(R.id.nocontent);
		nocontent.setText("该游戏暂没有资讯，请期待");
		nonet = findViewById(R.id.nonet);
		loading = findViewById(R.id.loading);
		// Hidden at start; http() shows it only when a request is actually sent.
		loading.setVisibility(View.GONE);
		
		
		xlv = (XListView) findViewById(R.id.xlv);
		// Only loading more is turned on, and onRefresh is left empty.
		xlv.setPullRefreshEnable(false);
		xlv.setPullLoadEnable(true);
		xlv.setAutoLoadEnable(true);
		xlv.setXListViewListener(this);//加载更多的监听。
	}

	@Override
	public void setListening() {
		// Tapping the no-network view retries the first-page request.
		nonet.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				http();
			}
		});
		
		xlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onItemClick(AdapterView<?> pa, View v, int pos, long id) {
				// The instanceof check skips any position whose item is not a news bean, so only
				// news rows open the detail page.
				Object item = xlv.getItemAtPosition(pos);
				if(item instanceof GlZxBeans){//跳转到新闻的详细页面。
					GlZxBeans glZxBeans =(GlZxBeans) item;
					Intent it = new Intent(context, NewsWebViewActivity.class);
					it.putExtra("name", "新闻详情");
					it.putExtra("gameid", putongBean.gameId);
					it.putExtra("newsid",glZxBeans.newsid);
					startActivity(it);
				}
				
				
			}
		});
		
	}
	
	
	
	/**
	 * With no network it goes straight to message 3; otherwise it shows the spinner and posts the
	 * first page with cpi "1", whatever the field holds, under HTTP_POST_CODE_ONE so textLoaded
	 * can tell it from later pages.
	 */
	private void http() {
		if (GetSystemInfo.getNetWorkType(context) == 0) {
			handler.sendEmptyMessage(3);
		} else {
			nonet.setVisibility(View.GONE);
			loading.setVisibility(View.VISIBLE);
			HttpRequestMy request = HttpRequestMy.getSingleInstance();
			HttpRequestParames parames = new HttpRequestParames();
			List<NameValuePair> lists = new ArrayList<NameValuePair>();
			lists.add(new BasicNameValuePair("gameid", "jyzj"));
			lists.add(new BasicNameValuePair("cpi", "1"));
			parames.setNameValuePairs(lists);
			parames.setUrl("http://api.gamenews.example/s100/gamezx");
			request.post(parames, this, HttpCode.HTTP_POST_CODE_ONE);		
		}
		
	}
	
	/**
	 * Requests the page named by the current cpi under HTTP_POST_CODE_TWO, without a network
	 * check; failures come back as message 5. Example: a first reply with pi "2" makes this send
	 * cpi=2.
	 */
	private void httpnext(){
		HttpRequestMy request = HttpRequestMy.getSingleInstance();
		HttpRequestParames parames = new HttpRequestParames();
		List<NameValuePair> lists = new ArrayList<NameValuePair>();
		lists.add(new BasicNameValuePair("gameid", "jyzj"));
		lists.add(new BasicNameValuePair("cpi", cpi));
		parames.setNameValuePairs(lists);
		parames.setUrl("http://api.gamenews.example/s100/gamezx");
		request.post(parames, this, HttpCode.HTTP_POST_CODE_TWO);	
	}
	
	/**
	 * Built as a field on the main thread, so handleMessage updates views there whichever thread
	 * calls textLoaded or textfail.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 成功
				nonet.setVisibility(View.GONE);
				titleTv.setText(putongBean.gameName+"资讯");
				loading.setVisibility(View.GONE);
				// An adapter is created only for a non-empty first page; a null or empty list
				// shows the no-content text instead.
				if(glBeans!=null){
					if(glBeans.size()!=0){
						nocontent.setVisibility(View.GONE);
						adaptnew = new Adaptnew();
						xlv.setAdapter(adaptnew);
					}else{
						nocontent.setVisibility(View.VISIBLE);
					}
				}else{
					nocontent.setVisibility(View.VISIBLE);
				}
				break;
			case 2://后缀页加载成功
				// Appending to the shared list and notifying lets the existing adapter show the
				// new rows.
				glBeans.addAll(glBeansnext);
				adaptnew.notifyDataSetChanged();
				// cpi already holds this reply's value, so "-1" here means this was the last page.
				if(cpi.equals("-1")){
					xlv.stopLoadMores();
				}else{
					xlv.stopLoadMore();
				}
				
				break;
			case 3://网络请求失败第一页请求
				loading.setVisibility(View.GONE);
				nocontent.setVisibility(View.GONE);
				nonet.setVisibility(View.VISIBLE);
				AppUtils.nonetToast(getApplicationContext());
				break;
			case 5://网络请求失败第一页之后的请求。
				xlv.stopLoadMore();
				break;
			}
	}
	};
	
	
	
	

	class Adaptnew extends BaseAdapter{
		@Override
		public int getCount() {
			return glBeans.size();
		}

		@Override
		public Object getItem(int position) {
			return glBeans.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a fresh row on each call instead of reusing con; the layout holds sections l1,
		 * l2 and l3, and newsflag picks one: "3" shows three images, "1" one image, any other
		 * value text only.
		 */
		@Override
		public View getView(int  pos, View con, ViewGroup parent) {
			View view = null;
			GlZxBeans gBeans = glBeans.get(pos);
			if(gBeans.newsflag.equals("3")){
				view = View.inflate(NewsActivity.this,	R.layout.item_lv_game_detail_game_news_list, null);
				view.findViewById(R.id.l1).setVisibility(View.VISIBLE);
				view.findViewById(R.id.l2).setVisibility(View.GONE);
				view.findViewById(R.id.l3).setVisibility(View.GONE);
				TextView title1 = (TextView) view.findViewById(R.id.title1);
				TextView desc1 = (TextView) view.findViewById(R.id.desc1);
				TextView time1 = (TextView) view.findViewById(R.id.time1);
				ImageView image1_1 = (ImageView) view.findViewById(R.id.image1_1);
				ImageView image1_2 = (ImageView) view.findViewById(R.id.image1_2);
				ImageView image1_3 = (ImageView) view.findViewById(R.id.image1_3);
				title1.setText(gBeans.newstitle);
				desc1.setText(gBeans.newsdesc);
				time1.setText(gBeans.newszuoz+"  "+gBeans.newstime);
				// Here newspic is a comma-separated list, and its first three entries fill the
				// three image slots.
				String[] urls=gBeans.newspic.split(",");
				imageLoader.displayImage(urls[0], image1_1);
				imageLoader.displayImage(urls[1], image1_2);
				imageLoader.displayImage(urls[2], image1_3);
			}else if(gBeans.newsflag.equals("1")){
				view = View.inflate(NewsActivity.this,	R.layout.item_lv_game_detail_game_news_list, null);
				view.findViewById(R.id.l1).setVisibility(View.GONE);
				view.findViewById(R.id.l2).setVisibility(View.VISIBLE);
				view.findViewById(R.id.l3).setVisibility(View.GONE);
				TextView title2 = (TextView) view.findViewById(R.id.title2);
				TextView desc2 = (TextView) view.findViewById(R.id.desc2);
				TextView time2 = (TextView) view.findViewById(R.id.time2);
				ImageView image2_1 = (ImageView) view.findViewById(R.id.image2_1);
				title2.setText(gBeans.newstitle);
				desc2.setText(gBeans.newsdesc);
				time2.setText(gBeans.newszuoz+"  "+gBeans.newstime);
				imageLoader.displayImage(gBeans.newspic, image2_1);
			}else{
				view = View.inflate(NewsActivity.this,	R.layout.item_lv_game_detail_game_news_list, null);
				view.findViewById(R.id.l1).setVisibility(View.GONE);
				view.findViewById(R.id.l2).setVisibility(View.GONE);
				view.findViewById(R.id.l3).setVisibility(View.VISIBLE);
				TextView title3 = (TextView) view.findViewById(R.id.title3);
				TextView desc3 = (TextView) view.findViewById(R.id.desc3);
				TextView time3 = (TextView) view.findViewById(R.id.time3);
				title3.setText(gBeans.newstitle);
				desc3.setText(gBeans.newsdesc);
				time3.setText( gBeans.newszuoz+"  "+gBeans.newstime);
			}
			return view;
		}
		
	}
	

	/**
	 * The request code decides first page or later page; each branch stores the new cursor and
	 * rows before posting, so the handler reads this reply's data. A failed parse posts 3 for the
	 * first page and 5 for a later one.
	 */
	@Override
	public void textLoaded(String text, int code) {
		switch (code) {
		case HttpCode.HTTP_POST_CODE_ONE://第一页请求之后得到的数据
			putongBean =new GamePutongBean();
			ZxNewsParserJson json = new ZxNewsParserJson(text);
			// Set before parsing so glBeans is a non-null list even when the reply reports
			// failure.
			glBeans   = new ArrayList<GlZxBeans>();
			if(json.isSuccess()){
				cpi= json.getPi();
				glBeans  = json.getGlZxBeans();
				putongBean = json.getPutongBean();
				handler.sendEmptyMessage(1);
			}
			else{
				handler.sendEmptyMessage(3);
			}
			break;
		case HttpCode.HTTP_POST_CODE_TWO:
			glBeansnext = new ArrayList<GlZxBeans>();
			ZxNewsParserJson jsonnext = new ZxNewsParserJson(text);
			if(jsonnext.isSuccess()){
				cpi= jsonnext.getPi();
				glBeansnext  = jsonnext.getGlZxBeans();
				handler.sendEmptyMessage(2);
			}else{
				handler.sendEmptyMessage(5);
			}
			break;
		}
	}

	
	
	
	
	@Override
	public void textfail(int code, Exception e) {
		// The first-page code becomes message 3, which shows the no-network view; any other code
		// becomes 5, which only stops the loading footer.
		handler.sendEmptyMessage(code == HttpCode.HTTP_POST_CODE_ONE ? 3 : 5);
	}






	@Override
	public void onClick(View arg0) {
		
	}
	
	
	@Override
	public void onRefresh() {
		
	}
	/**
	 * A null cursor does nothing, "-1" stops loading without a request, and any other value
	 * fetches that page.
	 */
	@Override
	public void onLoadMore() {
		if (cpi != null) {
			if (cpi.equals("-1")) {
				xlv.stopLoadMores();
			}else{
				httpnext();
			}
		
		}
	}
}
