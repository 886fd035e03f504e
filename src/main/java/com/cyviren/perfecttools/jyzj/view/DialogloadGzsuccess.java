/*
 * Inflates a success layout and shows it at once in an AlertDialog with a transparent window
 * background; its button, or close, dismisses the dialog if it is showing.
 */
package com.cyviren.perfecttools.jyzj.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.cyviren.perfecttools.jyzj.R;

public class DialogloadGzsuccess {
	Context context;
	private AlertDialog mDialog;

	public DialogloadGzsuccess(Context context) {
		this.context = context;
		showDialog();
	}

	public void showDialog() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_gc_success, null);
		view.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				//关闭
				if (mDialog.isShowing()) {
					mDialog.dismiss();
				}

			}
		});
		mDialog = new AlertDialog.Builder(context).create();
		view.setPadding(12, 10, 12, 0);
		// The content view is set after show() so the layout replaces the dialog's default
		// content; any exception while showing is only printed.
		try {
			mDialog.show();
			mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			mDialog.getWindow().setContentView(view);
			mDialog.setCancelable(true);
			mDialog.setCanceledOnTouchOutside(false);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	public void close(){
		if (mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}
	

}
