/*
 * Gift list adapter that recycles convertView and rebinds every row on each call, unlike the
 * cached-view adapters. Each row shows the gift name, a progress bar of remaining against total, a
 * percentage and an action label. A tap on the row passes the gift's id to the LbClick given
 * through setLbClick.
 */
package com.cyviren.perfecttools.jyzj.adapter;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.bean.LbXiangQing;
import com.cyviren.perfecttools.jyzj.interfaces.LbClick;
import com.cyviren.perfecttools.jyzj.utils.AppUtils;

import java.util.List;

public class GamesGiftsListAdapter extends BaseAdapter{

	private List<LbXiangQing> list;
	private Context context;
	private LbClick lbClick;
	
	public GamesGiftsListAdapter(Context context,List<LbXiangQing> list) {
		this.context=context;
		this.list=list;	
	}
	
	/**
	 * Must be set before any row is tapped, because the row listener calls lbClick without a null
	 * check.
	 */
	public void setLbClick(LbClick lbClick){
		this.lbClick=lbClick;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView= View.inflate(context, R.layout.item_lv_fragment_gifts, null);
		}
			LinearLayout lblibiaodianjsj=(LinearLayout) convertView.findViewById(R.id.lblibiaodianjsj);
			TextView lb_name_item=(TextView) convertView.findViewById(R.id.lb_name_item);
			TextView lb_sum_item=(TextView) convertView.findViewById(R.id.lb_sum_item);
			ProgressBar progress=(ProgressBar) convertView.findViewById(R.id.progress);
			TextView lingqulbanniu=(TextView) convertView.findViewById(R.id.lingqulbanniu);			
			int max=Integer.parseInt(list.get(position).getLblistsum());
			int progres=Integer.parseInt(list.get(position).getLblistremain());
			lb_name_item.setText(list.get(position).getLblbName());
			progress.setMax(max);
			progress.setProgress(progres);
			// The label is reset first because a recycled row may still show the alternate label
			// from an earlier item that had nothing left.
			lingqulbanniu.setText("\u9886\u53d6");
			// Remaining above total, for example 80 of 50, shows "0%" and the alternate label.
			if(max >= progres){
				String baifenbi=AppUtils.percent(progres, max, 0);
				lb_sum_item.setText(baifenbi);
				if(baifenbi.equals("0%") ){
					lingqulbanniu.setText("\u6dd8\u53f7");
				}
			}else{
				lb_sum_item.setText("0%");
				lingqulbanniu.setText("\u6dd8\u53f7");
			}			
			// The listener is replaced on every bind so that it captures the current position.
			lblibiaodianjsj.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					lbClick.onClickLinear(list.get(position).getLblbid());
					
				}
			});
			return convertView;
	}

	
}
