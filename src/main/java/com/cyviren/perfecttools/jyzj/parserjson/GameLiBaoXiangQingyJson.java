/*
 * Parses a gift-claim reply into a GiftsGetBean, which is built only when the top-level success
 * flag is true, so getgLiBaoGet returns null for a failed or unparsable reply.
 */
package com.cyviren.perfecttools.jyzj.parserjson;

import com.cyviren.perfecttools.jyzj.bean.GiftsGetBean;

import org.json.JSONObject;

public class GameLiBaoXiangQingyJson {
	private boolean success = false;
	private String npi;
	private GiftsGetBean gLiBaoGet;
	
	
	public GameLiBaoXiangQingyJson(String content) {
		
		try {
			JSONObject jsonObject = new JSONObject(content);
			success = jsonObject.optBoolean("success", false);
			npi=jsonObject.optString("npi", "");
			if (success) {
				gLiBaoGet=new GiftsGetBean();
				gLiBaoGet.setMsg(jsonObject.optString("msg"));
				// The bean receives success as a string through optString, so a boolean true
				// arrives as "true".
				gLiBaoGet.setSuccess(jsonObject.optString("success"));
				gLiBaoGet.setLibaoName(jsonObject.optString("libaoName"));// 获取礼包名称
				gLiBaoGet.setLibaocount(jsonObject.optString("libaocount"));
				gLiBaoGet.setLibaonum(jsonObject.optString("libaonum"));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public String getNpi(){
		return npi;
	}
	public GiftsGetBean getgLiBaoGet(){
		return gLiBaoGet;
	}
	public boolean isSuccess() {
		return success;
	}

}
