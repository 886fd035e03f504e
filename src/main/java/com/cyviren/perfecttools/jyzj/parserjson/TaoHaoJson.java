/*
 * Parses a reply into a TaoHao bean, which is built only when the top-level success flag is true,
 * with msg, lbName, lbsynums and lbsString copied from the top level.
 */
package com.cyviren.perfecttools.jyzj.parserjson;

import com.cyviren.perfecttools.jyzj.bean.TaoHao;

import org.json.JSONException;
import org.json.JSONObject;

public class TaoHaoJson {

    private boolean success = false;

    public TaoHaoJson(String jsonStr) {
        super();
        try {
            JSONObject json = new JSONObject(jsonStr);
            success = json.optBoolean("success", false);
            if (success) {
                taoHao = new TaoHao();
                // success is already true at this point, so the bean's flag is always set to true.
                // getTaoHao returns null when the reply fails or cannot be parsed.
                taoHao.setSuccess(json.optBoolean("success", false));
                taoHao.setMsg(json.optString("msg"));
                taoHao.setLbName(json.optString("lbName"));
                taoHao.setLbsynums(json.optString("lbsynums"));
                taoHao.setLbsString(json.optString("lbsString"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public boolean isSuccess() {
        return success;
    }

    public TaoHao taoHao;

    public TaoHao getTaoHao() {
        return taoHao;
    }

}
