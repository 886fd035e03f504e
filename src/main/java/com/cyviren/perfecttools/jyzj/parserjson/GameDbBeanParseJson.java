/*
 * Parses a response with a "success" flag and an "items" array into GameDbBean objects taking
 * "class" and "pic", with missing fields as "". Items are read only when success is true. Text
 * that is not a JSON object leaves success false and the list empty.
 */
package com.cyviren.perfecttools.jyzj.parserjson;

import com.cyviren.perfecttools.jyzj.bean.GameDbBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 游戏数据库分类的解析类
 */
public class GameDbBeanParseJson {
	private boolean success = false;
	private List<GameDbBean> gameDbBeans = new ArrayList<GameDbBean>();

	public GameDbBeanParseJson(String jsonStr) {
		try {
			JSONObject json = new JSONObject(jsonStr);
			success = json.optBoolean("success", false);
			JSONArray items = json.optJSONArray("items");
			if (success && items != null) {
				for (int i = 0; i < items.length(); i++) {
					// Throws when an element is not an object; the catch then keeps the entries
					// already added, and success stays true.
					JSONObject obj = items.getJSONObject(i);
					GameDbBean bean = new GameDbBean();
					bean.dbClass = obj.optString("class");
					bean.dbPic = obj.optString("pic");
					gameDbBeans.add(bean);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public boolean isSuccess() {
		return success;
	}

	public List<GameDbBean> getGameDbBeans() {
		return gameDbBeans;
	}
}
