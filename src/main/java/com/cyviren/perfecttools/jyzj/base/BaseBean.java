/*
 * Holds the game fields shared by the bean classes that extend it, each a public String starting
 * as an empty string rather than null, and a toString that prints all eleven in declaration order.
 */
package com.cyviren.perfecttools.jyzj.base;

/**
 * Bean基类
 *
 */
public class BaseBean {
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
	/** 保留字段1 */
	public String reservedFieldOne = "";
	/** 保留字段2 */
	public String reservedFieldTwo = "";
	/** 保留字段3 */
	public String reservedFieldThree = "";

	@Override
	public String toString() {
		// Reads this class's own fields, so for a subclass that redeclares one, as GameXiangQingy
		// does with gameId, the printed value is the inherited copy.
		return "BaseBean [gameId=" + gameId + ", gamePic=" + gamePic
				+ ", gameName=" + gameName + ", gameType=" + gameType
				+ ", gamePath=" + gamePath + ", gameContent=" + gameContent
				+ ", gamePf=" + gamePf + ", gameSize=" + gameSize
				+ ", reservedFieldOne=" + reservedFieldOne
				+ ", reservedFieldTwo=" + reservedFieldTwo
				+ ", reservedFieldThree=" + reservedFieldThree + "]";
	}
}
