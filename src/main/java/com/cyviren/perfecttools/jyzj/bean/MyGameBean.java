/*
 * Redeclares BaseBean's eight game fields and adds seven more, all public and empty or false by
 * default. The redeclared fields hide the inherited copies, so code holding a BaseBean-typed
 * reference reads different fields from code holding a MyGameBean.
 */
package com.cyviren.perfecttools.jyzj.bean;

import com.cyviren.perfecttools.jyzj.base.BaseBean;

import java.io.Serializable;

/**
 * 我的游戏对象
 * 
 */
public class MyGameBean extends BaseBean implements Serializable{
	/**
	 * A fixed value lets compatible changes such as added fields keep reading stored instances;
	 * BaseBean is not Serializable, so its hidden copies are not written and come back empty from
	 * its constructor.
	 */
	private static final long serialVersionUID = 1L;
	/** 游戏ID */
	public String gameId = "";
	/** 游戏图片 */
	public String gamePic = "";
	/** 游戏名称 */
	public String gameName = "";
	/** 游戏类型 */
	public String gameType = "";
	/** 游戏路径 */
	public String gamePath = "";
	/** 游戏介绍/内容 */
	public String gameContent = "";
	/** 适用平台 */
	public String gamePf = "";
	/** 游戏大小 */
	public String gameSize = "";
	/** 游戏包名 */
	public String pkg = "";
	/** 礼包数量 */
	public String lbNum = "";
	/** 时间戳描述 */
	public String timeDesc = "";
	/** 是否有更新 */
	public boolean isUpdate = false;
	/** 续费提示 */
	public String xfNews = "";
	/** 提示文字*/
	public String thnums = "";
	/** 提示文字*/
	public String flag= "";
	@Override
	public String toString() {
		// Reads the redeclared fields, so values written through a BaseBean-typed reference, which
		// land in the hidden base copies, do not appear here.
		return "MyGameBean [gameId=" + gameId + ", gamePic=" + gamePic
				+ ", gameName=" + gameName + ", gameType=" + gameType
				+ ", gamePath=" + gamePath + ", gameContent=" + gameContent
				+ ", gamePf=" + gamePf + ", gameSize=" + gameSize + ", pkg="
				+ pkg + ", lbNum=" + lbNum + ", timeDesc=" + timeDesc
				+ ", isUpdate=" + isUpdate + ", xfNews=" + xfNews + ", thnums="
				+ thnums + ", flag=" + flag + "]";
	}
	
	
}
