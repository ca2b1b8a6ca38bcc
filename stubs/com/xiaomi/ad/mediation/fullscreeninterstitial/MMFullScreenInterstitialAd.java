// Stand-in for the Xiaomi ad mediation SDK, an ad service that is not rebuilt: only what the project calls.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

public class MMFullScreenInterstitialAd {
    public interface FullScreenInterstitialAdInteractionListener {
        void onAdShown(MMFullScreenInterstitialAd ad);

        void onAdClicked(MMFullScreenInterstitialAd ad);

        void onAdVideoComplete(MMFullScreenInterstitialAd ad);

        void onAdClosed(MMFullScreenInterstitialAd ad);

        void onAdVideoSkipped(MMFullScreenInterstitialAd ad);

        void onAdRenderFail(MMFullScreenInterstitialAd ad, int error, String message);
    }

    private FullScreenInterstitialAdInteractionListener listener;
    private boolean released;

    public void setInteractionListener(FullScreenInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Shows, then closes; a released ad fails to render. */
    public void showAd(Activity activity) {
        if (released) {
            listener.onAdRenderFail(this, -1, "ad released");
            return;
        }
        listener.onAdShown(this);
        listener.onAdClosed(this);
    }

    public void onDestroy() {
        released = true;
    }
}
