/*
 * Parses the latest-guide JSON reply in its constructor. It stores the top-level "success" flag
 * and the "npi" string, and when success is true it turns each object in data.flag into a
 * ZuiXingGonglBean with its glId, glName, gldesc and gltime. The getters return the results, and
 * getCpi returns the value of the "npi" key.
 */
package com.cyviren.perfecttools.jyzj.parserjson;

import com.cyviren.perfecttools.jyzj.bean.ZuiXingGonglBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentUpToDateRaidersJSON {
    private boolean success;
    private String cpi;
    private List<ZuiXingGonglBean> list;

    public FragmentUpToDateRaidersJSON(String result){
        try {
            // The list is created before parsing, so getList returns an empty list rather than
            // null when the reply fails, lacks data.flag or cannot be parsed.
            list = new ArrayList<ZuiXingGonglBean>();
            JSONObject jsonObject = new JSONObject(result);
            success = jsonObject.optBoolean("success", false);
            cpi = jsonObject.optString("npi");
            JSONObject jObject = jsonObject.optJSONObject("data");

            if (success){
                //最新攻略
                JSONArray jsonArray_zh=jObject.optJSONArray("flag");
                if(jsonArray_zh==null||jsonArray_zh.length()==0) {
                    return;
                }
                for (int i = 0; i < jsonArray_zh.length(); i++) {
                    JSONObject job = jsonArray_zh.getJSONObject(i);
                    ZuiXingGonglBean fGl =new ZuiXingGonglBean();
                    // optString yields an empty string for a missing key, so an entry without
                    // gltime is still added.
                    fGl.setGlId(job.optString("glId"));
                    fGl.setGlName(job.optString("glName"));
                    fGl.setGldesc(job.optString("gldesc"));
                    fGl.setGltime(job.optString("gltime"));
                    list.add(fGl);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public List<ZuiXingGonglBean> getList(){
        return list;
    }

    public boolean isSuccess(){
        return success;
    }

    public String getCpi(){
        return cpi;
    }

}
