/*
 * Implements every NewCreateSdk operation with no ad network behind it. Each init, load, show and
 * exit call logs a debug line and, if a callback was given, calls its success methods at once on
 * the caller's thread, before the method returns. A caller therefore sees the whole load-then-show
 * cycle finish inside the call itself, so game code waiting on a callback carries on immediately.
 * Null callbacks are skipped rather than dereferenced. The destroy methods and onDestroy do
 * nothing, because the class keeps no fields and holds no ad state between calls.
 */
package com.meltetia.core.sdk.impl;

import android.app.Activity;
import android.app.Application;

import com.meltetia.core.Logger;
import com.meltetia.core.callback.ExitGameCallback;
import com.meltetia.core.callback.InitActCallback;
import com.meltetia.core.callback.InitAppCallback;
import com.meltetia.core.callback.LoadAdCallback;
import com.meltetia.core.callback.ShowAdCallback;
import com.meltetia.core.callback.ShowRewardAdCallback;
import com.meltetia.core.sdk.NewCreateSdk;

/**
 * 默认sdk接口实现
 */
public class DefaultNewCreateSdk implements NewCreateSdk{
    /**
     * Logs once per instance, so the log shows when this default implementation has been chosen.
     */
    public DefaultNewCreateSdk(){
        Logger.debug("启用默认sdk实现");
    }


    @Override
    public void initApp(Application application, InitAppCallback initAppCallback) {
        Logger.debug("默认sdk初始化app完毕");
        if(initAppCallback!=null){
            // There is no failure path: onInitSdkSuccess always comes first, then onInitAdSuccess,
            // both with the same Application.
            initAppCallback.onInitSdkSuccess(application);
            initAppCallback.onInitAdSuccess(application);
        }
    }

    @Override
    public void initAct(Activity activity, InitActCallback initActCallback) {
        Logger.debug("默认sdk初始化activity完毕");
        if(initActCallback!=null){
            initActCallback.onInitActSuccess(activity);
        }
    }

    @Override
    public void loadBannerAd(Activity activity, LoadAdCallback loadAdCallback) {
        Logger.debug("默认sdk加载横幅广告");
        if(loadAdCallback!=null){
            // Every load reports success at once, so a later show call never finds an ad missing.
            loadAdCallback.onLoadAdSuccess(activity);
        }
    }

    @Override
    public void loadInterstitialAd(Activity activity, LoadAdCallback loadAdCallback) {
        Logger.debug("默认sdk加载插屏广告");
        if(loadAdCallback!=null){
            loadAdCallback.onLoadAdSuccess(activity);
        }
    }

    @Override
    public void loadSplashAd(Activity activity, LoadAdCallback loadAdCallback) {
        Logger.debug("默认sdk加载开屏广告");
        if(loadAdCallback!=null){
            loadAdCallback.onLoadAdSuccess(activity);
        }
    }

    @Override
    public void loadRewardAd(Activity activity, LoadAdCallback loadAdCallback) {
        Logger.debug("默认sdk加载激励广告");
        if(loadAdCallback!=null){
            loadAdCallback.onLoadAdSuccess(activity);
        }
    }

    @Override
    public void loadNativeInterstitialAd(Activity activity, LoadAdCallback loadAdCallback) {
        Logger.debug("默认sdk加载原生插屏");
        if(loadAdCallback!=null){
            loadAdCallback.onLoadAdSuccess(activity);
        }
    }

    @Override
    public void showBannerAd(Activity activity, ShowAdCallback showAdCallback) {
        Logger.debug("默认sdk展示横幅广告");
        if(showAdCallback!=null){
            // onShow and onClose fire back to back, so code that pauses on show and resumes on
            // close resumes straight away.
            showAdCallback.onShow(activity);
            showAdCallback.onClose(activity);
        }
    }

    @Override
    public void showInterstitialAd(Activity activity, ShowAdCallback showAdCallback) {
        Logger.debug("默认sdk展示插屏广告");
        if(showAdCallback!=null){
            showAdCallback.onShow(activity);
            showAdCallback.onClose(activity);
        }
    }

    @Override
    public void showSplashAd(Activity activity, ShowAdCallback showAdCallback) {
        Logger.debug("默认sdk展示开屏广告");
        if(showAdCallback!=null){
            showAdCallback.onShow(activity);
            showAdCallback.onClose(activity);
        }
    }

    @Override
    public void showRewardAd(Activity activity, ShowRewardAdCallback showAdCallback) {
        Logger.debug("默认sdk展示激励广告");
        if(showAdCallback!=null){
            // The reward fires between show and close, so a caller that grants rewards in onReward
            // grants one on every call, before it gets onClose.
            showAdCallback.onShow(activity);
            showAdCallback.onReward(activity);
            showAdCallback.onClose(activity);
        }
    }

    @Override
    public void showNativeInterstitialAd(Activity activity, ShowAdCallback showAdCallback) {
        Logger.debug("默认sdk展示原生插屏广告");
        if(showAdCallback!=null){
            showAdCallback.onShow(activity);
            showAdCallback.onClose(activity);
        }
    }

    /**
     * Nothing was created by the load or show calls, so there is nothing to release here or in the
     * other destroy methods.
     */
    @Override
    public void destroyBannerAd(Activity activity) {

    }

    @Override
    public void destroyInterstitialAd(Activity activity) {

    }

    @Override
    public void destroySplashAd(Activity activity) {

    }

    @Override
    public void destroyRewardAd(Activity activity) {

    }

    @Override
    public void destroyNativeInterstitialAd(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }


    @Override
    public void exitGame(Activity activity, ExitGameCallback callback){
        Logger.debug("默认sdk退出游戏");
        if(callback!=null){
            // This only reports success to the callback and does not finish the activity, so
            // ending the game is left to the callback.
            callback.exitGameSuccess(activity);
        }
    }
}
