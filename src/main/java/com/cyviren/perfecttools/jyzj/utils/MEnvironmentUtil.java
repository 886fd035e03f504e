/*
 * Builds the path of a named directory under the external storage root without creating it.
 */
package com.cyviren.perfecttools.jyzj.utils;

import android.os.Environment;

import java.io.File;

public class MEnvironmentUtil {

    /**
     * SD卡上指定名字的目录
     */
    public static String getSdcardDirectory(String dirName) {
        return new File(Environment.getExternalStorageDirectory(), dirName).getPath();
    }
}
