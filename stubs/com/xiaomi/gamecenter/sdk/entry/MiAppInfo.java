// Stand-in for the Xiaomi game center SDK, a sign-in service that is not rebuilt: only what the project calls.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAppInfo {
    public void setAppId(String appId) {
    }

    public void setAppKey(String appKey) {
    }
}
