/*
 * Checks that the two course entries on the home grid each open CourseActivity titled with their
 * type and listing four courses. Tapping the second course must start an article page whose URL
 * and title carry through to BaseWebviewActivity.
 */
package com.cyviren.perfecttools.jyzj.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.cyviren.perfecttools.jyzj.GuideTestCase;
import com.cyviren.perfecttools.jyzj.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import guideapi.GuideApiServer;

public class CourseActivityTest extends GuideTestCase {

	@Test
	public void eachHomeEntryListsItsOwnCourses() throws Exception {
		MainActivity home = Robolectric.setupActivity(MainActivity.class);
		GridView entries = (GridView) home.findViewById(R.id.gv_home);
		String[] types = { "新手入门", "高手进阶" };
		for (int t = 0; t < 2; t++) {
			// Grid positions 5 and 6 are the two course entries, in the order of types.
			entries.performItemClick(null, 5 + t, 5 + t);
			CourseActivity activity = Robolectric.buildActivity(CourseActivity.class,
					shadowOf(home).getNextStartedActivity()).setup().get();
			assertEquals(types[t], activity.titleTv.getText().toString());
			final GridView gv = (GridView) activity.findViewById(R.id.gv_course_list);
			// Courses load asynchronously, so the adapter only appears once the response arrives.
			waitUntil(() -> gv.getAdapter() != null);
			assertEquals(4, gv.getAdapter().getCount());

			gv.performItemClick(gv.getAdapter().getView(1, null, gv), 1, 1);
			Intent article = shadowOf(activity).getNextStartedActivity();
			// News id of the second course: 3002 for the first type, 3006 for the second.
			String id = String.valueOf(3002 + 4 * t);
			assertEquals("http://api.gameguide.example/s100/newhtmldetail?gameid=jyzj&newsid=" + id,
					article.getStringExtra("url"));
			String title = ((TextView) gv.getAdapter().getView(1, null, gv).findViewById(R.id.course_item_name)).getText().toString();
			assertEquals(title, article.getStringExtra("title"));
			// Ties the shown title to the server's article data, not only to the intent.
			assertEquals(GuideApiServer.data().getAsJsonObject("articles").getAsJsonObject(id).get("title").getAsString(), title);

			BaseWebviewActivity page = Robolectric.buildActivity(BaseWebviewActivity.class, article).setup().get();
			assertEquals(title, page.titleTv.getText().toString());
			assertEquals(article.getStringExtra("url"), shadowOf((WebView) page.findViewById(R.id.detail_webview)).getLastLoadedUrl());
		}
	}
}
