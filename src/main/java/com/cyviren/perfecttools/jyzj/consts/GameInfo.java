/*
 * Identifies the game this app serves; gameId is also embedded in request URLs.
 */
package com.cyviren.perfecttools.jyzj.consts;

public class GameInfo {
    public static final String gameId = "jyzj";
    public static final String gameName = "九阴真经攻略";

}
