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

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getLbName() {
		return lbName;
	}

	public void setLbName(String lbName) {
		this.lbName = lbName;
	}

	public String getLbsynums() {
		return lbsynums;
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
