/*
 * Lifecycle callback for a shown ad: show, click, close, or failure with a ShowAdError. MySdk
 * reloads the banner or interstitial from onClose and onFailure.
 */
package com.meltetia.core.callback;

import android.app.Activity;

public interface ShowAdCallback {
    void onShow(final Activity activity);

    void onClick(final Activity activity);

    void onClose(final Activity activity);

    void onFailure(Activity activity, ShowAdError error);

    /**
     * Codes 1 to 3 mean the ad was not loaded before showing, the show failed, or the Activity was
     * missing.
     */
    enum ShowAdError {
        Show_NO_LOAD_AD(1, "展示没有加载广告"),
        SHOW_AD_ERROR(2, "展示广告失败"),
        ACT_EMPTY(3, "Activity为空");

        private final Integer code;

        private final String message;

        ShowAdError(Integer code, String message) {
            this.code = code;
            this.message = message;
        }

        public Integer getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }

    }

}
