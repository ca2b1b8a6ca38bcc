// Stand-in for the Xiaomi game center SDK, a sign-in service that is not rebuilt: only what the project calls.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
