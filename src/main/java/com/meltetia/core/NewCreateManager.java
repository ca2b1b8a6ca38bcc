/*
 * Static facade that routes ad and lifecycle calls from game code to one NewCreateSdk
 * implementation chosen at runtime. initManager reads newcreate-sdk.json from the app assets into
 * NewCreateSdkInfo. getSdk then instantiates the class named there by reflection, or falls back to
 * DefaultNewCreateSdk when initialization or reflection fails. Every public method first rejects a
 * null Activity, reporting ACT_EMPTY through its callback where it has one, then delegates to
 * getSdk(). Interval overloads hand the call to one of three shared Throttle objects and wrap the
 * caller's callback so that closing the ad calls current() on that throttle, while load-and-show
 * overloads chain a load callback into the matching show call. initManager has to succeed before
 * the first ad call, because getSdk keeps the instance it stores.
 */
package com.meltetia.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.meltetia.core.callback.ExitGameCallback;
import com.meltetia.core.callback.ExitSuccessCallback;
import com.meltetia.core.callback.InitActCallback;
import com.meltetia.core.callback.InitAppCallback;
import com.meltetia.core.callback.LoadAdCallback;
import com.meltetia.core.callback.RewardCallback;
import com.meltetia.core.callback.ShowAdCallback;
import com.meltetia.core.callback.ShowRewardAdCallback;
import com.meltetia.core.sdk.NewCreateSdk;
import com.meltetia.core.sdk.impl.DefaultNewCreateSdk;
import com.meltetia.core.utils.Throttle;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 广告管理类
 */
public class NewCreateManager {
    /**
     * Becomes true only after the config file was read and logged without an exception; a failed
     * attempt leaves it false, so initManager can be called again and getSdk keeps treating the
     * manager as uninitialized.
     */
    private static boolean init = false;
    /**
     * Written only by getSdk. Before a successful initManager, each call overwrites it with a new
     * DefaultNewCreateSdk; afterwards any non-null value is returned as is, so a fallback stored
     * before initialization is never replaced by the reflected class.
     */
    private static NewCreateSdk sdk;
    /**
     * Parsed contents of newcreate-sdk.json; getSdkLocation() supplies the fully qualified class
     * name that getSdk loads.
     */
    private static NewCreateSdkInfo sdkInfo;
    private static final Gson gson = new Gson();

    /**
     * Shared by the interval overloads of showBannerAd and loadAndShowBannerAd, so a throttled
     * banner show and a throttled banner load-and-show go through the same Throttle state.
     */
    private static final Throttle bannerThrottle = new Throttle();
    /**
     * Shared by the interval overloads of the plain and native interstitial show and load-and-show
     * methods, so the two interstitial kinds use one Throttle state rather than one each.
     */
    private static final Throttle interstitialThrottle = new Throttle();
    /**
     * Used only by the interval overloads of showRewardAd and loadAndShowRewardAd.
     */
    private static final Throttle rewardThrottle = new Throttle();

    /**
     * Assigned from initManager's argument on every call that gets past the init guard, even when
     * reading the config then fails.
     */
    private static Context context;

    /**
     * 使用前需要先调用此初始化函数
     *
     * @param context 全局context
     * @param debug 是否开启调试模式
     */
    public static void initManager(Context context, boolean debug) {
        // Returns at once after a successful initialization, so later calls cannot change the
        // debug flag, the stored context or the config.
        if (init) {
            return;
        }
        // Set first so that the log calls below already run in the requested mode.
        Logger.setDebug(debug);
        NewCreateManager.context = context;
        try {
            // The config must be an asset named exactly newcreate-sdk.json; a missing file raises
            // IOException, which lands in the catch block and leaves init false.
            InputStream inputStream = context.getAssets().open("newcreate-sdk.json");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            // Gson maps the JSON fields onto NewCreateSdkInfo. Only IOException is handled below,
            // so any unchecked exception thrown while parsing propagates to the caller with init
            // still false.
            sdkInfo = gson.fromJson(inputStreamReader, NewCreateSdkInfo.class);
            inputStreamReader.close();
            Logger.debug("获取newcreate-sdk.json文件成功 -> " + sdkInfo.toString());
            // Set last. Reaching this line means sdkInfo is non-null, since the toString call
            // above would otherwise have thrown.
            init = true;
        } catch (IOException e) {
            // The failure is only logged, so the caller gets no signal, and ad calls made
            // afterwards are served by DefaultNewCreateSdk.
            Logger.error("获取newcreate-sdk.json失败");
        }
    }

    /**
     * Resolves the implementation behind every delegating method. Example: with init true and
     * sdkLocation naming an implementing class, the first call loads and instantiates it and each
     * later call returns that same object. With init false, each call builds and stores a fresh
     * DefaultNewCreateSdk.
     */
    private static NewCreateSdk getSdk() {
        if (!init || sdkInfo == null) {
            Logger.error("NewCreateManager未初始化或初始化失败，请检查是否执行initManager方法，之后重新运行。");
            // The assignment matters: the stored default makes sdk non-null, so the reflective
            // branch below is skipped even after initManager later succeeds.
            return sdk = new DefaultNewCreateSdk();
        }
        if (sdk == null) {
            try {
                // sdkLocation must name a class that implements NewCreateSdk and has an accessible
                // no-argument constructor.
                sdk = (NewCreateSdk) Class.forName(sdkInfo.getSdkLocation()).newInstance();
                Logger.debug("sdk反射成功");
            } catch (ClassNotFoundException | IllegalAccessException | InstantiationException reflectiveOperationException) {
                if (reflectiveOperationException instanceof ClassNotFoundException) {
                    Logger.error(sdkInfo.getSdkLocation() + " 不存在");
                } else if (reflectiveOperationException instanceof IllegalAccessException) {
                    Logger.error(sdkInfo.getSdkLocation() + " 无权访问");
                } else {
                    Logger.error(sdkInfo.getSdkLocation() + " 无法实例化");
                }
                // The fallback is cached like a reflected instance, so a failed lookup is logged
                // once and not retried on later calls.
                sdk = new DefaultNewCreateSdk();
            }
        }
        return sdk;
    }

    /**
     * Application init
     */
    public static void initApp(Application app) {
        // Passes a null callback, which the two-argument overload forwards to the SDK unchanged.
        initApp(app, null);
    }

    /**
     * Application init
     */
    public static void initApp(Application app, InitAppCallback initAppCallback) {
        // A null app is reported as APP_EMPTY through the callback, then logged, and getSdk is not
        // called on this path.
        if (app == null) {
            if (initAppCallback != null) {
                initAppCallback.onInitAdFailure(app, InitAppCallback.InitAppError.APP_EMPTY);
            }
            Logger.error("application init出错 -> app为空");
            return;
        }
        // If initManager has not succeeded by this point, getSdk stores DefaultNewCreateSdk and
        // every later call keeps using it.
        getSdk().initApp(app, initAppCallback);
    }

    /**
     * Activity init
     */
    public static void initAct(Activity act) {
        // Same pattern as initApp: the null callback reaches the SDK unchanged.
        initAct(act, null);
    }

    /**
     * Activity init
     */
    public static void initAct(Activity act, InitActCallback initActCallback) {
        // ACT_EMPTY is reported before logging, and the method returns without calling getSdk.
        if (act == null) {
            if (initActCallback != null) {
                initActCallback.onInitActFailure(act, InitActCallback.InitActError.ACT_EMPTY);
            }
            Logger.error("activity init出错 -> act为空");
            return;
        }
        getSdk().initAct(act, initActCallback);
    }

    /**
     * 加载横幅广告
     */
    public static void loadBannerAd(Activity act) {
        // Load methods without a callback pass null straight through to the SDK.
        loadBannerAd(act, null);
    }

    /**
     * 加载横幅广告
     */
    public static void loadBannerAd(Activity act, LoadAdCallback loadAdCallback) {
        // This null-activity guard, with its ACT_EMPTY code and early return, is repeated in each
        // load method; the loadAndShow methods depend on it to turn a null activity into a load
        // failure.
        if (act == null) {
            if (loadAdCallback != null) {
                loadAdCallback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.ACT_EMPTY);
            }
            Logger.error("加载banner出错 -> act为空");
            return;
        }
        getSdk().loadBannerAd(act, loadAdCallback);
    }

    /**
     * 加载插屏广告
     */
    public static void loadInterstitialAd(Activity act) {
        loadInterstitialAd(act, null);
    }

    /**
     * 加载插屏广告
     */
    public static void loadInterstitialAd(Activity act, LoadAdCallback loadAdCallback) {
        if (act == null) {
            if (loadAdCallback != null) {
                loadAdCallback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.ACT_EMPTY);
            }
            Logger.error("加载interstitial出错 -> act为空");
            return;
        }
        getSdk().loadInterstitialAd(act, loadAdCallback);
    }

    /**
     * 加载原生插屏广告
     */
    public static void loadNativeInterstitialAd(Activity act) {
        loadNativeInterstitialAd(act, null);
    }

    /**
     * 加载原生插屏广告
     */
    public static void loadNativeInterstitialAd(Activity act, LoadAdCallback loadAdCallback) {
        if (act == null) {
            if (loadAdCallback != null) {
                loadAdCallback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.ACT_EMPTY);
            }
            Logger.error("加载原生interstitial出错 -> act为空");
            return;
        }
        getSdk().loadNativeInterstitialAd(act, loadAdCallback);
    }

    /**
     * 加载开屏广告
     */
    public static void loadSplashAd(Activity act, LoadAdCallback loadAdCallback) {
        // loadSplashAd has no callback-less overload; within this class its only caller is
        // loadAndShowSplashAd.
        if (act == null) {
            if (loadAdCallback != null) {
                loadAdCallback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.ACT_EMPTY);
            }
            Logger.error("加载splash出错 -> act为空");
            return;
        }
        getSdk().loadSplashAd(act, loadAdCallback);
    }

    /**
     * 加载奖励广告
     */
    public static void loadRewardAd(Activity act) {
        loadRewardAd(act, null);
    }

    /**
     * 加载奖励广告
     */
    public static void loadRewardAd(Activity act, LoadAdCallback loadAdCallback) {
        if (act == null) {
            if (loadAdCallback != null) {
                loadAdCallback.onLoadAdFailure(act, LoadAdCallback.LoadAdError.ACT_EMPTY);
            }
            Logger.error("加载reward出错 -> act为空");
            return;
        }
        getSdk().loadRewardAd(act, loadAdCallback);
    }


    /**
     * 展示横幅广告
     */
    public static void showBannerAd(Activity act) {
        // Supplies a callback whose four methods do nothing, so the SDK receives a non-null
        // callback even when the caller wants none.
        showBannerAd(act, new ShowAdCallback() {
            @Override
            public void onShow(Activity act) {

            }

            @Override
            public void onClick(Activity act) {

            }

            @Override
            public void onClose(Activity act) {

            }

            @Override
            public void onFailure(Activity act, ShowAdCallback.ShowAdError failure) {

            }
        });
    }

    /**
     * 展示横幅广告
     */
    public static void showBannerAd(Activity act, ShowAdCallback showAdCallback) {
        // Unlike the one-argument overload, a caller-supplied null callback reaches the SDK
        // unchanged.
        if (act == null) {
            if (showAdCallback != null) {
                showAdCallback.onFailure(act, ShowAdCallback.ShowAdError.ACT_EMPTY);
            }
            Logger.error("展示banner出错 -> act为空");
            return;
        }
        getSdk().showBannerAd(act, showAdCallback);
    }

    /**
     * 展示横幅广告
     *
     * @param intervalTime 间隔时间
     */
    public static void showBannerAd(Activity act, Long intervalTime) {
        // With a null or non-positive interval this ends in showBannerAd(act, null), so on that
        // path the SDK receives a null callback.
        showBannerAd(act, intervalTime, null);
    }

    /**
     * 展示横幅广告
     *
     * @param intervalTime 间隔时间
     */
    public static void showBannerAd(Activity act, Long intervalTime, ShowAdCallback showAdCallback) {
        // A null or non-positive interval skips the throttle entirely. Example: 0L or -5L runs the
        // show at once, while 30L goes to bannerThrottle.run with 30, and the show runs only when
        // Throttle invokes the lambda.
        if (intervalTime == null || intervalTime <= 0) {
            showBannerAd(act, showAdCallback);
            return;
        }
        // The caller's callback is wrapped rather than passed through so that onClose can reach
        // the throttle. The wrapper is non-null even when showAdCallback is null, and each event
        // is forwarded only if the caller gave a callback.
        bannerThrottle.run(intervalTime, () -> showBannerAd(act, new ShowAdCallback() {
            @Override
            public void onShow(Activity activity) {
                if (showAdCallback != null) {
                    showAdCallback.onShow(activity);
                }
            }

            @Override
            public void onClick(Activity activity) {
                if (showAdCallback != null) {
                    showAdCallback.onClick(activity);
                }
            }

            @Override
            public void onClose(Activity activity) {
                if (showAdCallback != null) {
                    showAdCallback.onClose(activity);
                }
                // Runs after the caller's onClose, and only on close: onShow, onClick and
                // onFailure leave bannerThrottle untouched, so an ad that fails to show never
                // reaches this call.
                bannerThrottle.current();
            }

            @Override
            public void onFailure(Activity act, ShowAdCallback.ShowAdError failure) {
                if (showAdCallback != null) {
                    showAdCallback.onFailure(act, failure);
                }
            }
        }));
    }

    /**
     * 加载并展示Banner广告
     */
    public static void loadAndShowBannerAd(Activity act, ShowAdCallback showAdCallback) {
        // Chains load into show. The show starts only from onLoadAdSuccess, with the activity the
        // load callback hands back rather than the one passed in.
        loadBannerAd(act, new LoadAdCallback() {
            @Override
            public void onLoadAdSuccess(Activity act) {
                showBannerAd(act, showAdCallback);
            }

            @Override
            public void onLoadAdFailure(Activity act, LoadAdError error) {
                if (showAdCallback != null) {
                    // The specific LoadAdError is dropped and replaced by Show_NO_LOAD_AD, so a
                    // null act that loadBannerAd reports as ACT_EMPTY reaches the caller as
                    // Show_NO_LOAD_AD.
                    showAdCallback.onFailure(act, ShowAdCallback.ShowAdError.Show_NO_LOAD_AD);
                }
            }
        });
    }

    /**
     * 加载并展示Banner广告
     */
    public static void loadAndShowBannerAd(Activity act) {
        // No-op callback, as in showBannerAd(Activity).
        loadAndShowBannerAd(act, new ShowAdCallback() {
            @Override
            public void onShow(Activity act) {

            }

            @Override
            public void onClick(Activity act) {

            }

            @Override
            public void onClose(Activity act) {

            }

            @Override
            public void onFailure(Activity act, ShowAdCallback.ShowAdError error) {

            }
        });
    }

    /**
     * 加载并展示Banner广告
     *
     * @param intervalTime 间隔时间
     */
    public static void loadAndShowBannerAd(Activity act, Long intervalTime, ShowAdCallback showAdCallback) {
        // Same bypass rule as the throttled showBannerAd, and the same bannerThrottle.
        if (intervalTime == null || intervalTime <= 0) {
            loadAndShowBannerAd(act, showAdCallback);
            return;
        }
        // The whole load-and-show sequence sits inside the lambda, so the load itself starts only
        // when the throttle runs it.
        bannerThrottle.run(intervalTime, () -> loadAndShowBannerAd(act, new ShowAdCallback() {
            @Override
            public void onShow(Activity activity) {
                if (showAdCallback != null) {
                    showAdCallback.onShow(activity);
                }
            }

            @Override
            public void onClick(Activity activity) {
                if (showAdCallback != null) {
                    showAdCallback.onClick(activity);
                }
            }

            @Override
            public void onClose(Activity activity) {
                if (showAdCallback != null) {
                    showAdCallback.onClose(activity);
                }
                // Runs only when the SDK reports a close; a load failure arrives at onFailure and
                // leaves bannerThrottle untouched.
                bannerThrottle.current();
            }

            @Override
            public void onFailure(Activity act, ShowAdCallback.ShowAdError failure) {
                if (showAdCallback != null) {
                    showAdCallback.onFailure(act, failure);
                }
            }
        }));
    }

    /**
     * 加载并展示Banner广告
     *
     * @param intervalTime 间隔时间
     */
    public static void loadAndShowBannerAd(Activity act, Long intervalTime) {
        // With a non-positive interval, the null callback flows through loadAndShowBannerAd to
        // showBannerAd and on to the SDK.
        loadAndShowBannerAd(act, intervalTime, null);
    }

    /**
     * 展示插屏广告
     */
    public static void showInterstitialAd(Activity act) {
        // No-op callback, as for banners.
        showInterstitialAd(act, new ShowAdCallback() {
            @Override
            public void onShow(Activity act) {

            }

            @Override
            public void onClick(Activity act) {

            }

            @Override
            public void onClose(Activity act) {

            }

            @Override
            public void onFailure(Activity act, ShowAdCallback.ShowAdError failure) {

            }
        });
    }

    /**
     * 展示插屏广告
     */
    public static void showInterstitialAd(Activity act, ShowAdCallback showAdCallback) {
        if (act == null) {
            if (showAdCallback != null) {
                showAdCallback.onFailure(act, ShowAdCallback.ShowAdError.ACT_EMPTY);
            }
            Logger.error("展示interstitial出错 -> act为空");
            return;
        }
        getSdk().showInterstitialAd(act, showAdCallback);
    }

    /**
     * 展示插屏广告
     *
     * @param intervalTime 间隔时间
     */
    public static void showInterstitialAd(Activity act, Long intervalTime) {
        showInterstitialAd(act, intervalTime, null);
    }

    /**
     * 展示插屏广告
     *
     * @param intervalTime 间隔时间
     */
    public static void showInterstitialAd(Activity act, Long intervalTime, ShowAdCallback showAdCallback) {
        // Same bypass rule. interstitialThrottle is also used by the native interstitial methods,
        // so a throttled call here and a throttled showNativeInterstitialAd share state.
        if (intervalTime == null || intervalTime <= 0) {
            showInterstitialAd(act, showAdCallback);
            return;
        }
        interstitialThrottle.run(intervalTime, () -> showInterstitialAd(act, new ShowAdCallback() {
            @Override
            public void onShow(Activity activity) {
                if (showAdCallback != null) {
                    showAdCallback.onShow(activity);
                }
            }

            @Override
            public void onClick(Activity activity) {
                if (showAdCallback != null) {
                    showAdCallback.onClick(activity);
                }
            }

            @Override
            public void onClose(Activity activity) {
                if (showAdCallback != null) {
                    showAdCallback.onClose(activity);
                }
                // Closing a plain interstitial also updates the throttle used for native
                // interstitials, because both use interstitialThrottle.
                interstitialThrottle.current();
            }

            @Override
            public void onFailure(Activity act, ShowAdCallback.ShowAdError failure) {
                if (showAdCallback != null) {
                    showAdCallback.onFailure(act, failure);
                }
            }
        }));
    }

    /**
     * 加载并展示Interstitial广告
     */
    public static void loadAndShowInterstitialAd(Activity act, ShowAdCallback showAdCallback) {
        // Same load-then-show chain as loadAndShowBannerAd, using the interstitial load and show
        // methods.
        loadInterstitialAd(act, new LoadAdCallback() {
            @Override
            public void onLoadAdSuccess(Activity act) {
                showInterstitialAd(act, showAdCallback);
            }

            @Override
            public void onLoadAdFailure(Activity act, LoadAdError error) {
                if (showAdCallback != null) {
                    showAdCallback.onFailure(act, ShowAdCallback.ShowAdError.Show_NO_LOAD_AD);
                }
            }
        });
    }

    /**
     * 加载并展示Interstitial广告
     */
    public static void loadAndShowInterstitialAd(Activity act) {
        loadAndShowInterstitialAd(act, new ShowAdCallback() {
            @Override
            public void onShow(Activity act) {

            }

            @Override
            public void onClick(Activity act) {

            }

            @Override
            public void onClose(Activity act) {

            }

            @Override
            public void onFailure(Activity act, ShowAdCallback.ShowAdError error) {

            }
        });
    }

    /**
     * 加载并展示Interstitial广告
     *
     * @param intervalTime 间隔时间
     */
    public static void loadAndShowInterstitialAd(Activity act, Long intervalTime, ShowAdCallback showAdCallback) {
        if (intervalTime == null || intervalTime <= 0) {
            loadAndShowInterstitialAd(act, showAdCallback);
            return;
        }
        // Load and show both run only when interstitialThrottle runs the lambda.
        interstitialThrottle.run(intervalTime, () -> loadAndShowInterstitialAd(act, new ShowAdCallback() {
            @Override
            public void onShow(Activity activity) {
                if (showAdCallback != null) {
                    showAdCallback.onShow(activity);
                }
            }

            @Override
            public void onClick(Activity activity) {
                if (showAdCallback != null) {
                    showAdCallback.onClick(activity);
                }
            }

            @Override
            public void onClose(Activity activity) {
                if (showAdCallback != null) {
                    showAdCallback.onClose(activity);
                }
                // As in the other wrappers, runs after the caller's handler and only on close.
                interstitialThrottle.current();
            }

            @Override
            public void onFailure(Activity act, ShowAdCallback.ShowAdError failure) {
                if (showAdCallback != null) {
                    showAdCallback.onFailure(act, failure);
                }
            }
        }));
    }

    /**
     * 加载并展示Interstitial广告
     *
     * @param intervalTime 间隔时间
     */
    public static void loadAndShowInterstitialAd(Activity act, Long intervalTime) {
        loadAndShowInterstitialAd(act, intervalTime, null);
    }

    /**
     * 展示原生插屏广告
     */
    public static void showNativeInterstitialAd(Activity act) {
        // No-op callback, as for the other show methods.
        showNativeInterstitialAd(act, new ShowAdCallback() {
            @Override
            public void onShow(Activity act) {

            }

            @Override
            public void onClick(Activity act) {

            }

            @Override
            public void onClose(Activity act) {

            }

            @Override
            public void onFailure(Activity act, ShowAdCallback.ShowAdError failure) {

            }
        });
    }

    /**
     * 展示原生插屏广告
     */
    public static void showNativeInterstitialAd(Activity act, ShowAdCallback showAdCallback) {
        if (act == null) {
            if (showAdCallback != null) {
                showAdCallback.onFailure(act, ShowAdCallback.ShowAdError.ACT_EMPTY);
            }
            Logger.error("展示原生interstitial出错 -> act为空");
            return;
        }
        // The null guard above mirrors showInterstitialAd; only the SDK method differs.
        getSdk().showNativeInterstitialAd(act, showAdCallback);
    }

    /**
     * 展示原生插屏广告
     *
     * @param intervalTime 间隔时间
     */
    public static void showNativeInterstitialAd(Activity act, Long intervalTime) {
        showNativeInterstitialAd(act, intervalTime, null);
    }

    /**
     * 展示原生插屏广告
     *
     * @param intervalTime 间隔时间
     */
    public static void showNativeInterstitialAd(Activity act, Long intervalTime, ShowAdCallback showAdCallback) {
        if (intervalTime == null || intervalTime <= 0) {
            showNativeInterstitialAd(act, showAdCallback);
            return;
        }
        // Uses interstitialThrottle, not a throttle of its own.
        interstitialThrottle.run(intervalTime, () -> showNativeInterstitialAd(act, new ShowAdCallback() {
            @Override
            public void onShow(Activity activity) {
                if (showAdCallback != null) {
                    showAdCallback.onShow(activity);
                }
            }

            @Override
            public void onClick(Activity activity) {
                if (showAdCallback != null) {
                    showAdCallback.onClick(activity);
                }
            }

            @Override
            public void onClose(Activity activity) {
                if (showAdCallback != null) {
                    showAdCallback.onClose(activity);
                }
                interstitialThrottle.current();
            }

            @Override
            public void onFailure(Activity act, ShowAdCallback.ShowAdError failure) {
                if (showAdCallback != null) {
                    showAdCallback.onFailure(act, failure);
                }
            }
        }));
    }

    /**
     * 加载并展示原生Interstitial广告
     */
    public static void loadAndShowNativeInterstitialAd(Activity act, ShowAdCallback showAdCallback) {
        // Load-then-show chain; any load failure becomes Show_NO_LOAD_AD.
        loadNativeInterstitialAd(act, new LoadAdCallback() {
            @Override
            public void onLoadAdSuccess(Activity act) {
                showNativeInterstitialAd(act, showAdCallback);
            }

            @Override
            public void onLoadAdFailure(Activity act, LoadAdError error) {
                if (showAdCallback != null) {
                    showAdCallback.onFailure(act, ShowAdCallback.ShowAdError.Show_NO_LOAD_AD);
                }
            }
        });
    }

    /**
     * 加载并展示原生Interstitial广告
     */
    public static void loadAndShowNativeInterstitialAd(Activity act) {
        loadAndShowNativeInterstitialAd(act, new ShowAdCallback() {
            @Override
            public void onShow(Activity act) {

            }

            @Override
            public void onClick(Activity act) {

            }

            @Override
            public void onClose(Activity act) {

            }

            @Override
            public void onFailure(Activity act, ShowAdCallback.ShowAdError error) {
                // Unlike the other default callbacks, which ignore every event, this one writes
                // failures to the Android log under the tag newcreate-sdk, directly through Log.e
                // rather than Logger.
                Log.e("newcreate-sdk", "onFailure: " + error);
            }
        });
    }

    /**
     * 加载并展示原生Interstitial广告
     *
     * @param intervalTime 间隔时间
     */
    public static void loadAndShowNativeInterstitialAd(Activity act, Long intervalTime, ShowAdCallback showAdCallback) {
        if (intervalTime == null || intervalTime <= 0) {
            loadAndShowNativeInterstitialAd(act, showAdCallback);
            return;
        }
        // Both load and show wait for interstitialThrottle, which is shared with the plain
        // interstitial methods.
        interstitialThrottle.run(intervalTime, () -> loadAndShowNativeInterstitialAd(act, new ShowAdCallback() {
            @Override
            public void onShow(Activity activity) {
                if (showAdCallback != null) {
                    showAdCallback.onShow(activity);
                }
            }

            @Override
            public void onClick(Activity activity) {
                if (showAdCallback != null) {
                    showAdCallback.onClick(activity);
                }
            }

            @Override
            public void onClose(Activity activity) {
                if (showAdCallback != null) {
                    showAdCallback.onClose(activity);
                }
                // Runs only on close and after the caller's handler.
                interstitialThrottle.current();
            }

            @Override
            public void onFailure(Activity act, ShowAdCallback.ShowAdError failure) {
                if (showAdCallback != null) {
                    showAdCallback.onFailure(act, failure);
                }
            }
        }));
    }

    /**
     * 加载并展示原生Interstitial广告
     *
     * @param intervalTime 间隔时间
     */
    public static void loadAndShowNativeInterstitialAd(Activity act, Long intervalTime) {
        loadAndShowNativeInterstitialAd(act, intervalTime, null);
    }

    /**
     * 展示开屏广告
     */
    public static void showSplashAd(Activity act, ShowAdCallback showAdCallback) {
        if (act == null) {
            if (showAdCallback != null) {
                showAdCallback.onFailure(act, ShowAdCallback.ShowAdError.ACT_EMPTY);
            }
            Logger.error("展示splash出错 -> act为空");
            return;
        }
        // showSplashAd requires a callback argument and has no interval overload, so splash ads
        // never pass through a throttle here.
        getSdk().showSplashAd(act, showAdCallback);
    }

    /**
     * 加载并展示开屏广告
     */
    public static void loadAndShowSplashAd(Activity act, ShowAdCallback showAdCallback) {
        // Load-then-show chain. The show receives the activity from the load callback, and a load
        // failure becomes Show_NO_LOAD_AD.
        loadSplashAd(act, new LoadAdCallback() {
            @Override
            public void onLoadAdSuccess(Activity act) {
                showSplashAd(act, showAdCallback);
            }

            @Override
            public void onLoadAdFailure(Activity act, LoadAdError error) {
                if (showAdCallback != null) {
                    showAdCallback.onFailure(act, ShowAdCallback.ShowAdError.Show_NO_LOAD_AD);
                }
            }
        });
    }

    /**
     * 展示奖励广告
     */
    public static void showRewardAd(Activity act, RewardCallback rewardCallback) {
        // Adapts a RewardCallback by forwarding only onReward, as distribution. Completion, show,
        // click, close and failure events are dropped, so the caller cannot tell a failed show
        // from one that never rewarded.
        showRewardAd(act, new ShowRewardAdCallback() {
            @Override
            public void onReward(Activity act) {
                if (rewardCallback != null) {
                    rewardCallback.distribution(act);
                }
            }

            @Override
            public void onComplete(Activity act) {

            }

            @Override
            public void onShow(Activity act) {

            }

            @Override
            public void onClick(Activity act) {

            }

            @Override
            public void onClose(Activity act) {

            }

            @Override
            public void onFailure(Activity act, ShowAdCallback.ShowAdError failure) {

            }
        });
    }

    /**
     * 展示奖励广告
     */
    public static void showRewardAd(Activity act, ShowRewardAdCallback showRewardAdCallback) {
        // Failures use ShowAdCallback's error codes, because ShowRewardAdCallback's onFailure
        // takes a ShowAdCallback.ShowAdError.
        if (act == null) {
            if (showRewardAdCallback != null) {
                showRewardAdCallback.onFailure(act, ShowAdCallback.ShowAdError.ACT_EMPTY);
            }
            Logger.error("展示reward出错 -> act为空");
            return;
        }
        getSdk().showRewardAd(act, showRewardAdCallback);
    }

    /**
     * 展示奖励广告
     *
     * @param intervalTime 间隔时间
     */
    public static void showRewardAd(Activity act, Long intervalTime, RewardCallback rewardCallback) {
        // Same adapter as the two-argument overload, but routed through the interval overload so
        // that rewardThrottle applies.
        showRewardAd(act, intervalTime, new ShowRewardAdCallback() {
            @Override
            public void onReward(Activity act) {
                if (rewardCallback != null) {
                    rewardCallback.distribution(act);
                }
            }

            @Override
            public void onComplete(Activity act) {

            }

            @Override
            public void onShow(Activity act) {

            }

            @Override
            public void onClick(Activity act) {

            }

            @Override
            public void onClose(Activity act) {

            }

            @Override
            public void onFailure(Activity act, ShowAdCallback.ShowAdError failure) {

            }
        });
    }

    /**
     * 展示奖励广告
     *
     * @param intervalTime 间隔时间
     */
    public static void showRewardAd(Activity act, Long intervalTime, ShowRewardAdCallback showRewardAdCallback) {
        // A null or non-positive interval bypasses rewardThrottle and shows directly.
        if (intervalTime == null || intervalTime <= 0) {
            showRewardAd(act, showRewardAdCallback);
            return;
        }
        // The wrapper forwards all six reward events; onReward and onComplete do not touch
        // rewardThrottle.
        rewardThrottle.run(intervalTime, () -> showRewardAd(act, new ShowRewardAdCallback() {

            @Override
            public void onReward(Activity activity) {
                if (showRewardAdCallback != null) {
                    showRewardAdCallback.onReward(activity);
                }
            }

            @Override
            public void onComplete(Activity activity) {
                if (showRewardAdCallback != null) {
                    showRewardAdCallback.onComplete(activity);
                }
            }

            @Override
            public void onShow(Activity activity) {
                if (showRewardAdCallback != null) {
                    showRewardAdCallback.onShow(activity);
                }
            }

            @Override
            public void onClick(Activity activity) {
                if (showRewardAdCallback != null) {
                    showRewardAdCallback.onClick(activity);
                }
            }

            @Override
            public void onClose(Activity activity) {
                if (showRewardAdCallback != null) {
                    showRewardAdCallback.onClose(activity);
                }
                // As with banners, runs only on close and after the caller's handler.
                rewardThrottle.current();
            }

            @Override
            public void onFailure(Activity act, ShowAdCallback.ShowAdError failure) {
                if (showRewardAdCallback != null) {
                    showRewardAdCallback.onFailure(act, failure);
                }
            }
        }));
    }

    /**
     * 加载并展示奖励广告
     */
    public static void loadAndShowRewardAd(Activity act, ShowRewardAdCallback showRewardAdCallback) {
        // As with the other load-and-show methods, a failed load, a null act included, is
        // reported as Show_NO_LOAD_AD.
        loadRewardAd(act, new LoadAdCallback() {
            @Override
            public void onLoadAdSuccess(Activity act) {
                // The show receives the activity passed back by the load callback.
                showRewardAd(act, showRewardAdCallback);
            }

            @Override
            public void onLoadAdFailure(Activity act, LoadAdError error) {
                if (showRewardAdCallback != null) {
                    showRewardAdCallback.onFailure(act, ShowAdCallback.ShowAdError.Show_NO_LOAD_AD);
                }
            }
        });
    }

    /**
     * 加载并展示奖励广告
     */
    public static void loadAndShowRewardAd(Activity act, RewardCallback rewardCallback) {
        // Reward-only adapter: every event except onReward is ignored.
        loadAndShowRewardAd(act, new ShowRewardAdCallback() {
            @Override
            public void onReward(Activity act) {
                if (rewardCallback != null) {
                    rewardCallback.distribution(act);
                }
            }

            @Override
            public void onComplete(Activity act) {

            }

            @Override
            public void onShow(Activity act) {

            }

            @Override
            public void onClick(Activity act) {

            }

            @Override
            public void onClose(Activity act) {

            }

            @Override
            public void onFailure(Activity act, ShowAdCallback.ShowAdError failure) {

            }
        });
    }

    /**
     * 加载并展示奖励广告
     *
     * @param intervalTime 间隔时间
     */
    public static void loadAndShowRewardAd(Activity act, Long intervalTime, ShowRewardAdCallback showRewardAdCallback) {
        // A null or non-positive interval runs the load-and-show at once, without rewardThrottle.
        if (intervalTime == null || intervalTime <= 0) {
            loadAndShowRewardAd(act, showRewardAdCallback);
            return;
        }
        // The reward load, and the show that follows it, start only when rewardThrottle runs the
        // lambda.
        rewardThrottle.run(intervalTime, () -> loadAndShowRewardAd(act, new ShowRewardAdCallback() {
            @Override
            public void onReward(Activity activity) {
                if (showRewardAdCallback != null) {
                    showRewardAdCallback.onReward(activity);
                }
            }

            @Override
            public void onComplete(Activity activity) {
                if (showRewardAdCallback != null) {
                    showRewardAdCallback.onComplete(activity);
                }
            }


            @Override
            public void onShow(Activity activity) {
                if (showRewardAdCallback != null) {
                    showRewardAdCallback.onShow(activity);
                }
            }

            @Override
            public void onClick(Activity activity) {
                if (showRewardAdCallback != null) {
                    showRewardAdCallback.onClick(activity);
                }
            }

            @Override
            public void onClose(Activity activity) {
                if (showRewardAdCallback != null) {
                    showRewardAdCallback.onClose(activity);
                }
                // A failed load goes to onFailure, so only a reported close reaches
                // rewardThrottle.current().
                rewardThrottle.current();
            }

            @Override
            public void onFailure(Activity act, ShowAdCallback.ShowAdError failure) {
                if (showRewardAdCallback != null) {
                    showRewardAdCallback.onFailure(act, failure);
                }
            }
        }));
    }

    /**
     * 加载并展示奖励广告
     *
     * @param intervalTime 间隔时间
     */
    public static void loadAndShowRewardAd(Activity act, Long intervalTime, RewardCallback rewardCallback) {
        // Reward-only adapter over the throttled load-and-show; other events are ignored.
        loadAndShowRewardAd(act, intervalTime, new ShowRewardAdCallback() {
            @Override
            public void onReward(Activity act) {
                if (rewardCallback != null) {
                    rewardCallback.distribution(act);
                }
            }

            @Override
            public void onComplete(Activity act) {

            }

            @Override
            public void onShow(Activity act) {

            }

            @Override
            public void onClick(Activity act) {

            }

            @Override
            public void onClose(Activity act) {

            }

            @Override
            public void onFailure(Activity act, ShowAdCallback.ShowAdError failure) {

            }
        });
    }

    /**
     * 销毁Banner广告
     */
    public static void destroyBannerAd(Activity act) {
        // Destroy methods have no callback, so a null act is only logged and the SDK is not
        // called.
        if (act == null) {
            Logger.error("销毁banner出错 -> act为空");
            return;
        }
        getSdk().destroyBannerAd(act);
    }

    /**
     * 销毁Interstitial广告
     */
    public static void destroyInterstitialAd(Activity act) {
        if (act == null) {
            Logger.error("销毁interstitial出错 -> act为空");
            return;
        }
        // Same guard as destroyBannerAd; only the SDK method differs.
        getSdk().destroyInterstitialAd(act);
    }

    /**
     * 销毁原生Interstitial广告
     */
    public static void destroyNativeInterstitialAd(Activity act) {
        if (act == null) {
            Logger.error("销毁原生interstitial出错 -> act为空");
            return;
        }
        getSdk().destroyNativeInterstitialAd(act);
    }

    /**
     * 销毁开屏广告
     */
    public static void destroySplashAd(Activity act) {
        if (act == null) {
            Logger.error("销毁splash出错 -> act为空");
            return;
        }
        getSdk().destroySplashAd(act);
    }

    /**
     * 销毁奖励广告
     */
    public static void destroyRewardAd(Activity act) {
        if (act == null) {
            Logger.error("销毁reward出错 -> act为空");
            return;
        }
        getSdk().destroyRewardAd(act);
    }

    /**
     * activity 关闭调用
     */
    public static void onDestroy(Activity act) {
        // Forwards the activity's destruction to the SDK; a null act is only logged.
        if (act == null) {
            Logger.error("act被销毁调用出错 -> act为空");
            return;
        }
        getSdk().onDestroy(act);
    }

    /**
     * 退出游戏
     *
     * @param act 当前活动
     */
    public static void exitGame(Activity act, ExitGameCallback exitGameCallback) {
        // Unlike the other guards, this one logs before reporting ACT_EMPTY to the callback.
        if (act == null) {
            Logger.error("退出游戏出错 -> act为空");
            if (exitGameCallback != null) {
                exitGameCallback.exitGameFailure(act, ExitGameCallback.ExitGameError.ACT_EMPTY);
            }
            return;
        }
        // The SDK decides how the exit is confirmed and reports the result through
        // exitGameSuccess, exitGameClose or exitGameFailure.
        getSdk().exitGame(act, exitGameCallback);
    }

    /**
     * 退出游戏- 默认当用户点击退出时，执行System.exit(0)结束程序
     *
     * @param act 当前活动
     */
    public static void exitGame(Activity act) {
        // Default handling: a confirmed exit finishes the activity and then ends the process with
        // System.exit(0), while a cancel or failure is only logged.
        exitGame(act, new ExitGameCallback() {
            @Override
            public void exitGameSuccess(Activity activity) {
                Logger.error("退出成功");
                // finish() is called first so the activity is asked to close before
                // System.exit(0), which does not return.
                activity.finish();
                System.exit(0);
            }

            @Override
            public void exitGameClose(Activity activity) {
                Logger.debug("取消退出");
            }

            @Override
            public void exitGameFailure(Activity activity, ExitGameError error) {
                Logger.error("退出出现异常 ->" + error);
            }
        });
    }

    /**
     * 退出游戏 - 用户点击退出时回调exitGameCallback
     * @param act 当前活动
     * @param exitGameCallback 退出成功时回调
     */
    public static void exitGame(Activity act, ExitSuccessCallback exitGameCallback) {
        // Lets the caller decide what a confirmed exit does. Only success is forwarded, to
        // ExitSuccessCallback.success, and nothing here ends the process; a cancel or failure is
        // only logged.
        exitGame(act, new ExitGameCallback() {
            @Override
            public void exitGameSuccess(Activity activity) {
                if (exitGameCallback != null) {
                    exitGameCallback.success(activity);
                }
            }

            @Override
            public void exitGameClose(Activity activity) {
                Logger.debug("取消退出");
            }

            @Override
            public void exitGameFailure(Activity activity, ExitGameError error) {
                Logger.error("退出出现异常 ->" + error);
            }
        });
    }

}
