/*
 * Opens the sect screen from home grid position 4 and waits for four sect tabs. It checks the
 * first page's picture, description and skill groups, and how the skill chips wrap at a forced
 * narrow width. It also checks that tapping a skill opens BaseWebviewActivity with the article
 * URL, and that content is still there after the activity is recreated. The xhdpi qualifier fixes
 * density at 2, and the pixel numbers below depend on it.
 */
package com.cyviren.perfecttools.jyzj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyviren.perfecttools.jyzj.GuideTestCase;
import com.cyviren.perfecttools.jyzj.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import guideapi.GuideApiServer;

public class ProfessionActivityTest extends GuideTestCase {

	@Test
	@Config(qualifiers = "xhdpi")
	public void oneTabPerSectWithTextPictureAndSkills() throws Exception {
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		((GridView) home.findViewById(R.id.gv_home)).performItemClick(null, 4, 4);
		ActivityController<ProfessionActivity> controller = Robolectric.buildActivity(ProfessionActivity.class,
				shadowOf(home).getNextStartedActivity()).setup();
		ProfessionActivity activity = controller.get();
		final ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.psts_profession)).getChildAt(0);
		// Tabs are built from the server reply, so the strip's first child is polled until it
		// holds all four.
		waitUntil(() -> tabs.getChildCount() == 4);
		String[] sects = { "少林", "武当", "峨眉", "唐门" };
		for (int i = 0; i < 4; i++) {
			assertEquals(sects[i], ((TextView) tabs.getChildAt(i)).getText().toString());
		}
		ViewPager vp = (ViewPager) activity.findViewById(R.id.vp_profession);
		View page = ((FragmentPagerAdapter) vp.getAdapter()).getItem(0).getView();
		final ImageView picture = (ImageView) page.findViewById(R.id.iv_profession);
		// Picasso 把结果攒批(200ms)后交给主线程
		waitUntil(() -> {
			// Each poll advances the main looper 200ms, so the batched image result reaches the
			// view before its drawable class name is compared.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			return picture.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
		});
		// Exactly one recorded request for the picture shows it was fetched once.
		assertEquals(1, GuideApiServer.recorded("sect1.png").size());
		assertTrue(((TextView) page.findViewById(R.id.tv_profession_des)).getText().toString().startsWith("天下武功出少林"));

		ViewGroup groups = (ViewGroup) page.findViewById(R.id.ll_skills);
		// Two skill groups are expected; only the first one's title and chips are checked.
		assertEquals(2, groups.getChildCount());
		assertEquals("招式套路", ((TextView) groups.getChildAt(0).findViewById(R.id.tv_skill_item)).getText().toString());
		ViewGroup skills = (ViewGroup) groups.getChildAt(0).findViewById(R.id.fl_skill);
		assertEquals(3, skills.getChildCount());
		TextView first = (TextView) skills.getChildAt(0), second = (TextView) skills.getChildAt(1);
		assertEquals("罗汉拳", first.getText().toString());
		assertEquals(14f, first.getTextSize(), 0f);// 7dp, 密度2
		// 一行放得下: 左右排列, 间隔为右边距30
		assertEquals(first.getTop(), second.getTop());
		assertEquals(first.getRight() + 30, second.getLeft());
		// 窄到一行只放一个: 换行, 行距为下边距5
		int narrow = View.MeasureSpec.makeMeasureSpec(first.getWidth() + 40, View.MeasureSpec.EXACTLY);
		// An UNSPECIFIED height lets the chip layout grow to as many rows as the wrap needs.
		skills.measure(narrow, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// The manual measure alone does not move the children; layout places them at the new
		// positions that are checked next.
		skills.layout(0, 0, skills.getMeasuredWidth(), skills.getMeasuredHeight());
		assertEquals(first.getLeft(), second.getLeft());
		assertEquals(first.getBottom() + 5, second.getTop());

		// The second chip is tapped because its link carries newsid 4002.
		second.performClick();
		Intent article = shadowOf(activity).getNextStartedActivity();
		assertEquals(BaseWebviewActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("http://api.gamehub.example/s100/newhtmldetail?gameid=jyzj&newsid=4002", article.getStringExtra("url"));
		assertEquals("攻略详情", article.getStringExtra("title"));

		// 页面重建(旋转, 进程恢复)后各门派页仍有内容
		controller.recreate();
		// After recreate the controller holds the new activity, so the pager is looked up again
		// instead of reusing the old views.
		final ViewGroup restored = (ViewGroup) controller.get().findViewById(R.id.vp_profession);
		waitUntil(() -> restored.findViewById(R.id.tv_profession_des) != null);
		assertTrue(((TextView) restored.findViewById(R.id.tv_profession_des)).getText().toString().startsWith("天下武功出少林"));
	}
}
