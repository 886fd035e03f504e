/*
 * Lists the gift records stored locally in the "lbgl" table, newest first. Each onResume rebuilds
 * lbglBeans from the database and posts a message. The Handler then shows either the empty-content
 * view or the records, through an adapter created on first use and reused afterwards. Tapping a
 * record opens GiftsDetailsActivity with its id.
 */
package com.cyviren.perfecttools.jyzj.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.adapter.ActivityGiftsRecordNoAdapter;
import com.cyviren.perfecttools.jyzj.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jyzj.bean.LbzxBean;
import com.cyviren.perfecttools.jyzj.db.DataFramework;
import com.cyviren.perfecttools.jyzj.db.Entity;
import com.cyviren.perfecttools.jyzj.interfaces.CommMethod;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * [礼包记录页面]
 */
public class GiftsRecordActivity extends BaseFragmentActivity implements
		CommMethod, View.OnClickListener {
	private ListView lv;
	private List<LbzxBean> lbglBeans;
	protected ActivityGiftsRecordNoAdapter adapter;
	private View nocontent;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			loading.setVisibility(View.INVISIBLE);
			if (lbglBeans.size() == 0) {
				nocontent.setVisibility(View.VISIBLE);
			} else {
				noloading();
				// 最新的记录显示在前面
				Collections.reverse(lbglBeans);
				// Later resumes reuse this adapter and only pass it the new list.
				if (adapter == null) {
					adapter = new ActivityGiftsRecordNoAdapter(mContext);
					lv.setAdapter(adapter);
				}
				adapter.setData(lbglBeans);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uc_gift_no);
		initTopLayout(true, "礼包记录", false, true);
		initView();
		setListening();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume shows records added while another screen was in front.
		getdatafromsql();
	}

	@Override
	public void initView() {
		nocontent = findViewById(R.id.nocontent);
		loading = findViewById(R.id.loading);
		nonet = findViewById(R.id.nonet);
		nonet.setVisibility(View.INVISIBLE);
		lv = (ListView) findViewById(R.id.f_a_giftno_list);
		// The loading view stays up until the handler runs after the first resume.
		loading();
	}

	/**
	 * @description 从数据库读取已领取的礼包记录
	 */
	private void getdatafromsql() {
		// A fresh list on each load means the reversal in the handler runs once per load and never
		// flips an earlier result back.
		lbglBeans = new ArrayList<LbzxBean>();
		ArrayList<Entity> ss = DataFramework.getInstance().getEntityList("lbgl");
		if (ss != null && ss.size() != 0) {
			for (Entity bean : ss) {
				LbzxBean beans = new LbzxBean();
				// lbid is stored as an int and turned into a string here, so 42 becomes "42".
				beans.setLbid(bean.getInt("lbid") + "");
				beans.setLbdata(bean.getString("lbdata"));
				beans.setLbgameName(bean.getString("lbgamename"));
				beans.setLbgamePic(bean.getString("lbgamepic"));
				beans.setLbstring(bean.getString("lbstring"));
				beans.setLbname(bean.getString("lbname"));
				beans.setLbgameview(bean.getString("lbgameview"));
				lbglBeans.add(beans);
			}
		}
		// The message is handled after the current main-thread work returns, so the views change
		// after onResume has finished.
		handler.sendEmptyMessage(0);
	}

	/**
	 * @description 点击记录进入礼包详情
	 */
	@Override
	public void setListening() {
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Object object = lv.getItemAtPosition(position);
				if (object instanceof LbzxBean) {
					LbzxBean beans = (LbzxBean) object;
					// Records whose lbgameview is null or empty do nothing when tapped.
					if (beans.getLbgameview() != null
							&& !beans.getLbgameview().equals("")) {
						Intent intent = new Intent(mContext,
								GiftsDetailsActivity.class);
						intent.putExtra("lbid", beans.getLbid());
						startActivity(intent);
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {

	}

}
