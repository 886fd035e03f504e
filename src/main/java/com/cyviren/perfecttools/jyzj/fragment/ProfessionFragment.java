/*
 * Shows one profession: an image, a description and, for each skill group, a title above a flowing
 * row of underlined skill links. setData stores the item in the fragment's arguments, and
 * onCreateView reads it back from them, so setData must be called before the view is created. Each
 * link carries its news id as a view tag, and onClick uses it to open a detail page in
 * BaseWebviewActivity.
 */
package com.cyviren.perfecttools.jyzj.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.activity.BaseWebviewActivity;
import com.cyviren.perfecttools.jyzj.base.BaseFragment;
import com.cyviren.perfecttools.jyzj.bean.ProfessionBean;
import com.cyviren.perfecttools.jyzj.utils.AppUtils;
import com.cyviren.perfecttools.jyzj.view.FlowLayout;
import com.squareup.picasso.Picasso;

public class ProfessionFragment extends BaseFragment implements View.OnClickListener{

	private ImageView imgIv;
	private TextView descTv;
	private LinearLayout skillsLayout;
	private ProfessionBean.ProfessionItems data;
	/**
	 * One LayoutParams instance is shared by every skill link, giving each one 30 px of right
	 * margin and 5 px of bottom margin.
	 */
	private LinearLayout.LayoutParams lp;
	
	@Override
	@SuppressLint("InflateParams")
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_profession, null);
		initView(view);
		data = (ProfessionBean.ProfessionItems) getArguments().getSerializable("data");
		// lp is built before initData runs, because every link created there uses it.
		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);  
        lp.setMargins(0, 0, 30, 5);  
		initData();
		return view;
	}

	private void initData() {
		Picasso.with(mActivity).load(Uri.parse(data.img)).placeholder(R.drawable.default_profession_img).into(imgIv);
		
		descTv.setText(data.desc);
		
		// Each group inflates its own row layout; its title goes in the row's TextView and its
		// skills go in the row's FlowLayout, which lets them wrap.
		for (ProfessionBean.ProfessionItem item : data.items) {
			View view = View.inflate(mActivity, R.layout.item_profession_skill, null);
			TextView skillItemTv = (TextView) view.findViewById(R.id.tv_skill_item);
			skillItemTv.setText(item.title);
			FlowLayout skillFlowLayout = (FlowLayout) view.findViewById(R.id.fl_skill);
			TextView textView;
			for (ProfessionBean.SkillItem skillItem : item.list) {
				textView = new TextView(mActivity);
				// Wrapping in u tags underlines the text, and any markup inside art is rendered as
				// HTML too.
				textView.setText(Html.fromHtml("<u>"+skillItem.art+"</u>"));
				textView.setLayoutParams(lp);
				// The size is given in raw pixels, using whatever AppUtils.dip2px returns for 7.
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtils.dip2px(mActivity, 7.0F));
				// The tag holds the news id that onClick casts back to a String.
				textView.setTag(skillItem.newsid);
				textView.setOnClickListener(this);
				skillFlowLayout.addView(textView);
			}
			
			skillsLayout.addView(view);
		}
		
	}

	private void initView(View view) {
		imgIv = (ImageView) view.findViewById(R.id.iv_profession);
		descTv = (TextView) view.findViewById(R.id.tv_profession_des);
		skillsLayout = (LinearLayout) view.findViewById(R.id.ll_skills);
	}

	public void setData(ProfessionBean.ProfessionItems data) {
		this.data = data;
		Bundle args = new Bundle();
		// Storing the item in the arguments Bundle lets the framework hand it back to a recreated
		// fragment, where onCreateView reads it.
		args.putSerializable("data", data);
		setArguments(args);
	}
	
	private void moveToWebviewActivity(String id,String title) {
		Intent intent = new Intent();
		// The news id is appended to the query string as given, with no encoding.
		intent.putExtra("url", "http://api.gamehub.example/s100/newhtmldetail?gameid=jyzj&newsid="+id);
		intent.putExtra("title", title);
		intent.setClass(mActivity, BaseWebviewActivity.class);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		moveToWebviewActivity((String) v.getTag(),"攻略详情");
	}

}
