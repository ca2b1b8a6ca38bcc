package com.meltetia.core.callback;

import android.app.Activity;

/**
 * Exit outcome: the user confirmed, stayed in the game, or the exit could not be asked.
 */
public interface ExitGameCallback {
    void exitGameSuccess(final Activity activity);

    void exitGameClose(final Activity activity);

    void exitGameFailure(Activity activity, ExitGameError error);

    enum ExitGameError {
        ACT_EMPTY(1, "activity为空");

        private final Integer code;

        private final String message;

        ExitGameError(Integer code, String message) {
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
