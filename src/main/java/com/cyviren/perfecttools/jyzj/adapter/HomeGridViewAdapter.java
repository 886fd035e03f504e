/*
 * Home grid adapter that pairs each label in mData with the icon at the same index of picID.
 */
package com.cyviren.perfecttools.jyzj.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.base.MBaseAdapter;

import java.util.List;

/**
 * Home页面
 * 
 */
public class HomeGridViewAdapter extends MBaseAdapter<String> {

	public HomeGridViewAdapter(Context context) {
		super(context);
	}

	public HomeGridViewAdapter(Context context, List<String> data) {
		super(context, data);
	}

	/**
	 * Icon order must match the label order in mData. With eight entries, any position from 8 up
	 * throws ArrayIndexOutOfBoundsException.
	 */
	int[] picID = { R.drawable.gv_home_item_news, R.drawable.gv_home_item_gifts, R.drawable.gv_home_item_database,
			R.drawable.gv_home_item_strategy, R.drawable.gv_home_item_profession, R.drawable.gv_home_item_newer_course,
			R.drawable.gv_home_item_higner_course, R.drawable.gv_home_item_server_list };

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Each cell is built once per position and then returned from currViews. The tag is the
		// label string itself, so click handlers can identify the cell by its text.
		if (null == currViews.get(position)) {
			View view = mInflater.inflate(R.layout.item_gv_home, null);
			ImageView gv_item_icon = (ImageView) view.findViewById(R.id.gv_item_icon);
			TextView gv_item_lable = (TextView) view.findViewById(R.id.gv_item_lable);

			gv_item_icon.setBackgroundResource(picID[position]);
			gv_item_lable.setText(mData.get(position));

			view.setTag(mData.get(position));
			currViews.put(position, view);
		}
		return currViews.get(position);

	}

}
