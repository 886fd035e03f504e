/*
 * Parses a course-list JSON reply in the constructor and exposes the result through two getters:
 * success holds the top-level "success" flag, and the list holds one CourseListBean per entry of
 * the "data" array, with id and title copied as strings.
 */
package com.cyviren.perfecttools.jyzj.parserjson;

import com.cyviren.perfecttools.jyzj.bean.CourseListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseListParserJson {
	private boolean success;
	private List<CourseListBean> list;

	/**
	 * The list is created before parsing, so getList never returns null. Any parse error is
	 * printed and swallowed, so the list keeps whatever entries were added before the failure and
	 * success keeps the value already read.
	 */
	public CourseListParserJson(String result) {
		try {
			list = new ArrayList<CourseListBean>();
			JSONObject jsonObject = new JSONObject(result);

			success = jsonObject.optBoolean("success", false);
			if (!success) {
				return;
			}
			JSONArray jsonArray = jsonObject.optJSONArray("data");
			if (jsonArray == null || jsonArray.length() == 0) {
				return;
			}

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject2 = jsonArray.getJSONObject(i);
				CourseListBean bean = new CourseListBean();
				bean.id = jsonObject2.getString("id");
				bean.title = jsonObject2.getString("title");
				list.add(bean);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public List<CourseListBean> getList() {
		return list;
	}

	public boolean isSuccess() {
		return success;
	}

}
