/*
 * Shows the article list for the type passed in the intent. It posts that type to the article API
 * and parses the reply with CourseListParserJson. The result is handed to a Handler as message 1
 * (success) or 2 (failure), so view changes happen on the thread that created the activity.
 * Success fills the GridView with a CourseListAdapter, or hides the grid when there are no items.
 * Failure shows the nonet view. Tapping an item opens BaseWebviewActivity with a detail URL built
 * from that item's id and title.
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

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.adapter.CourseListAdapter;
import com.cyviren.perfecttools.jyzj.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jyzj.bean.CourseListBean;
import com.cyviren.perfecttools.jyzj.consts.HttpCode;
import com.cyviren.perfecttools.jyzj.interfaces.CommMethod;
import com.cyviren.perfecttools.jyzj.parserjson.CourseListParserJson;
import com.cyviren.perfecttools.jyzj.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 按类型显示文章列表, 点击进入详情页
 * 
 */
public class CourseActivity extends BaseFragmentActivity implements CommMethod,
		RequestInte, AdapterView.OnItemClickListener {

	private String type;
	private GridView gv_course_list;
	private List<CourseListBean> list;// 数据框
	private CourseListAdapter adapter;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1:// 成功
				noloading();
				// A null or empty result hides the grid; noloading has already cleared the
				// progress view.
				if (list == null || list.size() == 0) {
					gv_course_list.setVisibility(View.GONE);
				} else {
					/* 列表布局 */
					adapter = new CourseListAdapter(CourseActivity.this, list);
					System.out.println(adapter);
					System.out.println(gv_course_list);
					gv_course_list.setAdapter(adapter);
					
				}
				break;

			case 2:// 失败
				nonet();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_course);
		// The same type string serves as the screen title and as the request parameter.
		type = getIntent().getStringExtra("type");
		initTopLayout(true, type, false, true);
		initView();
		http();//加载数据
	}

	@Override
	public void initView() {
		gv_course_list = (GridView) findViewById(R.id.gv_course_list);
		loading = findViewById(R.id.loading);
		nonet = findViewById(R.id.nonet);
		gv_course_list.setOnItemClickListener(this);
		// The progress view is shown before http() runs. On the no-network path, nonet() replaces
		// it.
		loading();
	}

	@Override
	public void setListening() {

	}

	private void http() {
		if (this == null)
		{
			loading.setVisibility(View.GONE);
		} else {
			// With no network, no request is sent, so textLoaded and textfail are never called for
			// this attempt.
			if (AppUtils.noNetwork(this)) {
				AppUtils.nonetToast(this);
				nonet();
			} else {
				HttpRequestMy request = HttpRequestMy.getSingleInstance();
				HttpRequestParames parames = new HttpRequestParames();
				List<NameValuePair> lists = new ArrayList<NameValuePair>();
				lists.add(new BasicNameValuePair("type", type));
				parames.setNameValuePairs(lists);
				parames.setUrl("http://api.gameguide.example/wmgl/rxcq_art?gameid=jyzj");
				// The request code is passed back to textLoaded and textfail, which ignore it
				// here.
				request.post(parames, this, HttpCode.HTTP_POST_CODE_ONE);
			}
		}

	}

	@Override
	public void textLoaded(String text, int code) {
		// Every reply is parsed the same way, whatever its code.
		CourseListParserJson jsonHttp = new CourseListParserJson(text);// 转换成一个bean

		if (jsonHttp.isSuccess()) {
			// Assigned before the message is sent, so the handler reads the new list.
			list = jsonHttp.getList();

			handler.sendEmptyMessage(1);// 成功
		} else {
			handler.sendEmptyMessage(2);// 失败
		}

	}

	@Override
	public void textfail(int code, Exception e) {
		handler.sendEmptyMessage(2);// 失败
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked bean is looked up by position in list, and its id and title are passed on.
		MoveToWebviewActivity(list.get(position).id, list.get(position).title);
	}

	private void MoveToWebviewActivity(String id,String title){
		Intent intent = new Intent();
		// For example, an id of "123" produces a URL ending in "&newsid=123".
		intent.putExtra("url",  "http://api.gameguide.example/s100/newhtmldetail?gameid=jyzj&newsid="+id);
		intent.putExtra("title", title);
		intent.setClass(this, BaseWebviewActivity.class);
		startActivity(intent);
	}
}
