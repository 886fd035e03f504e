/*
 * Collects the server endpoints the app calls as string constants. Most are built by appending a
 * path to BASE_URL, but SHARE, the gift-exchange, database, course and introduce endpoints are
 * full literal addresses, so changing BASE_URL does not move them. Several values already carry a
 * query string: the new-game pair end with a type parameter, GAME_DB_DETAIL ends with & and
 * WEBVIEW_BASE_URL ends with newsid=, so callers append further key=value pairs or the news id
 * directly. All fields are compile-time constants, so their order of declaration does not affect
 * their values.
 */
package com.cyviren.perfecttools.jyzj.consts;

/**
 * Some names share one address: STRATEGY_LIST_URL and STRATEGY_SEARCH both point at
 * strategySearch, GAME_DETAIL and GAME_DETAIL_DETAIL at gamedetail, and RANK_BY_DOWNLOAD and
 * RANK_BY_SCORE at dayrank, so editing one of a pair leaves the other on the old path.
 */
public class HttpUrl {
    //分享接口
    public static final String SHARE = "http://api.guide-service.example/s100/fenxiang";

    /**
     * 接口的基地址
     */
    private static final String BASE_URL = "http://api.guide-service.example/s100/";

    /**
     * 开始界面信息
     */
    public static final String FINDGAME_URL = BASE_URL + "begin";

    /**
     * 返回默认的全部数据
     */
    public static final String GAME_SEARCH_DEFAULT = BASE_URL + "all";

    /**
     * 热搜词
     */
    public static final String GAME_SEARCH_HOT_SEARCH = BASE_URL + "hotsearch";

    /**
     * 猜你喜欢
     */
    public static final String GAME_SEARCH_GUESS_LIKE = BASE_URL + "gusslike";

    /**
     * 攻略模块关键词
     */
    public static final String STRATEGY_KEYWORD_URL = BASE_URL + "strategyKey";

    /**
     * 攻略模块列表
     */
    public static final String STRATEGY_LIST_URL = BASE_URL + "strategySearch";



    /**
     * 热门导航
     */
    public static final String GAME_LB_PIC = BASE_URL + "dh_lunbo";

    /**
     * 开服信息
     */
    public static final String SERVER_LIST = BASE_URL + "dh_kaifu";

    /**
     * 攻略信息
     */
    public static final String GAME_DETAIL_STRATEGY = BASE_URL + "xqgl";

    /**
     * 攻略列表
     */
    public static final String GAME_DETAIL_STRATEGY_LIST = BASE_URL + "tuijianlist";

    /**
     * 游戏资讯
     */
    public static final String GAME_DETAIL_NEWS_LIST = BASE_URL + "gamezx";

    /**
     * 游戏礼包信息
     */
    public static final String GAME_DETAIL_GIFT_LIST = BASE_URL + "newlibaodetail";

    /**
     * 游戏礼包领取
     */
    public static final String GAME_DETAIL_GIFT_DETAIL_GIFT_NO = BASE_URL + "getlibao";

    /**
     * 游戏信息界面
     */
    public static final String GAME_DETAIL_DETAIL = BASE_URL + "gamedetail";

    /**
     * 游戏礼包兑换接口
     */
    public static final String GAME_DETAIL_GIFT_DETAIL_AMOY = "http://api.guide-service.example/libao/tao";

    /**
     * 游戏数据库获取
     */
    public static final String GAME_DB_URL = "http://api.guide-service.example/s100/sjkClass";

    /**
     * 游戏数据列表
     */
    public static final String GAME_DB_LIST_URL = "http://api.guide-service.example/wmgl/rxcq_sjkList";

    /**
     * Resolves to BASE_URL followed by categorylist2, a path relative to BASE_URL like most of its
     * neighbours, so moving the API base moves it too.
     */
    public static final String CLASSIFY_LIST_URL = BASE_URL + "categorylist2";

    /**
     * Like the category list above, this carries no query string, so callers add parameters
     * starting with ?.
     */
    public static final String CLASSIFY_URL = BASE_URL + "leiXing";

    /**
     * 游戏数据详情
     */
    public static final String GAME_DB_DETAIL = "http://m.guide-service.example/mdb/detail?source=api&";

    /**
     * 游戏礼包详情
     */
    public static final String GAME_DETAIL_GIFT_DETAIL = BASE_URL + "newlibaodetail2";

    /**
     * 游戏礼包数据
     */
    public static final String GAME_DETAIL_GIFTS = BASE_URL + "gamelibao";

    /**
     * 新游上市 （热）
     */
    public static final String NEWGAME_HOT_URL = BASE_URL + "rmds?type=hot";

    /**
     * 新游上市 （新）
     */
    public static final String NEWGAME_NEW_URL = BASE_URL + "rmds?type=new";

    /**
     * 专区列表
     */
    public static final String SPECIAL_LIST_URL = BASE_URL + "specialdetail";

    /**
     * 专区
     */
    public static final String SPECIAL_URL = BASE_URL + "specialslist";

    /**
     * 公告链接
     */
    public static final String NOTICE_URL = BASE_URL + "announce";

    /**
     * 反馈
     */
    public static final String FEED_BACK = BASE_URL + "feedbak";

    /**
     * 攻略搜索
     */
    public static final String STRATEGY_SEARCH = BASE_URL + "strategySearch";

    /**
     * 更多攻略
     */
    public static final String STRATEGY_LIST2_URL = BASE_URL + "strategyList";

    /**
     * 答题
     */
    public static final String ANSWER_QUESTION_URL = BASE_URL + "qarecords";

    /**
     * 关注
     */
    public static final String FOLLOW = BASE_URL + "follow";

    /**
     * 我的关注
     */
    public static final String MY_FOLLOW = BASE_URL + "myfollow";

    /**
     * Also relative to BASE_URL. Further down, COURSE_LIST spells its gameid value as a literal
     * instead of reading GameInfo.gameId, so changing the game id does not update that address,
     * unlike WEBVIEW_BASE_URL.
     */
    public static final String ROOT_TOOLS_URL = BASE_URL + "roottools";

    /**
     * WebView
     */
    public static final String HTML_URL = BASE_URL + "newhtmldetail";

    /**
     * 可用礼包检测
     */
    public static final String PACKAGE_CHECK_URL = BASE_URL + "timepackage";

    /**
     * 游戏详情_资讯_详情
     */
    public static final String GAME_DETAIL = BASE_URL + "gamedetail";

    /**
     * 排行榜下载
     */
    public static final String RANK_BY_DOWNLOAD = BASE_URL + "dayrank";
    /**
     * 排行榜打分
     */
    public static final String RANK_BY_SCORE = BASE_URL + "dayrank";

    /**
     * 显示WebView的基地址
     */
    public static final String WEBVIEW_BASE_URL = HttpUrl.HTML_URL+"?gameid="+GameInfo.gameId+"&newsid=";

    /**
     * 课程列表信息
     */
    public static final String COURSE_LIST = "http://api.guide-service.example/wmgl/rxcq_art?gameid=jyzj";

    /**
     * 介绍信息
     */
    public static final String PROFESSION_INTRODUCE = "http://api.guide-service.example/wmgl/introduce";
}
