/*
 * Shows strategy entries, each row with name, description and time, with rows cached per position
 * by MBaseAdapter.
 */
package com.cyviren.perfecttools.jyzj.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.base.MBaseAdapter;
import com.cyviren.perfecttools.jyzj.bean.ZuiXingGonglBean;

import java.util.List;

/**
 * 最热/最新攻略列表
 */
public class FragmentUpToDateRaidersAdapter extends MBaseAdapter<ZuiXingGonglBean> {

	public FragmentUpToDateRaidersAdapter(Context context, List<ZuiXingGonglBean> data) {
		super(context, data);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The three texts are filled only when the row is first built for this position;
		// convertView is ignored, and later data changes appear only after notifyDataSetChanged
		// empties currViews.
		if (null == currViews.get(position)) {
			View view = mInflater.inflate(R.layout.item_lv_strategy_list, null);
			TextView name = (TextView) view.findViewById(R.id.textView2_1);
			TextView desc = (TextView) view.findViewById(R.id.textView2_2);
			TextView time = (TextView) view.findViewById(R.id.textView2_3);
			name.setText(mData.get(position).getGlName());
			desc.setText(mData.get(position).getGldesc());
			time.setText(mData.get(position).getGltime());
			currViews.put(position, view);
		}
		return currViews.get(position);
	}
}
