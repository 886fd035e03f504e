/*
 * Collects feedback text with optional QQ and phone entries, posts them together with the launch
 * intent's source extra, and reports the result. A click on the submit button trims the fields
 * into info, qq and phone, then http() opens the loading dialog and starts the POST with this
 * activity as the callback. textLoaded or textfail then send a message to handler. The handler
 * closes the loading dialog and either opens the success dialog, whose button finishes the
 * activity, or shows a failure toast.
 */
package com.cyviren.perfecttools.jyzj.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tortenex.gc.httprequesttest.HttpRequestMy;
import com.tortenex.gc.httprequesttest.HttpRequestParames;
import com.tortenex.gc.httprequesttest.RequestInte;
import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jyzj.consts.HttpCode;
import com.cyviren.perfecttools.jyzj.interfaces.CommMethod;
import com.cyviren.perfecttools.jyzj.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: UserFeedbackActivity
 * @Description: 用户反馈
 */
@SuppressLint("HandlerLeak")
public class UserFeedbackActivity extends BaseFragmentActivity implements CommMethod, OnClickListener,RequestInte{

	//控件
	private EditText feedback_content;
	private EditText edittext1;   // qq
	private EditText edittext2;   //手机
	private TextView button1;     //提交按钮

	//参数
	private String info;   //意见
	private String qq;     //qq
	private String phone;  //手机
	/**
	 * Read from the intent extra in onCreate; it is null when the launching intent carries no such
	 * extra, and it is sent as it is.
	 */
	private String source;  //来源
	private AlertDialog mDialog;  //loading dialog
	private AlertDialog mDialogs;  //反馈成功 dialog
	/**
	 * Result of the last parsed reply; false when the body is not valid JSON or has no usable
	 * success value.
	 */
	private boolean success;


	/**
	 * Message 1 means the server reported success and 2 means any kind of failure; both first
	 * dismiss the loading dialog opened in http(), so showDialog must have run before either
	 * message arrives.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			mDialog.dismiss();
			switch (msg.what) {

			case 1:
				showQQ("");
				break;
			case 2:
				Toast.makeText(UserFeedbackActivity.this, "\u53cd\u9988\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc", Toast.LENGTH_SHORT).show();
				break;
			}
		};
	};




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_feedback);
		source = getIntent().getStringExtra("source");
		initTopLayout(true, "\u610f\u89c1\u53cd\u9988", false, true);
		initView();
		setListening();
	}
	

	@Override
	public void initView() {
		//意见
		feedback_content=(EditText) findViewById(R.id.feedback_content);
		//qq
		edittext1=(EditText) findViewById(R.id.edittext1);
		//手机
		edittext2=(EditText) findViewById(R.id.edittext2);
		//提交按钮
		button1=(TextView) findViewById(R.id.button1);

	}

	@Override
	public void setListening() {
		button1.setOnClickListener(this);

	}

	/**
	 * 提交反馈
	 */
	public void http(){
		// With no network only a toast is shown: no loading dialog opens and no request is made.
		if(AppUtils.noNetwork(this)){
			AppUtils.nonetToast(this);
		}else{
			showDialog("\u6b63\u5728\u63d0\u4ea4...");
			HttpRequestMy request=HttpRequestMy.getSingleInstance();
			HttpRequestParames parames=new HttpRequestParames();
			List<NameValuePair> lists=new ArrayList<NameValuePair>();
			lists.add(new BasicNameValuePair("info", info));
			lists.add(new BasicNameValuePair("qq", qq));
			lists.add(new BasicNameValuePair("phone", phone));
			lists.add(new BasicNameValuePair("source", source));
			parames.setNameValuePairs(lists);
			parames.setUrl("http://api.tools.example/s100/feedbak");
			// The request code lets textLoaded tell this reply apart; the outcome arrives later
			// through textLoaded or textfail.
			request.post(parames, this, HttpCode.HTTP_POST_CODE_ONE);
			
		}
	}
	
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//提交按钮
		case R.id.button1:
			info=feedback_content.getText().toString().trim();
			// Whitespace-only input such as "   " trims to an empty string, so the field is
			// cleared and nothing is sent.
			if(info==null|| info.length()==0){
				feedback_content.setText("");
				Toast.makeText(this, "\u53cd\u9988\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a", Toast.LENGTH_SHORT).show();
			}else{
				qq=edittext1.getText().toString().trim();
				phone=edittext2.getText().toString().trim();
				http();

			}
			break;

		default:
			break;
		}

	}




	@Override
	public void textLoaded(String result, int requestCode) {
		// Replies with any other request code are ignored here, so they neither close the dialog
		// nor show a result.
		switch (requestCode) {
		case HttpCode.HTTP_POST_CODE_ONE:
			try {
				JSONObject jsonObject = new JSONObject(result);
				// A missing success key falls back to false, the same result as a parse failure.
				success=jsonObject.optBoolean("success",false);
			} catch (JSONException e) {
				e.printStackTrace();
				success = false;
			}
			if(success){
				handler.sendEmptyMessage(1);
			}else{
				handler.sendEmptyMessage(2);
			}
			break;
		}
		
	}

	@Override
	public void textfail(int requestCode, Exception exception) {
		// A transport error is reported the same way as a failure reported by the server.
		handler.sendEmptyMessage(2);
	}



	@Override
	@SuppressLint("InflateParams")
	public AlertDialog showDialog(String message) {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_loading, null);
		TextView txt = (TextView) view.findViewById(R.id.txt);
		txt.setText(message);
		mDialog = new AlertDialog.Builder(this).create();
		view.setPadding(12, 10, 12,0);
		mDialog.show();
		// The background is made fully transparent and the content replaced after show(), once the
		// dialog has built its default layout, so only the inflated view appears.
		mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		mDialog.getWindow().setContentView(view);
		// The back key can dismiss the dialog, but a touch outside it cannot.
		mDialog.setCancelable(true);
		mDialog.setCanceledOnTouchOutside(false);
		return mDialog;
	}
	
	
	/**
	 * 反馈成功提示，点击后关闭页面
	 */
	@SuppressLint("InflateParams")
	public void showQQ(String message){
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_user_feedback_shouqq, null);
		view.findViewById(R.id.feedbutton).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mDialogs != null) {
					if (mDialogs.isShowing()) {
						mDialogs.dismiss();
					}
				}
				// Closing the success dialog also ends the activity; the loading dialog was
				// already dismissed by the handler.
				finish();
			}
		});
		mDialogs = new AlertDialog.Builder(this).create(); 
		view.setPadding(20, 10, 20,0);
		mDialogs.show();
		mDialogs.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		mDialogs.getWindow().setContentView(view);
		mDialogs.setCancelable(true);
		mDialogs.setCanceledOnTouchOutside(false);
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

}
