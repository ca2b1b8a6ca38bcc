/*
 * Connects the shared NewCreateSdk interface to the game center SDK (MiCommplatform) and the ad
 * mediation SDK. initApp first reads ids from manifest metadata through initMetaData. It then
 * starts the game center, stores the ad SDK start-up in the static initAppSdk runnable without
 * running it, and registers a start-screen hook that opens PrivacyActivity. Each ad kind goes
 * load, then show, then destroy: a load checks the activity and the id, builds the ad on the UI
 * thread and keeps the loaded ad in a field, which the matching show method reads and the destroy
 * method releases. Native interstitials are passed to TemplateAdViewModel, and splash calls are
 * answered at once without any ad.
 */
package com.meltetia.mi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.meltetia.core.Logger;
import com.meltetia.core.act.StartActivity;
import com.meltetia.core.act.StartEvent;
import com.meltetia.core.callback.ExitGameCallback;
import com.meltetia.core.callback.InitActCallback;
import com.meltetia.core.callback.InitAppCallback;
import com.meltetia.core.callback.LoadAdCallback;
import com.meltetia.core.callback.ShowAdCallback;
import com.meltetia.core.callback.ShowRewardAdCallback;
import com.meltetia.core.sdk.NewCreateSdk;
import com.meltetia.core.utils.SdkUtils;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

/**
 * An instance holds the ids, the loaded ads and the banner container, while act and initAppSdk are
 * static and so shared across instances.
 */
public class MiSdk implements NewCreateSdk {
    /**
     * Assigned in initApp and not run anywhere in this class. When it runs, it reads the appId
     * field at that moment, not at assignment, and reports to the InitAppCallback given to initApp
     * through onInitAdSuccess or onInitAdFailure.
     */
    public static Runnable initAppSdk;

    /**
     * Filled by initMetaData and passed to MiAppInfo in initApp; appId is also read by the
     * initAppSdk runnable.
     */
    private String appId;
    private String appKey;

    /**
     * Ad unit ids from metadata. A null or empty value makes the matching load report ID_EMPTY,
     * except nativeInterstitialId, which loadNativeInterstitialAd hands on without a check.
     */
    private String bannerId;
    private String rewardId;
    private String interstitialId;
    private String nativeInterstitialId;
    /**
     * Overwritten by each initAct call, so it holds the last activity passed in; being static and
     * public, other classes can read it as MiSdk.act.
     */
    public static Activity act;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * construction needs a thread that has a Looper.
     */
    private Handler handler = new Handler();
    /**
     * The next three fields are replaced only by a successful load, and cleared when their ad is
     * destroyed. A failed or empty load keeps the previous ad.
     */
    List<MMBannerAd> bannerAds;
    MMRewardVideoAd rewardVideoAd;
    MMFullScreenInterstitialAd interstitialAd;
    /**
     * The view the banner renders into; it belongs to the activity it was created in and is
     * swapped for a new one when a banner load comes from another activity.
     */
    private FrameLayout bannerContainer;

    /**
     * Reads ids from the manifest metadata and strips every ';' from each value. A missing key
     * reads as "", and a null bundle keeps the fields' old values (null on the first call); a load
     * without an id reports ID_EMPTY.
     */
    public void initMetaData(Context context) {
        Bundle bundle = SdkUtils.getMetaData(context);

        if (bundle != null) {
            // getString with a default gives the default for a missing key and also for a value
            // stored as a non-String type, such as a number the manifest parser read as an
            // integer. replace then turns a value such as "12;34" into "1234".
            appId = bundle.getString("appId", "").replace(";", "");
            appKey = bundle.getString("appKey", "").replace(";", "");
            bannerId = bundle.getString("bannerId", "").replace(";", "");
            interstitialId = bundle.getString("interstitialId", "").replace(";", "");
            nativeInterstitialId = bundle.getString("nativeInterstitialId", "").replace(";", "");
            rewardId = bundle.getString("rewardId", "").replace(";", "");
        }

        Logger.debug("initMetaData success");
        Logger.debug("appId -> " + appId);
        // Only whether appKey is set shows in the log, never its value.
        Logger.debug("appKey -> " + (appKey == null ? null : "******"));
        Logger.debug("bannerId -> " + bannerId);
        Logger.debug("interstitialId -> " + interstitialId);
        Logger.debug("nativeInterstitialId -> " + nativeInterstitialId);
        Logger.debug("rewardId -> " + rewardId);
    }

    @Override
    public void initApp(final Application app, InitAppCallback callback) {
        // Must come first so appId and appKey are set before they go into MiAppInfo and into the
        // runnable below.
        initMetaData(app);

        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(appId);
        appInfo.setAppKey(appKey);
        // The callback hears from the game center only through finishInitProcess; loginMethod and
        // gameConfig are not used, and onInitSdkSuccess receives the Application rather than an
        // activity.
        MiCommplatform.Init(app, appInfo, new OnInitProcessListener() {

            @Override
            public void finishInitProcess(List<String> loginMethod, int gameConfig) {
                Logger.info("小米sdk初始化成功");
                if (callback != null) {
                    callback.onInitSdkSuccess(app);
                }
            }

            @Override
            public void onMiSplashEnd() {
                // The end of the game center splash is only logged and not forwarded to the
                // callback.
                Logger.info("⼩⽶闪屏⻚结束回调");
            }
        });

        // The ad SDK reports through the ad hooks, apart from the game center's.
        initAppSdk = () -> MiMoNewSdk.init(app, appId, SdkUtils.getAppName(app), new MIMOAdSdkConfig.Builder().setDebug(false).setStaging(false).build(), new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        Logger.debug("米盟sdk初始化success");
                        if (callback != null) {
                            callback.onInitAdSuccess(app);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        Logger.error("mediation config init failed");
                        if (callback != null) {
                            callback.onInitAdFailure(app, InitAppCallback.InitAppError.Ad_INIT);
                        }
                    }
                });

        // 启动时跳转到隐私声明界面
        StartActivity.addEvent(new StartEvent() {
            @Override
            public void onCreate(StartActivity act, Bundle savedInstanceState) {
                // Hooked into StartActivity's creation, this sends every launch through
                // PrivacyActivity before anything else runs.
                Intent intent = new Intent();
                intent.setClass(act, PrivacyActivity.class);
                act.startActivity(intent);
                // Finishing right after startActivity takes StartActivity off the back stack, so
                // pressing back from PrivacyActivity does not return to it.
                act.finish();
            }
        });
    }

    @Override
    public void initAct(Activity act, InitActCallback callback) {
        // InitActCallback is not called, so a caller gets no signal from this method; the activity
        // is only stored.
        MiSdk.act = act;
    }

    @Override
    public void loadBannerAd(final Activity act, final LoadAdCallback callback) {
        // Checks run in order: a null activity reports ACT_EMPTY before the id is checked, and the
        // callback receives that null activity.
        if (act == null) {
            Logger.error("加载banner出错，activity为空");
            if (callback != null) {
                callback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.ACT_EMPTY);
            }

            return;
        }

        // Null covers a bundle that was missing when initMetaData ran; the empty string covers a
        // key missing from the metadata.
        if (bannerId == null || bannerId.equals("")) {
            Logger.error("加载banner出错，没配置广告参数");
            if (callback != null) {
                callback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.ID_EMPTY);
            }

            return;
        }

        // Views and ad objects are built on the UI thread, and the outcome reaches the caller only
        // through callback, from the listener below.
        act.runOnUiThread(() -> {
            Logger.info("加载banner广告");
            // Each load builds a new MMAdBanner from the application context, while the container
            // and the config point at the activity itself.
            MMAdBanner adBanner = new MMAdBanner(act.getApplicationContext(), bannerId);
            adBanner.onCreate();

            // The container is a full-width strip at the bottom of the screen. It is added before
            // the first load on an activity so the SDK has a view to render into; later loads on
            // that activity reuse it.
            FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            containerParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            // The identity check catches a change of activity: after loads from activity A and
            // then from B, B gets a fresh container added to B instead of reusing the one in A.
            if (bannerContainer == null || bannerContainer.getContext() != act) {
                bannerContainer = new FrameLayout(act);
                act.addContentView(bannerContainer, containerParams);
            }
            MMAdConfig config = new MMAdConfig();
            config.supportDeeplink = true;
            config.imageWidth = 640;
            config.imageHeight = 320;
            config.viewWidth = 600;
            config.viewHeight = 90;
            config.setBannerActivity(act);
            config.setBannerContainer(bannerContainer);

            adBanner.load(config, new MMAdBanner.BannerAdListener() {
                @Override
                public void onBannerAdLoaded(List<MMBannerAd> list) {
                    // Success is reported for any non-empty list, though only its first element is
                    // ever shown or destroyed.
                    if (list != null && list.size() > 0) {
                        Logger.debug("加载banner成功，BannerSize = " + list.size());
                        bannerAds = list;
                        if (callback != null) {
                            callback.onLoadAdSuccess(act);
                        }
                    } else {
                        if (callback != null) {
                            callback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.Load_NO_AD);
                        }
                    }
                }

                @Override
                public void onBannerAdLoadError(MMAdError mmAdError) {
                    // 将广告sdk的错误码映射为统一的加载错误
                    if (callback != null) {
                        if (mmAdError.errorCode == -100) {
                            callback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.Load_NO_AD);
                        } else if (mmAdError.errorCode == -200) {
                            callback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.LOAD_TIMEOUT);
                        } else if (mmAdError.errorCode == -300) {
                            callback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.LOAD_REQUEST_ERROR);
                        } else if (mmAdError.errorCode == -900) {
                            callback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.LOAD_Ad_ID_CLOSED);
                        } else {
                            callback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.LOAD_Ad_ERROR);
                        }
                    }

                    // Logged whether or not a callback was given, after the callback has been
                    // told.
                    Logger.error("加载banner失败，" + mmAdError);
                }
            });
        });
    }

    @Override
    public void loadInterstitialAd(final Activity act, final LoadAdCallback callback) {
        if (act == null) {
            Logger.error("加载interstitial出错，activity为空");
            if (callback != null) {
                callback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.ACT_EMPTY);
            }

            return;
        }

        if (interstitialId == null || interstitialId.equals("")) {
            Logger.error("加载interstitial出错，没配置广告参数");
            if (callback != null) {
                callback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.ID_EMPTY);
            }

            return;
        }

        act.runOnUiThread(() -> {
            // The ad object gets the application context and the config gets the activity through
            // setInsertActivity; 1080 wide by 1920 high describes a portrait full screen.
            MMAdFullScreenInterstitial adFullScreenInterstitial = new MMAdFullScreenInterstitial(act.getApplicationContext(), interstitialId);
            Logger.info("加载interstitial广告");
            adFullScreenInterstitial.onCreate();
            MMAdConfig config = new MMAdConfig();
            config.supportDeeplink = true;
            config.imageWidth = 1080;
            config.imageHeight = 1920;
            config.viewWidth = 1080;
            config.viewHeight = 1920;
            config.setInsertActivity(act);

            adFullScreenInterstitial.load(config, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
                @Override
                public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    // A null ad counts as no fill and leaves interstitialAd as it was; only a
                    // non-null ad replaces it.
                    if (mmFullScreenInterstitialAd == null) {
                        if (callback != null) {
                            callback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.Load_NO_AD);
                        }
                    } else {
                        interstitialAd = mmFullScreenInterstitialAd;
                        if (callback != null) {
                            callback.onLoadAdSuccess(act);
                        }
                    }
                }

                @Override
                public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                    // Uses the same error table as the banner load.
                    if (callback != null) {
                        if (mmAdError.errorCode == -100) {
                            callback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.Load_NO_AD);
                        } else if (mmAdError.errorCode == -200) {
                            callback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.LOAD_TIMEOUT);
                        } else if (mmAdError.errorCode == -300) {
                            callback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.LOAD_REQUEST_ERROR);
                        } else if (mmAdError.errorCode == -900) {
                            callback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.LOAD_Ad_ID_CLOSED);
                        } else {
                            callback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.LOAD_Ad_ERROR);
                        }
                    }

                    Logger.error("加载interstitial失败，" + mmAdError);
                }
            });
        });
    }

    @Override
    public void loadSplashAd(Activity act, LoadAdCallback callback) {
        if (act == null) {
            Logger.error("加载splash出错，activity为空");
            if (callback != null) {
                callback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.ACT_EMPTY);
            }

            return;
        }

        // No splash ad is requested and no id is checked; success is reported at once, in step
        // with showSplashAd, which shows nothing.
        if (callback != null) {
            callback.onLoadAdSuccess(act);
        }
    }

    @Override
    public void loadRewardAd(final Activity act, final LoadAdCallback callback) {
        if (act == null) {
            Logger.error("加载reward出错，activity为空");
            if (callback != null) {
                callback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.ACT_EMPTY);
            }

            return;
        }

        if (rewardId == null || rewardId.equals("")) {
            Logger.error("加载reward出错，没配置广告参数");
            if (callback != null) {
                callback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.ID_EMPTY);
            }

            return;
        }

        act.runOnUiThread(() -> {
            // Unlike the banner and interstitial loads, the activity itself, not its application
            // context, is passed to the ad object.
            MMAdRewardVideo adRewardVideo = new MMAdRewardVideo(act, rewardId);
            Logger.info("加载reward广告");
            adRewardVideo.onCreate();
            MMAdConfig config = new MMAdConfig();
            config.supportDeeplink = true;
            config.imageWidth = 1080;
            config.imageHeight = 1920;
            config.viewWidth = 1080;
            config.viewHeight = 1920;
            config.setRewardVideoActivity(act);

            adRewardVideo.load(config, new MMAdRewardVideo.RewardVideoAdListener() {
                @Override
                public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                    if (mmRewardVideoAd == null) {
                        if (callback != null) {
                            callback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.Load_NO_AD);
                        }
                    } else {
                        // Kept for showRewardAd until destroyRewardAd clears it or a later
                        // successful load replaces it.
                        rewardVideoAd = mmRewardVideoAd;
                        if (callback != null) {
                            callback.onLoadAdSuccess(act);
                        }
                    }
                }

                @Override
                public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                    // Uses the same error table as the banner load.
                    if (callback != null) {
                        if (mmAdError.errorCode == -100) {
                            callback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.Load_NO_AD);
                        } else if (mmAdError.errorCode == -200) {
                            callback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.LOAD_TIMEOUT);
                        } else if (mmAdError.errorCode == -300) {
                            callback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.LOAD_REQUEST_ERROR);
                        } else if (mmAdError.errorCode == -900) {
                            callback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.LOAD_Ad_ID_CLOSED);
                        } else {
                            callback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.LOAD_Ad_ERROR);
                        }
                    }

                    Logger.error("加载reward失败，" + mmAdError);
                }
            });
        });
    }

    @Override
    public void loadNativeInterstitialAd(Activity act, LoadAdCallback callback) {
        // All checks, including a null activity or an empty id, are left to TemplateAdViewModel,
        // and the id is passed as read, possibly null.
        TemplateAdViewModel.requestAd(act, nativeInterstitialId, callback);
    }

    @Override
    public void showBannerAd(final Activity act, final ShowAdCallback callback) {
        if (act == null) {
            Logger.error("展示banner出错，activity为空");
            if (callback != null) {
                callback.onFailure(act, ShowAdCallback.ShowAdError.ACT_EMPTY);
            }

            return;
        }

        // Needs an earlier successful loadBannerAd. destroyBannerAd sets bannerAds to null, so a
        // show after a destroy reports Show_NO_LOAD_AD until the next load.
        if (bannerAds == null || bannerAds.size() == 0) {
            Logger.error("展示banner出错，没有加载广告");
            if (callback != null) {
                callback.onFailure(act, ShowAdCallback.ShowAdError.Show_NO_LOAD_AD);
            }

            return;
        }

        // Only the first ad in the list is shown, and it renders into the container given to the
        // SDK at load time, which lives in the activity of that load. Unlike the loads, this runs
        // on the caller's thread.
        MMBannerAd mmBannerAd = bannerAds.get(0);
        mmBannerAd.show(new MMBannerAd.AdBannerActionListener() {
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

            // A dismissed banner reaches the caller as onClose; bannerAds still holds the ad, so
            // the caller must call destroyBannerAd to release it.
            @Override
            public void onAdDismissed() {
                if (callback != null) {
                    callback.onClose(act);
                }
            }

            @Override
            public void onAdRenderFail(int error, String message) {
                Logger.error("展示banner出错，错误：" + error + " -> " + message);
                if (callback != null) {
                    callback.onFailure(act, ShowAdCallback.ShowAdError.SHOW_AD_ERROR);
                }
            }
        });
    }

    @Override
    public void showInterstitialAd(final Activity act, final ShowAdCallback callback) {
        if (act == null) {
            Logger.error("展示interstitial出错，activity为空");
            if (callback != null) {
                callback.onFailure(act, ShowAdCallback.ShowAdError.ACT_EMPTY);
            }

            return;
        }

        // The listener is set before showAd so that events raised by the show reach it. Each call
        // replaces the previous listener, so events go to the callback of the latest show.
        if (interstitialAd != null) {
            interstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                @Override
                public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Logger.debug("interstitial广告:被展示");
                    if (callback != null) {
                        callback.onShow(act);
                    }
                }

                @Override
                public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Logger.debug("interstitial广告:被点击");
                    if (callback != null) {
                        callback.onClick(act);
                    }
                }

                // Video completion and skipping are only logged; the caller sees only show, click,
                // close and failure.
                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Logger.debug("interstitial广告:视频播放完毕");
                }

                @Override
                public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Logger.debug("interstitial广告:被关闭");
                    if (callback != null) {
                        callback.onClose(act);
                    }
                }

                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                    Logger.debug("interstitial广告:视频被跳过");
                }

                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int error, String message) {
                    Logger.error("展示interstitial出错，错误：" + error + " -> " + message);
                    if (callback != null) {
                        callback.onFailure(act, ShowAdCallback.ShowAdError.SHOW_AD_ERROR);
                    }
                }
            });
            // interstitialAd is kept after showing, so a second show call reuses the same ad
            // object until destroyInterstitialAd or a new load replaces it.
            interstitialAd.showAd(act);
        } else {
            Logger.error("展示interstitial出错，没有加载广告");
            if (callback != null) {
                callback.onFailure(act, ShowAdCallback.ShowAdError.Show_NO_LOAD_AD);
            }
        }
    }

    @Override
    public void showSplashAd(Activity act, ShowAdCallback callback) {
        Logger.debug("小米无需接入splash广告");

        // onShow and onClose are sent back to back, so a caller that waits for the splash to close
        // goes on at once.
        if (callback != null) {
            callback.onShow(act);
            callback.onClose(act);
        }
    }

    @Override
    public void showRewardAd(final Activity act, final ShowRewardAdCallback callback) {
        if (act == null) {
            Logger.error("展示reward出错，activity为空");
            if (callback != null) {
                callback.onFailure(act, ShowAdCallback.ShowAdError.ACT_EMPTY);
            }

            return;
        }

        // As with the interstitial, the listener is attached before showAd, and a repeat show
        // replaces the listener while reusing the same loaded ad.
        if (rewardVideoAd != null) {
            rewardVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdShown(MMRewardVideoAd ad) {
                    Logger.debug("reward广告:被展示");
                    if (callback != null) {
                        callback.onShow(act);
                    }
                }

                @Override
                public void onAdClicked(MMRewardVideoAd ad) {
                    Logger.debug("reward广告:被点击");
                    if (callback != null) {
                        callback.onClick(act);
                    }
                }

                // Errors while showing all map to SHOW_AD_ERROR; the MMAdError detail is only
                // logged.
                @Override
                public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                    Logger.error("展示reward出错，错误：" + error);
                    if (callback != null) {
                        callback.onFailure(act, ShowAdCallback.ShowAdError.SHOW_AD_ERROR);
                    }
                }

                // Completion and reward are separate SDK events reported as onComplete and
                // onReward, so the caller gets both signals apart.
                @Override
                public void onAdVideoComplete(MMRewardVideoAd ad) {
                    Logger.debug("reward广告:视频播放完毕");
                    if (callback != null) {
                        callback.onComplete(act);
                    }
                }

                @Override
                public void onAdClosed(MMRewardVideoAd ad) {
                    Logger.debug("reward广告:被关闭");
                    if (callback != null) {
                        callback.onClose(act);
                    }
                }

                @Override
                public void onAdReward(MMRewardVideoAd ad, MMAdReward mmAdReward) {
                    Logger.debug("reward广告:发放奖励");
                    if (callback != null) {
                        callback.onReward(act);
                    }
                }

                // A skip is only logged; the caller gets no callback for it from here.
                @Override
                public void onAdVideoSkipped(MMRewardVideoAd ad) {
                    Logger.debug("reward广告:视频被跳过");
                }
            });
            rewardVideoAd.showAd(act);
        } else {
            Logger.error("展示reward出错，没有加载广告");
            if (callback != null) {
                callback.onFailure(act, ShowAdCallback.ShowAdError.Show_NO_LOAD_AD);
            }
        }
    }

    @Override
    public void showNativeInterstitialAd(Activity act, ShowAdCallback callback) {
        Logger.info("展示原生插屏广告");
        // Passes everything to TemplateAdViewModel, with no null check on the activity or the
        // callback here.
        TemplateAdViewModel.showAd(act, callback);
    }

    @Override
    public void destroyBannerAd(Activity activity) {
        Logger.info("销毁banner广告");

        // Only the first ad of the list is destroyed, matching what showBannerAd shows. The
        // activity argument is not used, and the container view stays attached to its activity.
        if (bannerAds != null && bannerAds.size() > 0) {
            MMBannerAd mmBannerAd = bannerAds.get(0);
            mmBannerAd.destroy();
            bannerAds = null;
        }
    }

    @Override
    public void destroyInterstitialAd(Activity activity) {
        Logger.info("销毁interstitial广告");

        if (interstitialAd != null) {
            // The interstitial ad is released through onDestroy, while the reward ad uses destroy;
            // each is then set to null so later shows report Show_NO_LOAD_AD.
            interstitialAd.onDestroy();
            interstitialAd = null;
        }
    }

    @Override
    public void destroySplashAd(Activity activity) {
        // Nothing is held for splash ads, so there is nothing to release.
        Logger.info("无可销毁的splash广告");
    }

    @Override
    public void destroyRewardAd(Activity activity) {
        Logger.info("销毁reward广告");

        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
            rewardVideoAd = null;
        }
    }

    @Override
    public void destroyNativeInterstitialAd(Activity activity) {
        TemplateAdViewModel.destroyAd();
    }

    @Override
    public void onDestroy(Activity act) {
        // Releases the banner, interstitial and reward ads; the native interstitial is released
        // only through destroyNativeInterstitialAd.
        destroyBannerAd(act);
        destroyInterstitialAd(act);
        destroySplashAd(act);
        destroyRewardAd(act);
    }

    @Override
    public void exitGame(Activity act, ExitGameCallback callback) {
        // A null activity returns without any callback, unlike the load and show methods, which
        // report ACT_EMPTY.
        if (act == null) {
            return;
        }

        // The result comes only through this listener: code 10001 leads to exitGameSuccess and any
        // other value to exitGameClose. Nothing is reported when callback is null.
        MiCommplatform.getInstance().miAppExit(act, code -> {
            if (callback != null) {
                // 10001: 用户确认退出
                if (code == 10001) {
                    callback.exitGameSuccess(act);
                } else {
                    callback.exitGameClose(act);
                }
            }
        });
    }
}
