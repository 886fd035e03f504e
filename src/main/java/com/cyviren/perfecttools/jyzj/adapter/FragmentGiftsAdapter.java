/*
 * List adapter for LbXiangQing gift entries. Each row shows the gift name, a progress bar of
 * remaining against total, a percentage text and an action label.
 */
package com.cyviren.perfecttools.jyzj.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.base.MBaseAdapter;
import com.cyviren.perfecttools.jyzj.bean.LbXiangQing;
import com.cyviren.perfecttools.jyzj.utils.AppUtils;

public class FragmentGiftsAdapter extends MBaseAdapter<LbXiangQing>{

	public FragmentGiftsAdapter(Context ctx) {
		super(ctx);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(currViews.get(position) == null){
			convertView=View.inflate(mContext, R.layout.item_lv_fragment_gifts, null);
			TextView lb_name_item=(TextView) convertView.findViewById(R.id.lb_name_item);
			TextView lb_sum_item=(TextView) convertView.findViewById(R.id.lb_sum_item);
			ProgressBar progress=(ProgressBar) convertView.findViewById(R.id.progress);
			TextView lingqulbanniu=(TextView) convertView.findViewById(R.id.lingqulbanniu);			
			// Both counts arrive as numeric strings; Integer.parseInt throws NumberFormatException
			// on anything else, such as an empty value.
			int max=Integer.parseInt(mData.get(position).getLblistsum());
			int progres=Integer.parseInt(mData.get(position).getLblistremain());
			lb_name_item.setText(mData.get(position).getLblbName());
			progress.setMax(max);
			progress.setProgress(progres);
			// When remaining exceeds the total, for example total 50 and remaining 80, the
			// percentage text is fixed at "0%". In both branches a zero percentage switches the
			// label to the alternate text; otherwise the label keeps the layout's text.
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
			convertView.setTag(mData.get(position));
		}
		return convertView;
	}

}
