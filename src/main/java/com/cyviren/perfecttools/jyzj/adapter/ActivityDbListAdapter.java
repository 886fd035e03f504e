/*
 * List adapter that shows each GameDbListBean as an image loaded from img, together with its name
 * and content text.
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
import com.cyviren.perfecttools.jyzj.bean.GameDbListBean;

public class ActivityDbListAdapter extends MBaseAdapter<GameDbListBean> {

	public ActivityDbListAdapter(Context ctx) {
		super(ctx);
		
		
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Each position's row is built once and cached in currViews under that position, so later
		// calls return the same view without rebinding. The bean set as the tag lets click code
		// get the item back from the row.
		if(null==currViews.get(position)){
			View view=mInflater.inflate(R.layout.item_lv_activity_db_list, null);
			ImageView db_icon=(ImageView) view.findViewById(R.id.g_i_a_f_db_list_icon);
			TextView db_title=(TextView) view.findViewById(R.id.g_i_a_f_db_list_title);
			TextView db_content=(TextView) view.findViewById(R.id.g_i_a_f_db_list_content);
			db_title.setText(mData.get(position).name);
			db_content.setText(mData.get(position).content);
			imageLoader.displayImage(mData.get(position).img, db_icon);
			view.setTag(mData.get(position));
			currViews.put(position, view);
		}
		return currViews.get(position);
	}
}
