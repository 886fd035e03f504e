/*
 * Base fragment that keeps its host activity from onAttach and switches between two views
 * subclasses assign: a loading indicator and an offline view.
 */
package com.cyviren.perfecttools.jyzj.base;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Fragment基类
 *
 */
public class BaseFragment extends Fragment {
	public Activity mActivity;
	/** 加载动画 */
	public View loading;
	/** 没网界面 */
	public View nonet;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	/**
	 * 断网显示控件
	 */
	public void nonet() {
		// loading and nonet must be assigned by the subclass before this or noloading runs, or the
		// call throws NullPointerException.
		loading.setVisibility(View.GONE);
		nonet.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏 加载条 nonet
	 */
	public void noloading() {
		loading.setVisibility(View.GONE);
		nonet.setVisibility(View.GONE);
	}
}
