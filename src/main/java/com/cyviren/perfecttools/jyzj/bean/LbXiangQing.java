/*
 * Serializable holder of twenty-five private String fields, each exposed through a getter and
 * setter pair and each null until set. It does not extend BaseBean, so its gameType, gamePic and
 * gameSize are its own fields. Field declarations sit between accessor groups; Java resolves them
 * regardless of position, and serialization matches them by name, not by order.
 */
package com.cyviren.perfecttools.jyzj.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * a field or method changes it, and instances serialized before then fail to load with
 * InvalidClassException.
 */
public class LbXiangQing implements Serializable {

	private String lbid;
	private String gamesName;
	private String gamesPkgName;
	private String gameType;
	private String lbcontent;
	private String gamePic;
	private String lbGamePic;
	private String lbattention;
	private String lbview;
	private String lbscope;
	private String lbtime;
	private String lbinstructions;

	public String getLbattention() {
		return lbattention;
	}

	public void setLbattention(String lbattention) {
		this.lbattention = lbattention;
	}

	public String getLbscope() {
		return lbscope;
	}

	public void setLbscope(String lbscope) {
		this.lbscope = lbscope;
	}

	public String getLbtime() {
		return lbtime;
	}

	public void setLbtime(String lbtime) {
		this.lbtime = lbtime;
	}

	public String getLbinstructions() {
		return lbinstructions;
	}

	public void setLbinstructions(String lbinstructions) {
		this.lbinstructions = lbinstructions;
	}

	public String getLbview() {
		return lbview;
	}

	public void setLbview(String lbview) {
		this.lbview = lbview;
	}

	/**
	 * Reads gameapk, which is declared further down; position in the class does not affect access
	 * from methods.
	 */
	public String getGameapk() {
		return gameapk;
	}

	public void setGameapk(String gameapk) {
		this.gameapk = gameapk;
	}

	public String getLbGamePic() {
		return lbGamePic;
	}

	public void setLbGamePic(String lbGamePic) {
		this.lbGamePic = lbGamePic;
	}

	public String getLbName() {
		return lbName;
	}

	public void setLbName(String lbName) {
		this.lbName = lbName;
	}

	/**
	 * lbSum and lbRemain are plain strings, so setters accept any text and no numeric range is
	 * checked.
	 */
	public String getLbSum() {
		return lbSum;
	}

	public void setLbSum(String lbSum) {
		this.lbSum = lbSum;
	}

	public String getLbRemain() {
		return lbRemain;
	}

	public void setLbRemain(String lbRemain) {
		this.lbRemain = lbRemain;
	}

	private String gameapk;
	private String lbName;
	private String lbSum;
	private String lbRemain;

	public String getLbcontent() {
		return lbcontent;
	}

	public void setLbcontent(String lbcontent) {
		this.lbcontent = lbcontent;
	}

	public String getLbid() {
		return lbid;
	}

	public void setLbid(String lbid) {
		this.lbid = lbid;
	}

	/**
	 * lblbName and lblbid are fields separate from lbName and lbid; each accessor pair touches
	 * only its own field.
	 */
	public String getLblbName() {
		return lblbName;
	}

	public void setLblbName(String lblbName) {
		this.lblbName = lblbName;
	}

	public String getLblbid() {
		return lblbid;
	}

	public void setLblbid(String lblbid) {
		this.lblbid = lblbid;
	}

	public String getLbinfo() {
		return lbinfo;
	}

	public void setLbinfo(String lbinfo) {
		this.lbinfo = lbinfo;
	}

	public String getLblistsum() {
		return lblistsum;
	}

	public void setLblistsum(String lblistsum) {
		this.lblistsum = lblistsum;
	}

	public String getLblistremain() {
		return lblistremain;
	}

	public void setLblistremain(String lblistremain) {
		this.lblistremain = lblistremain;
	}

	/**
	 * None of these is static or transient, so Java serialization writes them along with the
	 * earlier fields.
	 */
	private String lblbName;
	private String lblbid;
	private String lbinfo;
	private String lblistsum;
	private String lblistremain;

	public String getGamesName() {
		return gamesName;
	}

	public void setGamesName(String gamesName) {
		this.gamesName = gamesName;
	}

	public String getGamesPkgName() {
		return gamesPkgName;
	}

	public void setGamesPkgName(String gamesPkgName) {
		this.gamesPkgName = gamesPkgName;
	}

	public String getGamePic() {
		return gamePic;
	}

	public void setGamePic(String gamePic) {
		this.gamePic = gamePic;
	}

	public String getGameType() {
		return gameType;
	}

	public void setGameType(String gameType) {
		this.gameType = gameType;
	}

	/**
	 * Declared after the accessors above but before their own getters; they are read and written
	 * only through getGamesum, getGamenewlb and their setters.
	 */
	private String gamesum;
	private String gamenewlb;

	public String getGamenewlb() {
		return gamenewlb;
	}

	public void setGamenewlb(String gamenewlb) {
		this.gamenewlb = gamenewlb;
	}

	public String getGamesum() {
		return gamesum;
	}

	public void setGamesum(String gamesum) {
		this.gamesum = gamesum;
	}

	public String getGameSize() {
		return gameSize;
	}

	public void setGameSize(String gameSize) {
		this.gameSize = gameSize;
	}

	public String getGameView() {
		return gameView;
	}

	public void setGameView(String gameView) {
		this.gameView = gameView;
	}

	/**
	 * gameSize and gameView, like every field here, are null until their setters run.
	 */
	private String gameSize;
	private String gameView;
}
