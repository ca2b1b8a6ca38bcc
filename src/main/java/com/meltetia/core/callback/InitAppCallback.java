/*
 * Reports application initialization in two stages, the game SDK and the ad SDK, each with its own
 * success or failure method; failures carry an InitAppError.
 */
package com.meltetia.core.callback;

import android.app.Application;

public interface InitAppCallback {
    void onInitSdkSuccess(Application app);

    void onInitSdkFailure(Application app, InitAppError error);

    void onInitAdSuccess(Application app);

    void onInitAdFailure(Application app, InitAppError error);

    /**
     * Each constant pairs a numeric code from 1 to 3 with a Chinese message; APP_EMPTY reports a
     * missing Application.
     */
    enum InitAppError {
        APP_EMPTY(1, "APP为空"),
        SDK_INIT(2, "游戏SDK初始化出错"),
        Ad_INIT(3, "广告SDK初始化出错");

        private final Integer code;

        private final String message;

        InitAppError(Integer code, String message) {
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
