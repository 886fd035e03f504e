/*
 * Builds the app's storage paths: a base directory resolved once when the class loads, with log,
 * download and screenshot paths appended to it.
 */
package com.cyviren.perfecttools.jyzj.consts;

import com.cyviren.perfecttools.jyzj.utils.MEnvironmentUtil;

public class Const {
    /**
     * Evaluated when the class loads, giving the string Const.
     */
    public static final String TAG = Const.class.getSimpleName();
    public static final String SDCARD_DIR = "wangyouzhushou";

    /**
     * 本app在SDCARD上的根目录
     */
    public static final String SDCARD_AP_BASE =
            MEnvironmentUtil.getSdcardDirectory(SDCARD_DIR);

    public static final String SDCARD_AP_LOG = SDCARD_AP_BASE + "/log";
    /**
     * 应用内下载的目录
     */
    public static final String SDCARD_AP_DOWNLOAD = SDCARD_AP_BASE + "/download";

    public static final String SDCARD_AP_SCREENSHOT = SDCARD_AP_BASE + "/screenshot";
}
