package com.cyviren.perfecttools.jyzj.bean;

import com.cyviren.perfecttools.jyzj.base.BaseBean;

/**
 * 我的关注对象
 * 
 */
@SuppressWarnings("serial")
public class MyFollowBean extends BaseBean {
	/** 礼包提示 */
	public String flag= "";
	/** 礼包数量 */
	public String lbNum = "";
	/** 游戏包名 */
	public String pkg = "";
	/** 时间戳描述 */
	public String timeDes = "";
	/** 是否有更新 */
	public boolean isUpdate = false;
	/** 续费提示 */
	public String xfNews = "";
	/** 提示文字*/
	public String thnums = "";
}
