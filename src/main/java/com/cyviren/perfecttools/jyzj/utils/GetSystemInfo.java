/*
 * Reports the current network type from the active connection: 0 when none is connected, 1 for
 * Wi-Fi, 2 otherwise.
 */
package com.cyviren.perfecttools.jyzj.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class GetSystemInfo {

    /**
     * 当前网络类型: 0 无网络, 1 WIFI, 2 移动网络
     */
    public static int getNetWorkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Every connected type other than Wi-Fi counts as 2, not only mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}
