/*
 * Parses a server-list reply. When the top-level success flag is true, each object of the "items"
 * array becomes a ServerListBean holding time, status, server and platform strings, and the list
 * is exposed along with the success flag.
 */
package com.cyviren.perfecttools.jyzj.parserjson;

import com.cyviren.perfecttools.jyzj.bean.ServerListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ServerListParserJson {
	private boolean success;
	private List<ServerListBean> list;

	public ServerListParserJson(String result) {
		try {
			list = new ArrayList<ServerListBean>();
			JSONObject jsonObject = new JSONObject(result);

			success = jsonObject.optBoolean("success", false);
			if (!success) {
				return;
			}
			JSONArray jsonArray = jsonObject.optJSONArray("items");
			if (jsonArray == null || jsonArray.length() == 0) {
				return;
			}

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject2 = jsonArray.getJSONObject(i);
				ServerListBean bean = new ServerListBean();
				// A missing key makes getString throw, and the catch then reports failure through
				// success while the list keeps the earlier entries. For example, two good items
				// followed by a bad third leave two beans and success false.
				bean.time = jsonObject2.getString("time");
				bean.status = jsonObject2.getString("status");
				bean.server = jsonObject2.getString("server");
				bean.platform = jsonObject2.getString("platform");
				list.add(bean);
			}

		} catch (Exception e) {
			e.printStackTrace();
			success = false;
		}
	}

	public List<ServerListBean> getList() {
		return list;
	}

	public boolean isSuccess() {
		return success;
	}

}
