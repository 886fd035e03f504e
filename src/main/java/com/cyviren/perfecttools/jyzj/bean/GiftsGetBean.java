/*
 * Holds one claim response. The details activity reads only libaonum, the code, and libaocount,
 * the remaining count that showRemain parses as an integer; msg, success and libaoName have
 * setters only.
 */
package com.cyviren.perfecttools.jyzj.bean;

/**
 * 领取礼包的结果
 */
public class GiftsGetBean {
	private String msg;
	private String success;
	private String libaoName;
	private String libaocount;
	private String libaonum;

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public void setLibaoName(String libaoName) {
		this.libaoName = libaoName;
	}

	public String getLibaocount() {
		return libaocount;
	}

	public void setLibaocount(String libaocount) {
		this.libaocount = libaocount;
	}

	public String getLibaonum() {
		return libaonum;
	}

	public void setLibaonum(String libaonum) {
		this.libaonum = libaonum;
	}
}
