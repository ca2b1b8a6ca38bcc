/*
 * Single-method callback for handing out a reward; it receives the current activity.
 */
package com.meltetia.core.callback;

import android.app.Activity;

public interface RewardCallback {
    void distribution(final Activity activity);
}
