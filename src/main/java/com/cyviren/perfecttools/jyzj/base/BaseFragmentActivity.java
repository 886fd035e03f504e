/*
 * Base for screens built on the support FragmentActivity: onCreate registers the activity with
 * MyApplication and caches the context and FragmentManager, and onResume and onPause forward to
 * MobclickAgent analytics. The initTopLayout overloads look up the header views by id, so a
 * subclass must call one after setContentView with a layout holding those ids. The toast helpers
 * share one Toast instance, and nonet, loading and noloading switch two views that the subclass
 * itself must assign. showDialog builds a loading dialog that the caller later dismisses.
 */
package com.cyviren.perfecttools.jyzj.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cyviren.perfecttools.jyzj.MyApplication;
import com.cyviren.perfecttools.jyzj.R;
import com.umeng.analytics.MobclickAgent;

/**
 * FragmentActivity基类
 *
 */
public class BaseFragmentActivity extends FragmentActivity {
	public MyApplication application;
	public Context mContext;
	public FragmentManager fragmentManager;
	/** 左上角按钮 */
	public View leftBtn;
	/** 右上角按钮 */
	public View rightBtn;
	/** 标题 */
	public TextView titleTv;
	/** 标题输入框 */
	public EditText titleEt;
	/** 加载动画 */
	public View loading;
	/** 没网界面 */
	public View nonet;
	/**
	 * Shared by all four toast methods and created on first use, so a new message replaces the one
	 * on screen instead of queuing behind it.
	 */
	private Toast mToast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;
		application = MyApplication.getInstance();
		application.addActivity(this);
		fragmentManager = getSupportFragmentManager();
	}

	/**
	 * A subclass overriding onPause or onResume must call super so each MobclickAgent pause stays
	 * paired with its resume.
	 */
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * 初始化头部布局
	 * 
	 * @param isShowLeft
	 *            是否显示左部
	 * @param isShowTitleTv
	 *            是否显示title
	 * @param isShowRight
	 *            是否显示右侧按钮
	 * @param isInvisibility
	 *            是否隐藏
	 */
	private void initTopLayout(boolean isShowLeft, boolean isShowTitleTv,
			boolean isShowRight, boolean isInvisibility) {
		// findViewById returns null if the current content view lacks these ids, and the
		// setVisibility calls below would then throw a NullPointerException.
		leftBtn = findViewById(R.id.i_t_l_left_btn);
		titleTv = (TextView) findViewById(R.id.i_t_l_title);
		titleEt = (EditText) findViewById(R.id.i_t_l_search_edittext);
		rightBtn = findViewById(R.id.i_t_l_right_setting_btn);

		// Flags only ever set VISIBLE or INVISIBLE; a false flag leaves the view at the visibility
		// its layout declares, so nothing here hides a view the layout shows.
		if (isShowLeft) {
			leftBtn.setVisibility(View.VISIBLE);
		}
		if (isShowTitleTv) {
			titleTv.setVisibility(View.VISIBLE);
		} else {
			titleEt.setVisibility(View.VISIBLE);
		}
		// isShowRight is checked last, so with isInvisibility and isShowRight both true the right
		// button ends VISIBLE.
		if (isInvisibility) {
			rightBtn.setVisibility(View.INVISIBLE);
		}
		if (isShowRight) {
			rightBtn.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 初始化顶部布局
	 * 
	 * @param isShowLeft
	 *            是否显示左按钮 true 显示 false 不显示
	 * @param leftisInvisibility
	 *            左按钮 是否隐藏 true 隐藏 fasle 显示
	 * @param rightisInvisibility
	 *            右按钮是否隐藏 true 隐藏 fasle 显示
	 * @param isShowTitleTv
	 *            是否显示title true 显示 false 显示输入框
	 * @param isShowRight
	 *            是否显示右按钮 true 显示 false 不显示
	 */
	private void initTopLayout(boolean isShowLeft, boolean leftisInvisibility,
			boolean isShowTitleTv, boolean isShowRight,
			boolean rightisInvisibility) {
		leftBtn = findViewById(R.id.i_t_l_left_btn);
		titleTv = (TextView) findViewById(R.id.i_t_l_title);
		titleEt = (EditText) findViewById(R.id.i_t_l_search_edittext);
		rightBtn = findViewById(R.id.i_t_l_right_setting_btn);

		if (isShowLeft) {
			leftBtn.setVisibility(View.VISIBLE);
		}
		if (isShowTitleTv) {
			titleTv.setVisibility(View.VISIBLE);
		} else {
			titleEt.setVisibility(View.VISIBLE);
		}
		// The left hide flag is checked after the show flag, so isShowLeft and leftisInvisibility
		// both true end INVISIBLE, while on the right isShowRight still wins over
		// rightisInvisibility.
		if (leftisInvisibility) {
			leftBtn.setVisibility(View.INVISIBLE);
		}
		if (rightisInvisibility) {
			rightBtn.setVisibility(View.INVISIBLE);
		}
		if (isShowRight) {
			rightBtn.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置左右按钮点击事件 ,左按钮默认finish 右按钮先不设事件
	 * 
	 * @param isShowLeft
	 *            true 显示 false 隐藏
	 * @param isShowRight
	 *            true 显示 false 隐藏
	 * @param title
	 *            标题
	 * @param isInvisibility
	 *            右按钮是否隐藏 true 隐藏 fasle 显示
	 */
	public void initTopLayout(boolean isShowLeft, String title,
			boolean isShowRight, boolean isInvisibility) {
		// Passes true for isShowTitleTv, so this form shows the title TextView and never the
		// search box; the right button gets no listener.
		initTopLayout(isShowLeft, true, isShowRight, isInvisibility);
		titleTv.setText(title);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 设置左右按钮点击事件 ,左按钮默认finish 右按钮先不设事件
	 * 
	 * @param isShowLeft
	 *            true 显示 false 隐藏
	 * @param leftisInvisibility
	 *            左按钮 是否隐藏 true 隐藏 fasle 显示
	 * @param isShowRight
	 *            true 显示 false 隐藏
	 * @param rightisInvisibility
	 *            右按钮是否隐藏 true 隐藏 fasle 显示
	 * @param title
	 *            标题
	 */
	public void initTopLayout(boolean isShowLeft, boolean leftisInvisibility,
			String title, boolean isShowRight, boolean rightisInvisibility) {
		initTopLayout(isShowLeft, leftisInvisibility, true, isShowRight,
				rightisInvisibility);
		titleTv.setText(title);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void initTopLayout(boolean isShowLeft, boolean enable,
			boolean rightisInvisibility) {
		// Resolves to the private four-boolean overload with isShowTitleTv and isShowRight false,
		// so the search EditText is shown and the right button only changes when
		// rightisInvisibility is true.
		initTopLayout(isShowLeft, false, false, rightisInvisibility);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 显示Toast
	 * 
	 */
	public void showToast(String msg) {
		// Null, empty and whitespace-only messages return before the shared toast is touched.
		if (msg == null || msg.trim().equals(""))
			return;
		if (mToast == null) {
			// Only this first message is trimmed; later ones reach setText as given. This path
			// uses the application context, showToastLongTime the activity, and whichever runs
			// first creates the toast.
			mToast = Toast.makeText(getApplicationContext(), msg.trim(),
					Toast.LENGTH_SHORT);
		} else {
			mToast.setText(msg);
			// Duration is reset on every reuse because showToastLongTime may have left the shared
			// toast at LENGTH_LONG.
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.show();
	}

	/**
	 * 显示Toast
	 * 
	 * @param resId
	 */
	public void showToast(int resId) {
		// getString throws Resources.NotFoundException for an id that is not a string resource.
		String msg = getResources().getString(resId);
		showToast(msg);
	}

	/**
	 * 显示Toast，且时间是LENGTH_LONG
	 * 
	 */
	public void showToastLongTime(String msg) {
		if (msg == null || msg.trim().equals(""))
			return;
		if (mToast == null) {
			mToast = Toast.makeText(this, msg.trim(), Toast.LENGTH_LONG);
		} else {
			mToast.setText(msg);
			mToast.setDuration(Toast.LENGTH_LONG);
		}
		mToast.show();
	}

	/**
	 * 显示Toast
	 * 
	 */
	public void showToastLongTime(int resId) {
		String msg = getResources().getString(resId);
		showToastLongTime(msg);
	}

	/**
	 * 断网显示控件
	 */
	public void nonet() {
		// Nothing in this class assigns loading or nonet; unless a subclass sets both, this and
		// the two methods below only log an error.
		if (loading != null && nonet != null) {
			loading.setVisibility(View.GONE);
			nonet.setVisibility(View.VISIBLE);
		} else {
			Log.e("baseFragmentActivity", "view is null");
		}
	}

	/**
	 * 加载条显示控件
	 */
	public void loading() {
		if (loading != null && nonet != null) {
			loading.setVisibility(View.VISIBLE);
			nonet.setVisibility(View.GONE);
		} else {
			Log.e("baseFragmentActivity", "view is null");
		}
	}

	/**
	 * 隐藏 加载条 nonet
	 */
	public void noloading() {
		if (loading != null && nonet != null) {
			loading.setVisibility(View.GONE);
			nonet.setVisibility(View.GONE);
		} else {
			Log.e("baseFragmentActivity", "view is null");
		}
	}

	@SuppressLint("InflateParams")
	public AlertDialog showDialog(String message) {
		// Returns null while the activity is finishing, so callers must check the result before
		// using it.
		if (!isFinishing()) {
			AlertDialog mDialog;
			// Inflated with a null parent, which the InflateParams suppression covers; the message
			// goes into the R.id.txt view of dialog_loading.
			View view = LayoutInflater.from(this).inflate(
					R.layout.dialog_loading, null);
			TextView txt = ((TextView) view.findViewById(R.id.txt));
			txt.setText(message);
			mDialog = new AlertDialog.Builder(this).create();
			view.setPadding(12, 10, 12, 0);
			// show() comes before getWindow().setContentView because the dialog installs its own
			// layout when first shown and would replace the custom view; ColorDrawable(0) makes
			// the frame transparent.
			mDialog.show();
			mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			mDialog.getWindow().setContentView(view);
			// Back cancels the dialog but a touch outside does not; the caller holding the
			// returned reference dismisses it.
			mDialog.setCancelable(true);
			mDialog.setCanceledOnTouchOutside(false);
			return mDialog;
		}
		return null;
	}
}
