/*
 * Single-method callback passed to NewCreateManager.exitGame; MySdk runs its success action from
 * it.
 */
package com.meltetia.core.callback;

import android.app.Activity;

public interface ExitSuccessCallback {
    void success(final Activity activity);
}
