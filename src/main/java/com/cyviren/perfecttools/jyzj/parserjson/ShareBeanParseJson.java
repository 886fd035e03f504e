/*
 * Parses a share-info reply into a ShareBean. When success is true and data.fenxaing is present,
 * the constructor copies gameName, gamesize, gametype, gamePicurl, gameId, gamedownurl, gamepf and
 * gameState into the bean. msg is read from the top level, while npi is not read from the reply
 * and holds only what callers assign.
 */
package com.cyviren.perfecttools.jyzj.parserjson;

import android.text.TextUtils;

import com.cyviren.perfecttools.jyzj.bean.ShareBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareBeanParseJson {

    /**
     * shareBean is set again here after its field initializer, so getShareBean never returns null.
     * When the reply fails or lacks fenxaing, the bean's fields keep ShareBean's defaults.
     */
    public ShareBeanParseJson(String jsonStr) {
        super();
        shareBean = new ShareBean();
        try {
            JSONObject json = new JSONObject(jsonStr);
            success = json.optBoolean("success", false);
            msg = json.optString("msg", "");
            if (success) {
                JSONObject data = json.optJSONObject("data");
                if (data != null && !TextUtils.isEmpty(data.toString())) {
                    JSONObject obj = data.optJSONObject("fenxaing");
                    if (obj != null) {
                        // gameName and gameId default to an empty string when missing, and
                        // optString gives the other keys the same empty default.
                        shareBean.gameName = obj.optString("gameName", "");
                        shareBean.gameSize = obj.optString("gamesize");
                        shareBean.gameType = obj.optString("gametype");
                        shareBean.gamePic = obj.optString("gamePicurl");
                        shareBean.gameId = obj.optString("gameId", "");
                        shareBean.gamePath = obj.optString("gamedownurl");
                        shareBean.gamePf = obj.optString("gamepf");
                        shareBean.gameState = obj.optString("gameState");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private boolean success = false;
    private String msg;
    private ShareBean shareBean = new ShareBean();

    public ShareBean getShareBean() {
        return shareBean;
    }

    public void setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    public String npi;

    public String getNpi() {
        return npi;
    }

    public void setNpi(String npi) {
        this.npi = npi;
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

}
