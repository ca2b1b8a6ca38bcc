// Stand-in for the Xiaomi ad mediation SDK, an ad service that is not rebuilt: only what the project calls.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
    public boolean supportDeeplink;
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;

    public void setBannerActivity(Activity activity) {
    }

    public void setBannerContainer(ViewGroup container) {
    }

    public void setInsertActivity(Activity activity) {
    }

    public void setRewardVideoActivity(Activity activity) {
    }

    public void setTemplateContainer(ViewGroup container) {
    }
}
