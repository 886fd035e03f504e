/*
 * Adds six string fields to the inherited BaseBean ones; unlike those, these start as null rather
 * than empty.
 */
package com.cyviren.perfecttools.jyzj.bean;

import com.cyviren.perfecttools.jyzj.base.BaseBean;

/**
 * @Description: 游戏详情
 */

public class GameDetailBean extends BaseBean{
	public String playerQQ;
	public String flag;
	public String gameState;
	public String gameScreenShot;
	public String customServiceQQ;
	public String customServiceemails;
}
