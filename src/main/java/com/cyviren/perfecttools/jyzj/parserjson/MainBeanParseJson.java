/*
 * Parses the home-page carousel reply. The constructor stores success, msg and npi from the top
 * level and, when success is true, turns each object of the "items" array into a CarouselPicBean.
 * The getters return the list and status values, and the setters let callers overwrite them.
 */
package com.cyviren.perfecttools.jyzj.parserjson;

import com.cyviren.perfecttools.jyzj.bean.CarouselPicBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainBeanParseJson {

    /**
     * Field initializers run before this body even though they are declared below, so
     * carouselPicBeans is already an empty list when items are added and stays empty if parsing
     * stops early.
     */
    public MainBeanParseJson(String jsonStr) {
        super();
        try {
            JSONObject json = new JSONObject(jsonStr);
            success = json.optBoolean("success", false);
            msg = json.optString("msg", "");
            npi = json.optString("npi", "");

            // 轮播图数据
            {
                if (success) {
                    JSONArray carouselPic = json.optJSONArray("items");
                    if (carouselPic == null || carouselPic.length() == 0) {
                        return;
                    }
                    for (int i = 0; i < carouselPic.length(); i++) {
                        JSONObject obj = carouselPic.getJSONObject(i);
                        CarouselPicBean beans = new CarouselPicBean();
                        beans.picUrl = obj.optString("img");
                        // getString throws JSONException when title or artId is missing. The catch
                        // below then ends the loop and keeps the beans added so far, while success
                        // stays true.
                        beans.picDesc = obj.getString("title");
                        // Every bean gets the fixed gameId value "jyzj" rather than one read from
                        // the reply.
                        beans.gameId = "jyzj";
                        beans.newsId = obj.getString("artId");
                        carouselPicBeans.add(beans);
                    }
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private List<CarouselPicBean> carouselPicBeans = new ArrayList<CarouselPicBean>();
    private String msg;

    public List<CarouselPicBean> getCarouselPicBeans() {
        return carouselPicBeans;
    }

    public void setCarouselPicBeans(List<CarouselPicBean> carouselPicBeans) {
        this.carouselPicBeans = carouselPicBeans;
    }

    private boolean success = false;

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
