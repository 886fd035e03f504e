/*
 * Adds two strings to BaseBean's game fields, both defaulting to empty.
 */
package com.cyviren.perfecttools.jyzj.bean;

import com.cyviren.perfecttools.jyzj.base.BaseBean;

public class GameDbBean extends BaseBean {
	/** 图片 */
	public String dbPic = "";
	/** 类别 */
	public String dbClass = "";
}
