/*
 * A settings menu whose four rows are wired in initView and setListening to one click handler.
 * Three rows open other screens. The version row checks the network, shows a loading dialog and
 * starts a forced update check, and the update listener later toasts when there is no new version
 * and closes the dialog.
 */
package com.cyviren.perfecttools.jyzj.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jyzj.utils.AppUtils;
import com.cyviren.perfecttools.jyzj.utils.GetSystemInfo;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class SettingActivity extends BaseFragmentActivity implements View.OnClickListener{
	private View giftsLayout;
	private View versionLayout;
	private View aboutUsLayout;
	private View feedbackLayout;
	private AlertDialog mDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initTopLayout(true, "设置", false, true);
        initView();
        setListening();
    }


	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// The gift-record and about-us rows just open their screens. The feedback row also passes
		// a fixed "source" extra.
		case R.id.f_uc_gifts:startActivity(new Intent(this,GiftsRecordActivity.class));break;
		case R.id.f_uc_feedback:
			startActivity(new Intent(this,UserFeedbackActivity.class).putExtra("source", "qxz"));
			break;
		case R.id.f_uc_version:
			// 0 表示无网络
			if(GetSystemInfo.getNetWorkType(SettingActivity.this)==0)AppUtils.nonetToast(SettingActivity.this);
			else{
				// The dialog is created before the update check starts, so mDialog is set by the
				// time the listener dismisses it.
				showDialog();
				UmengUpdateAgent.forceUpdate(this);
				// Whatever the update status, the dialog is dismissed. The toast appears only for
				// status 1.
				UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
									@Override
									public void onUpdateReturned(int updateStatus,
											UpdateResponse updateInfo) {
										// 1 表示没有新版本
										if(updateStatus==1){
											Toast.makeText(SettingActivity.this, "未发现新版本", Toast.LENGTH_SHORT).show();
										}
										mDialog.dismiss();
									}
								});
			}
			break;
		case R.id.f_uc_about_us:startActivity(new Intent(this,AboutUsActivity.class));break;
		}
	}
	
	/**
	 * 显示loadingDialog
	 */
	@SuppressLint("InflateParams")
	public void  showDialog(){
		// No dialog is shown once the activity is finishing, so a dialog is never attached to a
		// closing window.
		if(!this.isFinishing()){
			View v=LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
			mDialog =new AlertDialog.Builder(this).create();
			v.setPadding(12, 10, 12, 0);
			// The window's content is replaced after show(), because the dialog installs its own
			// layout when it is first shown. A transparent background then leaves only the
			// inflated loading view visible. The back key can cancel the dialog, but a touch
			// outside it cannot.
			mDialog.show();
			mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));	
			mDialog.getWindow().setContentView(v);
			mDialog.setCancelable(true);
			mDialog.setCanceledOnTouchOutside(false);
		}
	}


	public void initView() {
		giftsLayout=findViewById(R.id.f_uc_gifts);
		versionLayout=findViewById(R.id.f_uc_version);
		aboutUsLayout=findViewById(R.id.f_uc_about_us);
		feedbackLayout=findViewById(R.id.f_uc_feedback);
	}


	public void setListening() {
		giftsLayout.setOnClickListener(this);
		versionLayout.setOnClickListener(this);
		aboutUsLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
	}

}
