/*
 * Fetches the game's server-opening list once when the screen opens and shows it in a grid. http()
 * posts the game name, and textLoaded parses the reply with ServerListParserJson into the list
 * field. textLoaded then posts message 1 or 2 to the handler, which updates the views on the
 * activity's thread. A successful but empty list shows the empty view, while a failure shows the
 * no-network layout.
 */
package com.cyviren.perfecttools.jyzj.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.adapter.ServerListAdapter;
import com.cyviren.perfecttools.jyzj.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jyzj.bean.ServerListBean;
import com.cyviren.perfecttools.jyzj.consts.HttpCode;
import com.cyviren.perfecttools.jyzj.interfaces.CommMethod;
import com.cyviren.perfecttools.jyzj.parserjson.ServerListParserJson;
import com.cyviren.perfecttools.jyzj.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ServerListActivity extends BaseFragmentActivity implements
		CommMethod, RequestInte {

	private GridView gv_server_list;
	private List<ServerListBean> list;
	private ServerListAdapter adapter;
	private View empty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_server_list);
		initTopLayout(true, "开服列表", false, true);
		// 初始化布局
		initView();
		// The loading layout shown in initView stays up until the handler's case 1 or 2 replaces
		// it.
		http();
	}

	@Override
	public void initView() {
		gv_server_list = (GridView) findViewById(R.id.gv_server_list);
		// 加载布局
		loading = findViewById(R.id.loading);
		nonet = findViewById(R.id.nonet);
		empty = findViewById(R.id.empty);
		loading();
	}

	@Override
	public void setListening() {
	}

	private void http() {
		if (ServerListActivity.this == null) {
			loading.setVisibility(View.GONE);
		} else if (AppUtils.noNetwork(ServerListActivity.this)) {
			AppUtils.nonetToast(ServerListActivity.this);
			nonet();
		} else {
			HttpRequestMy request = HttpRequestMy.getSingleInstance();
			HttpRequestParames parames = new HttpRequestParames();
			List<NameValuePair> lists = new ArrayList<>();
			lists.add(new BasicNameValuePair("gname", "jyzj"));
			parames.setNameValuePairs(lists);
			parames.setUrl("http://api.gametools.example/s100/dh_kaifu");
			request.post(parames, this, HttpCode.HTTP_POST_CODE_ONE);
		}
	}

	@Override
	public void textLoaded(String text, int code) {
		// The request code is ignored because this screen sends only HTTP_POST_CODE_ONE.
		ServerListParserJson jsonHttp = new ServerListParserJson(text);
		if (jsonHttp.isSuccess()) {
			list = jsonHttp.getList();
			handler.sendEmptyMessage(1);
		} else {
			handler.sendEmptyMessage(2);
		}
	}

	@Override
	public void textfail(int code, Exception e) {
		handler.sendEmptyMessage(2);
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 有数据，设置数据适配器
				noloading();
				// A successful reply with no servers is told apart from a failure. The grid is
				// hidden and the empty view shown, instead of the no-network layout.
				if (list != null && list.size() != 0) {
					adapter = new ServerListAdapter(ServerListActivity.this,
							list);
					gv_server_list.setAdapter(adapter);
				} else {
					gv_server_list.setVisibility(View.GONE);
					empty.setVisibility(View.VISIBLE);
				}
				break;
			case 2:// 请求失败，显示无网络布局
				nonet();
				break;
			default:
				break;
			}
		};
	};

}
