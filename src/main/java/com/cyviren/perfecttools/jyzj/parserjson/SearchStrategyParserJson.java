/*
 * Parses a strategy-search reply. When the top-level success flag is true, each object of the
 * "cxjg" array becomes a SearchStrategyBean with title, aid and date, and getCpi returns the
 * top-level "npi" string.
 */
package com.cyviren.perfecttools.jyzj.parserjson;

import com.cyviren.perfecttools.jyzj.bean.SearchStrategyBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchStrategyParserJson {
	private boolean success;
	private List<SearchStrategyBean> list;
	private String cpi;

	public SearchStrategyParserJson(String result) {
		try {
			list = new ArrayList<SearchStrategyBean>();
			JSONObject jsonObject = new JSONObject(result);

			success = jsonObject.optBoolean("success", false);
			cpi=jsonObject.optString("npi");
			if (!success) {
				return;
			}

			JSONArray jsonArray = jsonObject.optJSONArray("cxjg");
			if (jsonArray == null || jsonArray.length() == 0) {
				return;
			}

			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject2 = jsonArray.getJSONObject(i);
				SearchStrategyBean bean = new SearchStrategyBean();
				// getString throws when any of these three keys is missing. The catch then sets
				// success to false but keeps the beans already added, and the list is non-null in
				// every case.
				bean.title = jsonObject2.getString("title");
				bean.aid = jsonObject2.getString("aid");
				bean.date = jsonObject2.getString("date");
				list.add(bean);
			}

		} catch (Exception e) {
			e.printStackTrace();
			success = false;
		}
	}

	public List<SearchStrategyBean> getList() {
		return list;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getCpi(){
		return cpi;
	}
}
