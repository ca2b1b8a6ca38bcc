/*
 * Reads application-level data through the PackageManager: the manifest's meta-data bundle and the
 * app's display label.
 */
package com.meltetia.core.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.meltetia.core.Logger;

public class SdkUtils {

    /**
     * The application's meta-data from the manifest, or null when it cannot be read.
     */
    public static Bundle getMetaData(Context context) {
        try {
            // Without the GET_META_DATA flag, metaData is not filled in. Callers must still check
            // for null, because the catch below returns null when the package lookup fails.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("获取meta-data失败");
            return null;
        }
    }

    public static String getAppName(Context context) {
        // The label is resolved from the manifest, so it follows the device's locale.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
