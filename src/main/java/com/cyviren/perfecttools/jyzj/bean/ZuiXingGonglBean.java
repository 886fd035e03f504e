/*
 * One strategy list entry with id, name, description and time, all strings; the list adapter shows
 * the last three.
 */
package com.cyviren.perfecttools.jyzj.bean;

/**
 * 攻略列表条目
 */
public class ZuiXingGonglBean {
	private String glId;
	private String glName;
	private String gldesc;
	private String gltime;

	public String getGlId() {
		return glId;
	}

	public void setGlId(String glId) {
		this.glId = glId;
	}

	public String getGlName() {
		return glName;
	}

	public void setGlName(String glName) {
		this.glName = glName;
	}

	public String getGldesc() {
		return gldesc;
	}

	public void setGldesc(String gldesc) {
		this.gldesc = gldesc;
	}

	public String getGltime() {
		return gltime;
	}

	public void setGltime(String gltime) {
		this.gltime = gltime;
	}
}
