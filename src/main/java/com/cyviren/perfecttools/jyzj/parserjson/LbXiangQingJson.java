/*
 * Parses a gift-detail reply through one of two constructors. The single-argument form collects
 * data.other into lbList and fills lbGames from data.games, and the two-argument form fills lbInfo
 * from data.local and then fills lbGames the same way. Both build a DownloadItem and a
 * GameXiangQingy from the same data.games object, so the download URL, name, picture, package and
 * gameView id match across all three. Which fields are non-null afterwards depends on the
 * constructor used and on the reply, as noted at each step.
 */
package com.cyviren.perfecttools.jyzj.parserjson;

import com.cyviren.perfecttools.jyzj.bean.DownloadItem;
import com.cyviren.perfecttools.jyzj.bean.GameXiangQingy;
import com.cyviren.perfecttools.jyzj.bean.LbXiangQing;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LbXiangQingJson {

	private boolean success;
	private DownloadItem downloadItem;
	private LbXiangQing lbInfo, lbGames;
	private List<LbXiangQing> lbList;
	private GameXiangQingy gQingy;

	// 礼包详情的解析类
	public LbXiangQingJson(String string) {
		// Every object is created only inside the success branch, so for a failed or unparsable
		// reply every getter except isSuccess returns null.
		try {
			JSONObject jsonObject = new JSONObject(string);
			success = jsonObject.optBoolean("success", false);

			if (success) {
				// This constructor creates lbInfo empty and never fills it. lbGames is created
				// before the games check, so both stay non-null even when data.games is missing.
				lbInfo = new LbXiangQing();
				lbGames = new LbXiangQing();
				lbList = new ArrayList<LbXiangQing>();

				JSONObject jObject = jsonObject.optJSONObject("data");
				JSONArray other = jObject.optJSONArray("other");

				// A missing or empty other array leaves lbList empty but non-null. For example,
				// two entries give a list of size two, each with lbinfo taken from the lineirinfo
				// key.
				if (other != null && other.length() != 0) {
					for (int i = 0; i < other.length(); i++) {
						JSONObject jsonObject2 = other.optJSONObject(i);
						LbXiangQing lQing = new LbXiangQing();
						lQing.setLblbName(jsonObject2.optString("lbName"));
						lQing.setLblbid(jsonObject2.optString("lbid"));
						lQing.setLbinfo(jsonObject2.optString("lineirinfo"));
						lQing.setLblistsum(jsonObject2.optString("lbSum"));
						lQing.setLblistremain(jsonObject2.optString("lbRemain"));
						lbList.add(lQing);
					}
				}

				// 对解析游戏详情的处理
				JSONObject games = jObject.optJSONObject("games");
				// Without data.games the constructor returns here and leaves downloadItem and
				// gQingy null.
				if (games == null || games.length() == 0) {
					return;
				}
				downloadItem = new DownloadItem();
				gQingy = new GameXiangQingy();
				lbGames.setGamesName(games.optString("gamesName"));
				lbGames.setGamesPkgName(games.optString("gamesPkgName"));
				lbGames.setGamePic(games.optString("gamePic"));
				lbGames.setGameType(games.optString("gameType"));
				lbGames.setGamenewlb(games.optString("gamenewlb"));
				lbGames.setGameapk(games.optString("gameapk"));
				// The game sum comes from the totalgrab key, not from a key named after the
				// setter.
				lbGames.setGamesum(games.optString("totalgrab"));
				lbGames.setGameSize(games.optString("gameSize"));
				lbGames.setGameView(games.optString("gameView"));

				downloadItem.setDownloadUrl(games.optString("gameUrl"));
				downloadItem.setFileName(games.optString("gamesName"));
				downloadItem.setPkgname(games.optString("gamesPkgName"));
				downloadItem.setPicurl(games.optString("gamePic"));
				// The gameView value serves as the game id in both the DownloadItem and the
				// GameXiangQingy.
				downloadItem.setGameid(games.optString("gameView"));

				gQingy.gamePath = games.optString("gameUrl");
				gQingy.setGameDownLoadUrl(games.optString("gameUrl"));
				gQingy.setXycePicUrl(games.optString("gamePic"));
				gQingy.setGameName(games.optString("gamesName"));
				gQingy.setGameId(games.optString("gameView"));
				gQingy.setGameSize(games.optString("gameSize"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 礼包详情的解析类，解析 local 中的礼包信息
	public LbXiangQingJson(String string, int code) {
		// The code argument is never read and only selects this overload. This constructor never
		// creates lbList, so getLbList returns null afterwards.
		try {
			JSONObject jsonObject = new JSONObject(string);
			success = jsonObject.optBoolean("success", false);

			if (success) {
				JSONObject jObject = jsonObject.optJSONObject("data");
				JSONObject local = jObject.optJSONObject("local");
				if (jObject == null || jObject.length() == 0) {
					return;
				}
				lbInfo = new LbXiangQing();
				lbInfo.setLbGamePic(local.optString("lbGamePic"));
				lbInfo.setLbName(local.optString("lbName"));
				lbInfo.setLbSum(local.optString("lbSum"));
				lbInfo.setLbRemain(local.optString("lbRemain"));
				lbInfo.setLbid(local.optString("lbid"));
				lbInfo.setLbcontent(local.optString("lbcontent"));
				lbInfo.setLbtime(local.optString("lbtime"));
				lbInfo.setLbinstructions(local.optString("lbinstructions", ""));
				lbInfo.setLbattention(local.optString("lbattention"));
				// The scope is read from the liscope key.
				lbInfo.setLbscope(local.optString("liscope"));

				// 对解析游戏详情的处理
				JSONObject games = jObject.optJSONObject("games");
				if (games == null || games.length() == 0) {
					return;
				}
				downloadItem = new DownloadItem();
				gQingy = new GameXiangQingy();

				// Unlike in the other constructor, lbGames is created only after the games check,
				// so it stays null when data.games is missing, and gamenewlb and totalgrab are not
				// read.
				lbGames = new LbXiangQing();
				lbGames.setGamesName(games.optString("gamesName"));
				lbGames.setGamesPkgName(games.optString("gamesPkgName"));
				lbGames.setGamePic(games.optString("gamePic"));
				lbGames.setGameType(games.optString("gameType"));
				lbGames.setGameapk(games.optString("gameapk"));
				lbGames.setGameSize(games.optString("gameSize"));
				lbGames.setGameView(games.optString("gameView"));

				downloadItem.setDownloadUrl(games.optString("gameUrl"));
				downloadItem.setFileName(games.optString("gamesName"));
				downloadItem.setPkgname(games.optString("gamesPkgName"));
				downloadItem.setPicurl(games.optString("gamePic"));
				downloadItem.setGameid(games.optString("gameView"));

				gQingy.gamePath = games.optString("gameUrl");
				gQingy.setGameDownLoadUrl(games.optString("gameUrl"));
				gQingy.setXycePicUrl(games.optString("gamePic"));
				gQingy.setGameName(games.optString("gamesName"));
				gQingy.setGameId(games.optString("gameView"));
				gQingy.setGameSize(games.optString("gameSize"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public GameXiangQingy getgQingy() {
		return gQingy;
	}

	public DownloadItem getDownloadItem() {
		return downloadItem;
	}

	public LbXiangQing getLbInfo() {
		return lbInfo;
	}

	public LbXiangQing getLbGames() {
		return lbGames;
	}

	public List<LbXiangQing> getLbList() {
		return lbList;
	}

	public boolean isSuccess() {
		return success;
	}

}
