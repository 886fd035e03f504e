/*
 * Returns the device IMEI from TelephonyManager.getDeviceId, or an empty string when that is null
 * or any exception occurs, such as a missing permission, so callers never get null.
 */
package com.cyviren.perfecttools.jyzj.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class StringUtil {

    /**
     * 设备的IMEI, 无权限或取不到时为空串
     */
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }
}
