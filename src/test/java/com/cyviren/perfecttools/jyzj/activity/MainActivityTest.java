/*
 * Checks each of the eight home grid entries for its label and the activity it starts, then checks
 * the settings button.
 */
package com.cyviren.perfecttools.jyzj.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.cyviren.perfecttools.jyzj.GuideTestCase;
import com.cyviren.perfecttools.jyzj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends GuideTestCase {

	@Test
	public void homeEntriesAndSettingsOpenTheirScreens() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		GridView grid = (GridView) activity.findViewById(R.id.gv_home);
		// screens and labels are parallel arrays indexed by grid position.
		Class<?>[] screens = { NewsActivity.class, GiftsListActivity.class, GameDbActvity.class,
				StrategyListActivity.class, ProfessionActivity.class, CourseActivity.class, CourseActivity.class,
				ServerListActivity.class };
		String[] labels = { "资讯", "礼包", "数据库", "攻略", "门派", "新手入门", "高手进阶", "开服列表" };
		// The grid must hold exactly these eight entries.
		assertEquals(8, grid.getAdapter().getCount());
		for (int i = 0; i < 8; i++) {
			TextView label = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.gv_item_lable);
			assertEquals(labels[i], label.getText().toString());
			grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
			// getNextStartedActivity takes the intent off Robolectric's queue, so each loop turn
			// sees only its own click.
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			// Both course entries start CourseActivity and are told apart by a type extra equal to
			// their label.
			if (screens[i] == CourseActivity.class) {
				assertEquals(labels[i], started.getStringExtra("type"));
			}
		}
		activity.findViewById(R.id.i_t_l_right_setting_btn).performClick();
		assertEquals(SettingActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
