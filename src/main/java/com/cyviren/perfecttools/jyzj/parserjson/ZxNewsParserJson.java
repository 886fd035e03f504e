/*
 * Parses a news-list reply. The constructor reads success and npi, and on success it fills a
 * GamePutongBean from the top-level gameview and gameName keys and turns each object of data.news
 * into a GlZxBeans entry. getPi returns the npi value.
 */
package com.cyviren.perfecttools.jyzj.parserjson;

import com.cyviren.perfecttools.jyzj.bean.GamePutongBean;
import com.cyviren.perfecttools.jyzj.bean.GlZxBeans;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZxNewsParserJson {

    public ZxNewsParserJson(String jsonStr) {
        super();
        try {
            // putongBean is created before parsing, so getPutongBean is non-null even for an
            // unparsable reply. glZxBeans is set by its field initializer, which runs before this
            // body.
            putongBean = new GamePutongBean();
            JSONObject json = new JSONObject(jsonStr);
            success = json.optBoolean("success", false);
            pi = json.optString("npi");

            if (success) {

                JSONObject data = json.optJSONObject("data");

                JSONArray mrjx = data == null ? null : data.optJSONArray("news");

                // The game id and name are set before the news check, so they are filled even when
                // data is missing or news is empty.
                putongBean.gameId = json.optString("gameview");
                putongBean.gameName = json.optString("gameName");
                if (mrjx == null || mrjx.length() == 0) {
                    return;
                }
                for (int i = 0; i < mrjx.length(); i++) {
                    JSONObject obj = mrjx.getJSONObject(i);
                    GlZxBeans beans = new GlZxBeans();
                    beans.newsid = obj.optString("newsid");
                    beans.newstitle = obj.optString("newstitle");
                    beans.newsdesc = obj.optString("newsdesc");
                    beans.newspic = obj.optString("newspic");
                    beans.newstime = obj.optString("newstime");
                    beans.newszuoz = obj.optString("newszuoz");
                    // optInt returns 0 for a missing or non-numeric flag, and the concatenation
                    // turns the number into a string. For example, 3 becomes "3" and an absent
                    // flag becomes "0".
                    beans.newsflag = obj.optInt("newsflag") + "";

                    glZxBeans.add(beans);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private boolean success = false;

    public boolean isSuccess() {
        return success;
    }


    private List<GlZxBeans> glZxBeans = new ArrayList<GlZxBeans>();


    public List<GlZxBeans> getGlZxBeans() {
        return glZxBeans;
    }


    private GamePutongBean putongBean;


    public GamePutongBean getPutongBean() {
        return putongBean;
    }


    private String pi;


    public String getPi() {
        return pi;
    }

}
