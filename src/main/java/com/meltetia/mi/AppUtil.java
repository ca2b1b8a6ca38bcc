package com.meltetia.mi;

import android.content.Context;
import android.content.pm.PackageManager;

import com.meltetia.core.Logger;

public class AppUtil {

    /**
     * The installed version code, or 0 when it cannot be read.
     */
    public static long getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("获取版本号失败");
            return 0;
        }
    }
}
