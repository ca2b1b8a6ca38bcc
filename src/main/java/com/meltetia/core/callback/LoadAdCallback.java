/*
 * Result of an ad load: success, or failure with a LoadAdError giving the reason. MySdk uses it
 * for reward and banner loads and retries only the reward load.
 */
package com.meltetia.core.callback;

import android.app.Activity;

public interface LoadAdCallback {
    void onLoadAdSuccess(final Activity activity);

    void onLoadAdFailure(final Activity activity, LoadAdError error);

    /**
     * Codes run from 1 to 7 in declaration order, each with a Chinese message; getCode returns a
     * boxed Integer.
     */
    enum LoadAdError {
        ACT_EMPTY(1,"activity为空"),
        Load_NO_AD(2,"加载无广告"),
        LOAD_TIMEOUT(3,"加载广告超时"),
        LOAD_REQUEST_ERROR(4,"请求广告失败"),
        LOAD_Ad_ID_CLOSED(5,"广告id已关闭"),
        LOAD_Ad_ERROR(6,"加载广告错误"),
        ID_EMPTY(7,"广告id为空");

        private final Integer code;

        private final String message;

        LoadAdError(Integer code, String message) {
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
