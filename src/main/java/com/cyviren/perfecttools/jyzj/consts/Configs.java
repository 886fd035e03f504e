/*
 * Holds app-wide flags and values as implicitly public static final interface fields; appUpdata is
 * read from external storage when the interface is first initialized.
 */
package com.cyviren.perfecttools.jyzj.consts;

import android.os.Environment;

public interface Configs {
    /**
     * 是否开启log
     */
    boolean LOG_ENABLED = false;

    /**
     * 是否保存上传log
     */
    boolean LOG_UEL = true;

    String INV = "x";

    int downloadnum = 3;
    String appUpdata = Environment.getExternalStorageDirectory().getPath()+"/xx/apks/"+"xx_New.apk";
}
