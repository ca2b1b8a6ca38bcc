/*
 * Reports whether activity-level initialization succeeded. The only failure, ACT_EMPTY with code
 * 1, is what NewCreateManager.initAct passes back when it is given a null activity, as the tests
 * show.
 */
package com.meltetia.core.callback;

import android.app.Activity;

public interface InitActCallback {
    void onInitActSuccess(final Activity activity);

    void onInitActFailure(Activity activity, InitActError error);

    enum InitActError {
        /**
         * Code 1 and the message travel together; callers receive the constant itself, and its
         * name is what the tests record.
         */
        ACT_EMPTY(1, "activity为空");

        private final Integer code;

        private final String message;

        InitActError(Integer code, String message) {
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
