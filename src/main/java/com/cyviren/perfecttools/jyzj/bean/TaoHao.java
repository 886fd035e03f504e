/*
 * Holds one taohao response; only lbsString has a getter, and it is the code the details activity
 * shows, while the other fields can only be set.
 */
package com.cyviren.perfecttools.jyzj.bean;

/**
 * 淘号的结果
 */
public class TaoHao {
	private boolean success;
	private String msg;
	private String lbName;
	private String lbsynums;
	private String lbsString;

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setLbName(String lbName) {
		this.lbName = lbName;
	}

	public void setLbsynums(String lbsynums) {
		this.lbsynums = lbsynums;
	}

	public String getLbsString() {
		return lbsString;
	}

	public void setLbsString(String lbsString) {
		this.lbsString = lbsString;
	}
}
