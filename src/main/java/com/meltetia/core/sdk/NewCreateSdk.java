package com.meltetia.core.sdk;

import android.app.Activity;
import android.app.Application;

import com.meltetia.core.callback.ExitGameCallback;
import com.meltetia.core.callback.InitActCallback;
import com.meltetia.core.callback.InitAppCallback;
import com.meltetia.core.callback.LoadAdCallback;
import com.meltetia.core.callback.ShowAdCallback;
import com.meltetia.core.callback.ShowRewardAdCallback;

/**
 * sdk 统一接口
 */
public interface  NewCreateSdk {


    /**
     * 初始化app
     * @param application
     * @param initAppCallback sdk初始化app
     */
    void initApp(Application application ,InitAppCallback initAppCallback);

    /**
     * 初始化Act
     * @param activity
     * @param initActCallback
     */
    void initAct(Activity activity , InitActCallback initActCallback);


    /**
     * 加载横幅广告
     * @param activity
     * @param loadAdCallback 加载横幅广告回调
     */
    void loadBannerAd(Activity activity,LoadAdCallback loadAdCallback);


    /**
     * 加载插屏广告
     * @param activity
     * @param loadAdCallback 加载插屏广告回调
     */
    void loadInterstitialAd(Activity activity , LoadAdCallback loadAdCallback);


    /**
     * 加载开屏广告
     * @param activity
     * @param loadAdCallback 加载开屏广告回调
     */
    void loadSplashAd(Activity activity, LoadAdCallback loadAdCallback);

    /**
     * 加载激励广告
     * @param activity
     * @param loadAdCallback 加载激励广告回调
     */
    void loadRewardAd(Activity activity ,LoadAdCallback loadAdCallback);


    /**
     *加载 原生插屏
     * @param activity
     * @param loadAdCallback
     */
    void loadNativeInterstitialAd(Activity activity ,LoadAdCallback loadAdCallback);


    /**
     * 展示 横幅广告
     * @param activity
     * @param showAdCallback 展示横幅广告回调
     */
    void showBannerAd(Activity activity ,ShowAdCallback showAdCallback);

    /**
     * 展示插屏广告
     * @param activity
     * @param showAdCallback 展示插屏广告回调
     */
    void showInterstitialAd(Activity activity ,ShowAdCallback showAdCallback);


    /**
     * 展示开屏广告
     * @param activity
     * @param showAdCallback 展示开屏广告回调
     */
    void showSplashAd(Activity activity ,ShowAdCallback showAdCallback);

    /**
     * 展示激励广告
     * @param activity
     * @param showAdCallback 展示激励广告回调
     */
    void showRewardAd(Activity activity ,ShowRewardAdCallback showAdCallback);


    /**
     * 展示原生插屏
     * @param activity
     * @param showAdCallback
     */
    void showNativeInterstitialAd(Activity activity ,ShowAdCallback showAdCallback);


    /**
     * 销毁横幅广告
     */
    void destroyBannerAd(Activity activity);

    /**
     * Releases the interstitial ad for this activity; DefaultNewCreateSdk leaves it empty.
     */
    void destroyInterstitialAd(Activity activity);

    void destroySplashAd(Activity activity);

    /**
     * Releases the reward ad for this activity; DefaultNewCreateSdk leaves it empty.
     */
    void destroyRewardAd(Activity activity);

    void destroyNativeInterstitialAd(Activity activity);

    /**
     * Activity-wide teardown hook, separate from the per-ad destroy methods. DefaultNewCreateSdk
     * leaves it empty, so callers cannot rely on it to release anything there.
     */
    void onDestroy(Activity activity);


    /**
     * 退出游戏
     * @param activity
     */
    void exitGame(Activity activity ,ExitGameCallback callback);
}
