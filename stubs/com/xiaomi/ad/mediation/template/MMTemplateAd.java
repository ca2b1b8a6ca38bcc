// Stand-in for the Xiaomi ad mediation SDK, an ad service that is not rebuilt: only what the project calls.
package com.xiaomi.ad.mediation.template;

public class MMTemplateAd {
    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int error, String message);
    }

    private boolean released;

    /** Shows, then dismisses; a released ad fails to render. */
    public void showAd(TemplateAdInteractionListener listener) {
        if (released) {
            listener.onAdRenderFail(-1, "ad released");
            return;
        }
        listener.onAdShow();
        listener.onAdDismissed();
    }

    public void destroy() {
        released = true;
    }
}
