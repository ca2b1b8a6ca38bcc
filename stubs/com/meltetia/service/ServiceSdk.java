// Stand-in for the client of the remote ad-switch service, which can't be had here: every switch is on.
package com.meltetia.service;

import android.util.Log;

public class ServiceSdk {

    public interface AdRunCallback {
        void onResult(int id, boolean on);
    }

    public static void init(String appId, String channelId, Object listener) {
        Log.i("ServiceSdk", "init " + appId + " " + channelId);
    }

    /** Answers once for each id, in order. */
    public static void adRuns(int[] ids, AdRunCallback callback) {
        for (int id : ids) {
            callback.onResult(id, true);
        }
    }
}
