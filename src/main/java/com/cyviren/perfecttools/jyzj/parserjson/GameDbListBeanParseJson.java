/*
 * Parses a game-database list reply. The constructor reads success, msg and npi from the top level
 * and, when success is true, turns each object of the "jslist" array into a GameDbListBean, taking
 * its content from the "descr" key. The getters return the parsed values, and the setters let
 * callers replace them afterwards.
 */
package com.cyviren.perfecttools.jyzj.parserjson;

import com.cyviren.perfecttools.jyzj.bean.GameDbListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameDbListBeanParseJson {

    /**
     * The field initializers below run right after super() and before this body, so the default
     * success of false and the first list are in place before parsing and are then overwritten
     * here.
     */
    public GameDbListBeanParseJson(String jsonStr) {
        super();
        gameDbListBeans = new ArrayList<GameDbListBean>();

        try {
            JSONObject json = new JSONObject(jsonStr);

            success = json.optBoolean("success", false);
            msg = json.optString("msg", "");
            npi = json.optString("npi", "");

            if (success) {
                JSONArray data = json.optJSONArray("jslist");
                if (data == null || data.length() == 0) {
                    return;
                }
                for (int i = 0; i < data.length(); i++) {
                    JSONObject obj = data.getJSONObject(i);
                    GameDbListBean beans = new GameDbListBean();
                    beans.aid = obj.optString("aid");
                    beans.name = obj.optString("name");
                    beans.img = obj.optString("img");
                    beans.content = obj.optString("descr");
                    gameDbListBeans.add(beans);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private List<GameDbListBean> gameDbListBeans = new ArrayList<GameDbListBean>();
    private String msg;
    private String npi;
    private boolean success = false;

    public List<GameDbListBean> getGameDbListBeans() {
        return gameDbListBeans;
    }

    public void setGameDbListBeans(List<GameDbListBean> gameDbListBeans) {
        this.gameDbListBeans = gameDbListBeans;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getNpi() {
        return npi;
    }

    public void setNpi(String npi) {
        this.npi = npi;
    }

}
