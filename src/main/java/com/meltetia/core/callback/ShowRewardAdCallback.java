/*
 * Adds reward and completion events to ShowAdCallback for rewarded video ads.
 */
package com.meltetia.core.callback;

import android.app.Activity;

public interface ShowRewardAdCallback extends ShowAdCallback {
    void onReward(final Activity activity);

    void onComplete(final Activity activity);
}
