/*
 * List adapter for LbzxBean records. Each row shows the game image, the name joined with the
 * getLbdata() value, the gift name and the code. It has one button that copies the code and
 * another that deletes the record. Deleting calls AppUtils.removeGift, drops the bean from mData
 * and asks the list to refresh.
 */
package com.cyviren.perfecttools.jyzj.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.base.MBaseAdapter;
import com.cyviren.perfecttools.jyzj.bean.LbzxBean;
import com.cyviren.perfecttools.jyzj.utils.AppUtils;

public class ActivityGiftsRecordNoAdapter extends MBaseAdapter<LbzxBean> {

	public ActivityGiftsRecordNoAdapter(Context ctx) {
		super(ctx);
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (null == currViews.get(position)) {
			View view = mInflater.inflate(R.layout.item_lv_uc_gift_no, null);
			ImageView gamepic = (ImageView) view.findViewById(R.id.l_i_uc_gift_no_icon);
			TextView gamename = (TextView) view.findViewById(R.id.l_i_uc_gift_no_gamename);
			TextView gifttype = (TextView) view.findViewById(R.id.l_i_uc_gift_no_gifttype);
			TextView giftno = (TextView) view.findViewById(R.id.l_i_uc_gift_no_giftno);
			TextView copybtn = (TextView) view.findViewById(R.id.l_i_uc_gift_no_copybtn);
			TextView detelebtn = (TextView) view.findViewById(R.id.l_i_uc_gift_no_detelebtn);

			imageLoader.displayImage(mData.get(position).getLbgamePic(), gamepic);
			// Name and the getLbdata() value are joined with four spaces into one line.
			gamename.setText(mData.get(position).getLbgameName() + "    " + mData.get(position).getLbdata());
			gifttype.setText(mData.get(position).getLbname());
			giftno.setText("\u9886\u53d6\u7801\uff1a" + mData.get(position).getLbstring());
			
			// Both buttons carry the bean as their tag, so each listener acts on the item it was
			// built for rather than on a position.
			copybtn.setTag(mData.get(position));
			copybtn.setOnClickListener(new OnClickListener() {

				// android.text.ClipboardManager is the deprecated clipboard class, hence the
				// suppressed warning; setText replaces the clipboard content with the code.
				@SuppressWarnings("deprecation")
				@Override
				public void onClick(View v) {

					LbzxBean data = (LbzxBean) v.getTag();
					ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(data.getLbstring());
					Toast.makeText(mContext, "\u8d26\u53f7\u5df2\u590d\u5236\u5230\u7c98\u8d34\u677f" + data.getLbstring(), Toast.LENGTH_SHORT).show();

				}
			});
			
			detelebtn.setTag(mData.get(position));
			detelebtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					LbzxBean data = (LbzxBean) v.getTag();
					// The record is removed through AppUtils first, then from this adapter's list,
					// and notifyDataSetChanged makes the list view redraw.
					AppUtils.removeGift(data);
					
					mData.remove(data);
					notifyDataSetChanged();
					
				}
			});
			
			currViews.put(position, view);
		}
		return currViews.get(position);

	}

}
