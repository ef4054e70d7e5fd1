/*
 * Login and version helpers: login state comes from the stored access token, and the installed
 * version code comes from the package manager.
 */
package com.lanvaza.enterprise.android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.lanvaza.enterprise.android.util.StringUtil;

public class BizLogic {

    /**
     * Logged in only means that a non-blank token is stored; the token is not checked against the
     * server.
     */
    public static boolean isLogin() {
        String access_token = MainApp.PREF_UTIL.getString(Constant.ACCESS_TOKEN);
        return StringUtil.isNotBlank(access_token);
    }

    public static int getVersionCode(Context context){
        int version = 0;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Stays 0 when the package lookup fails, so callers comparing versions see the lowest
        // possible value.
        return version;
    }

}
