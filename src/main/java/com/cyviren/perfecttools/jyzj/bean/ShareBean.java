/*
 * Holds share text, picture, address and game state as public strings that start empty, not null.
 */
package com.cyviren.perfecttools.jyzj.bean;

import com.cyviren.perfecttools.jyzj.base.BaseBean;

public class ShareBean extends BaseBean {
    public String shareTitle = "";
    public String shareInfo = "";
    public String sharePic = "";
    public String shareAdd = "";
    public String gameState = "";
}
