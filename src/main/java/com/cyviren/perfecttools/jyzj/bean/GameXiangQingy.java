/*
 * Holds a game's detail data in twenty-one private String fields, each read and written through
 * its own getter and setter, on top of the public BaseBean fields. Four private fields reuse
 * BaseBean names. Because BaseBean is not Serializable, only this class's fields survive Java
 * serialization, and the inherited ones come back as empty strings from BaseBean's constructor.
 */
package com.cyviren.perfecttools.jyzj.bean;

import com.cyviren.perfecttools.jyzj.base.BaseBean;

import java.io.Serializable;

public class GameXiangQingy extends BaseBean implements Serializable {
	private String flag;
	private String emails;
	/**
	 * gametype differs in case from BaseBean's gameType, so it does not hide it and the two remain
	 * separate fields.
	 */
	private String gametype;
	private String gameState;
	/**
	 * gameId, gameName, gamePf and gameSize hide BaseBean's public fields of the same names: the
	 * accessors below use these private copies, which start as null, while a BaseBean-typed
	 * reference and the inherited toString see the base copies, which start empty.
	 */
	private String gameId;
	private String gameName;
	private String gamePf;
	private String gameSize;
	private String gameDownLoadUrl;
	private String kfname;
	private String kftime;
	private String kefuqq;
	private String wanjiaqq;
	private String gamelubbo;
	private String xycePicUrl;
	/**
	 * Kept as String like every field here, so the setters accept any text and no numeric check is
	 * done.
	 */
	private String gamehaowannum;
	private String gamebuhaowannum;
	private String gamedesc;
	private String gamezxid;
	private String gamezxtitle;
	private String gamezxtime;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getKfname() {
		return kfname;
	}

	public void setKfname(String kfname) {
		this.kfname = kfname;
	}

	public String getKftime() {
		return kftime;
	}

	public void setKftime(String kftime) {
		this.kftime = kftime;
	}

	public String getGamezxid() {
		return gamezxid;
	}

	public void setGamezxid(String gamezxid) {
		this.gamezxid = gamezxid;
	}

	public String getGamezxtitle() {
		return gamezxtitle;
	}

	public void setGamezxtitle(String gamezxtitle) {
		this.gamezxtitle = gamezxtitle;
	}

	public String getGamezxtime() {
		return gamezxtime;
	}

	public void setGamezxtime(String gamezxtime) {
		this.gamezxtime = gamezxtime;
	}

	public String getEmails() {
		return emails;
	}

	public void setEmails(String emails) {
		this.emails = emails;
	}

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	/**
	 * Returns this class's private gameId, so a value put directly on the inherited public gameId
	 * is not seen here.
	 */
	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getGametype() {
		return gametype;
	}

	public void setGametype(String gametype) {
		this.gametype = gametype;
	}

	public String getGameState() {
		return gameState;
	}

	public void setGameState(String gameState) {
		this.gameState = gameState;
	}

	public String getGameSize() {
		return gameSize;
	}

	public void setGameSize(String gameSize) {
		this.gameSize = gameSize;
	}

	public String getGamePf() {
		return gamePf;
	}

	public void setGamePf(String gamePf) {
		this.gamePf = gamePf;
	}

	public String getGameDownLoadUrl() {
		return gameDownLoadUrl;
	}

	public void setGameDownLoadUrl(String gameDownLoadUrl) {
		this.gameDownLoadUrl = gameDownLoadUrl;
	}

	public String getKefuqq() {
		return kefuqq;
	}

	public void setKefuqq(String kefuqq) {
		this.kefuqq = kefuqq;
	}

	public String getWanjiaqq() {
		return wanjiaqq;
	}

	public void setWanjiaqq(String wanjiaqq) {
		this.wanjiaqq = wanjiaqq;
	}

	public String getGamelubbo() {
		return gamelubbo;
	}

	public void setGamelubbo(String gamelubbo) {
		this.gamelubbo = gamelubbo;
	}

	public String getXycePicUrl() {
		return xycePicUrl;
	}

	public void setXycePicUrl(String xycePicUrl) {
		this.xycePicUrl = xycePicUrl;
	}

	public String getGamehaowannum() {
		return gamehaowannum;
	}

	public void setGamehaowannum(String gamehaowannum) {
		this.gamehaowannum = gamehaowannum;
	}

	public String getGamebuhaowannum() {
		return gamebuhaowannum;
	}

	public void setGamebuhaowannum(String gamebuhaowannum) {
		this.gamebuhaowannum = gamebuhaowannum;
	}

	public String getGamedesc() {
		return gamedesc;
	}

	public void setGamedesc(String gamedesc) {
		this.gamedesc = gamedesc;
	}
}
