// Stand-in for the Xiaomi game center SDK, a sign-in service that is not rebuilt: only what the project calls.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.Collections;

public class MiCommplatform {
    /** The code that miLogin answers; 0 is a login. A test may set another. */
    public static int loginCode = 0;
    /** The code that miAppExit answers; 10001 is the user confirming. A test may set another. */
    public static int exitCode = 10001;

    private static final MiCommplatform instance = new MiCommplatform();

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        listener.finishInitProcess(Collections.singletonList("mi"), 0);
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void onUserAgreed(Activity activity) {
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        listener.finishLoginProcess(loginCode, loginCode == 0 ? new MiAccountInfo() : null);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(exitCode);
    }
}
