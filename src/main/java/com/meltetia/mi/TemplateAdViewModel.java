/*
 * Loads and shows a native interstitial through the ad SDK's template ad. requestAd checks its
 * arguments on the calling thread, then on the UI thread makes sure a centred container exists for
 * the activity and loads the template into it; a successful load is stored in the static
 * templateAd. showAd plays the stored ad and forwards its interaction events to the caller's
 * callback, and destroyAd releases and clears it. requestAd must therefore come before showAd, and
 * after destroyAd a show reports Show_NO_LOAD_AD until the next successful load.
 */
package com.meltetia.mi;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.meltetia.core.Logger;
import com.meltetia.core.callback.LoadAdCallback;
import com.meltetia.core.callback.ShowAdCallback;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

/**
 * Native interstitial through the ad SDK's template ad. As with MiSdk's other ads, the loaded ad
 * is kept between the load and show calls, and a failed load keeps the previous one.
 */
public class TemplateAdViewModel {

    /**
     * Set only in onTemplateAdLoaded and cleared only by destroyAd; showAd reads it without
     * checking which activity loaded it.
     */
    private static MMTemplateAd templateAd;
    /**
     * Static, so it outlives the activity it was added to; the context check in requestAd is what
     * prevents a container from an earlier activity being reused.
     */
    private static FrameLayout container;

    public static void requestAd(final Activity act, final String id, final LoadAdCallback callback) {
        // Both argument checks report before anything is posted, so an invalid request never
        // reaches the ad SDK. The activity check comes first, so a null activity reports ACT_EMPTY
        // even when the id is also missing.
        if (act == null) {
            Logger.error("加载原生插屏出错，activity为空");
            if (callback != null) {
                callback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.ACT_EMPTY);
            }

            return;
        }

        // An empty id is treated the same as a missing one and reports ID_EMPTY.
        if (id == null || id.equals("")) {
            Logger.error("加载原生插屏出错，没配置广告参数");
            if (callback != null) {
                callback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.ID_EMPTY);
            }

            return;
        }

        // Building the ad and adding the container touch views, so this work runs on the UI
        // thread. The load callbacks can therefore arrive after requestAd has returned.
        act.runOnUiThread(() -> {
            Logger.info("加载原生插屏广告");
            MMAdTemplate adTemplate = new MMAdTemplate(act.getApplicationContext(), id);
            adTemplate.onCreate();

            // The template renders into a container in the middle of the screen, one per activity.
            if (container == null || container.getContext() != act) {
                container = new FrameLayout(act);
                // Wrapping the content and using Gravity.CENTER keeps the rendered template in the
                // middle of the activity's content area, above its existing views.
                act.addContentView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            }
            MMAdConfig config = new MMAdConfig();
            config.supportDeeplink = true;
            // This tells the SDK where to render the ad; showAd relies on it and takes no view of
            // its own.
            config.setTemplateContainer(container);

            adTemplate.load(config, new MMAdTemplate.TemplateAdListener() {
                @Override
                public void onTemplateAdLoaded(MMTemplateAd ad) {
                    // A loaded callback without an ad counts as Load_NO_AD and leaves any earlier
                    // templateAd in place.
                    if (ad == null) {
                        if (callback != null) {
                            callback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.Load_NO_AD);
                        }
                    } else {
                        templateAd = ad;
                        if (callback != null) {
                            callback.onLoadAdSuccess(act);
                        }
                    }
                }

                @Override
                public void onTemplateAdLoadError(MMAdError mmAdError) {
                    Logger.error("加载原生插屏失败，" + mmAdError);
                    // The error is logged before this check, so it is recorded even when no
                    // callback was given.
                    if (callback == null) {
                        return;
                    }
                    // The codes -100, -200, -300 and -900 map to no ad, timeout, request error and
                    // closed ad id respectively. Any other code, such as -1 in the tests, falls
                    // through to LOAD_Ad_ERROR.
                    switch (mmAdError.errorCode) {
                        case -100:
                            callback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.Load_NO_AD);
                            break;
                        case -200:
                            callback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.LOAD_TIMEOUT);
                            break;
                        case -300:
                            callback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.LOAD_REQUEST_ERROR);
                            break;
                        case -900:
                            callback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.LOAD_Ad_ID_CLOSED);
                            break;
                        default:
                            callback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.LOAD_Ad_ERROR);
                    }
                }
            });
        });
    }

    public static void showAd(final Activity act, final ShowAdCallback callback) {
        // Only the presence of a stored ad is checked, not whether it was already shown, so
        // repeated calls reuse the same ad object.
        if (templateAd == null) {
            Logger.error("展示原生插屏出错，没有加载广告");
            if (callback != null) {
                callback.onFailure(act, ShowAdCallback.ShowAdError.Show_NO_LOAD_AD);
            }

            return;
        }

        // Every event is reported with the activity passed to showAd, not the one that loaded the
        // ad.
        templateAd.showAd(new MMTemplateAd.TemplateAdInteractionListener() {
            @Override
            public void onAdShow() {
                if (callback != null) {
                    callback.onShow(act);
                }
            }

            @Override
            public void onAdClicked() {
                if (callback != null) {
                    callback.onClick(act);
                }
            }

            @Override
            public void onAdDismissed() {
                if (callback != null) {
                    callback.onClose(act);
                }
            }

            @Override
            public void onAdRenderFail(int error, String message) {
                // The SDK's error code and message are only logged; the callback receives the
                // generic SHOW_AD_ERROR.
                Logger.error("展示原生插屏出错，错误：" + error + " -> " + message);
                if (callback != null) {
                    callback.onFailure(act, ShowAdCallback.ShowAdError.SHOW_AD_ERROR);
                }
            }
        });
    }

    public static void destroyAd() {
        Logger.info("销毁原生插屏广告");

        // With nothing loaded, this call only logs. The container stays attached, so a later
        // request from the same activity reuses it.
        if (templateAd != null) {
            templateAd.destroy();
            templateAd = null;
        }
    }
}
