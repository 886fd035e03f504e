/*
 * Grid adapter that shows each GameDbBean as an icon loaded by imageLoader from dbPic, with a
 * title taken from dbClass.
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
import com.cyviren.perfecttools.jyzj.bean.GameDbBean;

public class ActivityDbAdapter extends MBaseAdapter<GameDbBean> {

	public ActivityDbAdapter(Context ctx) {
		super(ctx);
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A position's view is inflated and bound once, then served from currViews on later calls;
		// convertView is not used. The bean is set as the tag so click code can read it back from
		// the view.
		if(null==currViews.get(position)){
			View view=mInflater.inflate(R.layout.item_gv_activity_db, null);
			ImageView db_icon=(ImageView) view.findViewById(R.id.g_i_a_f_icon);
			TextView db_title=(TextView) view.findViewById(R.id.g_i_a_f_title);
			db_title.setText(mData.get(position).dbClass);
			imageLoader.displayImage(mData.get(position).dbPic, db_icon);
			view.setTag(mData.get(position));
			currViews.put(position, view);
		}
		return currViews.get(position);
	}
	
	
	
}
