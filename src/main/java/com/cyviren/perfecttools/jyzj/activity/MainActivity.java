/*
 * Home screen: a title bar with the game name, a right button that opens SettingActivity, and
 * HomeFragment placed in R.id.fragment_home.
 */
package com.cyviren.perfecttools.jyzj.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cyviren.perfecttools.jyzj.R;
import com.cyviren.perfecttools.jyzj.base.BaseFragmentActivity;
import com.cyviren.perfecttools.jyzj.consts.GameInfo;
import com.cyviren.perfecttools.jyzj.fragment.HomeFragment;

/**
 * 首页: 顶部设置按钮 + HomeFragment
 */
public class MainActivity extends BaseFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initTopLayout(false, GameInfo.gameName, true, false);
		rightBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, SettingActivity.class));
			}
		});
		// Only on first creation; after recreation the fragment manager restores the existing
		// fragment, and adding again would stack a second copy.
		if (savedInstanceState == null) {
			fragmentManager.beginTransaction().add(R.id.fragment_home, new HomeFragment()).commit();
		}
	}
}
