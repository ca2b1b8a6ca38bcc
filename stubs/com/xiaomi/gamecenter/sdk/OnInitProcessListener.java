// Stand-in for the Xiaomi game center SDK, a sign-in service that is not rebuilt: only what the project calls.
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
    void finishInitProcess(List<String> loginMethod, int gameConfig);

    void onMiSplashEnd();
}
