/*
 * Gathers the string tags for the app's fragment screens as constants; all values are distinct, so
 * each tag can name one screen without clashing with another.
 */
package com.cyviren.perfecttools.jyzj.consts;

public class FragmentTag {
    public static final String D_FRAGMENT_MIAN = "d_fragment_main";
    public static final String D_FRAGMENT_STRATEGY = "d_fragment_strategy";
    public static final String D_FRAGMENT_DB = "d_fragment_db";
    /**
     * Sub-screen tags append a suffix such as _list or _detail to their parent's tag, matching the
     * pattern used for gifts, notice and strategy.
     */
    public static final String D_FRAGMENT_DB_LIST = "d_fragment_db_list";
    public static final String D_FRAGMENT_DB_DETAIL = "d_fragment_db_detail";
    public static final String D_FRAGMENT_GFITS = "d_fragment_gifts";
    public static final String D_FRAGMENT_GFITS_DETAIL = "d_fragment_gifts_detail";
    public static final String D_FRAGMENT_FEEDBACK = "d_fragment_feedback";
    public static final String D_FRAGMENT_NOTICE = "d_fragment_notice";
    public static final String D_FRAGMENT_NOTICE_DETAIL = "d_fragment_notice_detail";
    public static final String D_FRAGMENT_ANSWER_QUESTION = "d_fragment_answer_question";
    public static final String D_FRAGMENT_STRATEGY_DETAIL = "d_fragment_strategy_detail";
    public static final String D_FRAGMENT_SCREENSHOT = "d_fragment_screenshot";
}
