/*
 * Lists courses by title in item_staggered_grid rows, relying on MBaseAdapter's per-position view
 * cache.
 */
package com.cyviren.perfecttools.jyzj.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.base.MBaseAdapter;
import com.cyviren.perfecttools.jyzj.bean.CourseListBean;

import java.util.List;

/**
 * 课程列表
 */
public class CourseListAdapter extends MBaseAdapter<CourseListBean> {

	public CourseListAdapter(Context context, List<CourseListBean> data) {
		super(context, data);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored: each position is inflated once and reused until
		// notifyDataSetChanged clears currViews, so a changed title shows only after that call.
		if (null == currViews.get(position)) {
			View view = mInflater.inflate(R.layout.item_staggered_grid, null);
			TextView name = (TextView) view.findViewById(R.id.course_item_name);
			name.setText(mData.get(position).title);
			currViews.put(position, view);
		}
		return currViews.get(position);
	}
}
