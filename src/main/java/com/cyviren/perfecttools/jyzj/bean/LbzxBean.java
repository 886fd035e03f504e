/*
 * Adds seven string fields with getter and setter pairs to BaseBean's public fields; lbid alone is
 * public, so assigning it directly and calling setLbid have the same effect.
 */
package com.cyviren.perfecttools.jyzj.bean;

import com.cyviren.perfecttools.jyzj.base.BaseBean;

/**
 * 礼包资讯、客服资讯表
 * 
 */
@SuppressWarnings("serial")
public class LbzxBean extends BaseBean {
	/**
	 * These private fields start as null, unlike the inherited BaseBean fields, which start as
	 * empty strings.
	 */
	private String lbdata;
	private String lbname;
	public String lbid;
	private String lbstring;
	private String lbgamePic;
	private String lbgameName;
	private String lbgameview;

	public String getLbgameview() {
		return lbgameview;
	}

	public void setLbgameview(String lbgameview) {
		this.lbgameview = lbgameview;
	}

	public String getLbid() {
		return lbid;
	}

	public void setLbid(String lbid) {
		this.lbid = lbid;
	}

	public String getLbname() {
		return lbname;
	}

	public void setLbname(String lbname) {
		this.lbname = lbname;
	}

	public String getLbstring() {
		return lbstring;
	}

	public void setLbstring(String lbstring) {
		this.lbstring = lbstring;
	}

	public String getLbdata() {
		return lbdata;
	}

	public void setLbdata(String lbdata) {
		this.lbdata = lbdata;
	}

	public String getLbgameName() {
		return lbgameName;
	}

	public void setLbgameName(String lbgameName) {
		this.lbgameName = lbgameName;
	}

	public String getLbgamePic() {
		return lbgamePic;
	}

	public void setLbgamePic(String lbgamePic) {
		this.lbgamePic = lbgamePic;
	}

}
