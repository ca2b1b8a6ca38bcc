/*
 * Static bridge between the Unity game and the ad facade NewCreateManager. preload starts banner,
 * interstitial and reward loads, and the show methods display them. Most SDK calls are posted onto
 * MainActivity's handler and target Unity's currentActivity. The reward flow shares the isReady
 * flag. Load callbacks set it, and every close, show failure or reward clears it. Each change is
 * pushed back to Unity through refreshVideoStatus, and each clear starts a fresh reward load.
 */
package com.meltetia;

import static com.meltetia.main.MainActivity.handler;
import static com.unity3d.player.UnityPlayer.UnitySendMessage;
import static com.unity3d.player.UnityPlayer.currentActivity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.meltetia.core.Logger;
import com.meltetia.core.NewCreateManager;
import com.meltetia.core.callback.LoadAdCallback;
import com.meltetia.core.callback.ShowAdCallback;
import com.meltetia.core.callback.ShowRewardAdCallback;
import com.meltetia.main.MainActivity;
import com.meltetia.main.WebActivity;
import com.meltetia.main.YJActivity;
import com.meltetia.service.ServiceSdk;

public class MySdk {

    /**
     * Tag for this bridge's own log lines; the banner callbacks log through Logger instead.
     */
    private static final String TAG = "xcy-sdk";

    /**
     * Starts false, so Unity sees no video until the first reward load succeeds; read by
     * rewardVideoIsReady.
     */
    public static boolean isReady = false;

    /**
     * Only hands the Unity activity to NewCreateManager; no ad loading starts here, that is done
     * by preload.
     */
    public static void init() {
        Log.e(TAG,"sdk初始化");
        NewCreateManager.initAct(currentActivity);
    }

    /**
     * ServiceSdk is asked about ids 1 and 2: id 1 runs `timed` and id 2 runs `plain`. A false result
     * runs neither, so nothing is shown.
     */
    public static void run(Runnable plain, Runnable timed) {
        ServiceSdk.adRuns(new int[]{1, 2}, (id, res) -> {
            Log.e(TAG, "run: " + id + " -> " + res);
            if (res) {
                if (id == 1)
                    timed.run();
                else if (id == 2)
                    plain.run();
            }
        });
    }

    /**
     * Requests a reward ad on the handler's thread. On failure it re-posts itself after 5000 ms,
     * so loading retries every five seconds with no cap until a load succeeds.
     */
    private static void loadRewardAd() {
        handler.post(() -> NewCreateManager.loadRewardAd(currentActivity, new LoadAdCallback() {
            @Override
            public void onLoadAdSuccess(Activity activity) {
                // Set before refreshVideoStatus, so any rewardVideoIsReady call after the
                // notification already returns true.
                isReady = true;
                refreshVideoStatus();
            }

            @Override
            public void onLoadAdFailure(Activity activity, LoadAdError error) {
                isReady = false;
                refreshVideoStatus();
                handler.postDelayed(MySdk::loadRewardAd, 5000L);
            }

        }));
    }

    /**
     * Shared by both banner show paths; a close or a failed show queues a new banner load right
     * away.
     */
    private static final ShowAdCallback bannerShowCallback = new ShowAdCallback() {
        @Override
        public void onShow(Activity activity) {

        }

        @Override
        public void onClick(Activity activity) {

        }

        @Override
        public void onClose(Activity activity) {
            loadBannerAd();
        }

        @Override
        public void onFailure(Activity activity, ShowAdError error) {
            loadBannerAd();
            Logger.error("banner -> " + error);
        }

    };

    /**
     * Load success does nothing here. Failure is only logged and, unlike the reward load, not
     * retried, so the next attempt waits for a banner show callback or another preload.
     */
    private static void loadBannerAd() {
        handler.post(() -> NewCreateManager.loadBannerAd(currentActivity, new LoadAdCallback() {
            @Override
            public void onLoadAdSuccess(Activity activity) {

            }

            @Override
            public void onLoadAdFailure(Activity activity, LoadAdError error) {
                Logger.error("banner -> " + error);
            }

        }));
    }

    /**
     * No load callback is passed, so interstitial load failures are not seen here; reloads come
     * only from interstitialShowCallback or preload.
     */
    private static void loadInterstitialAd() {
        handler.post(() -> NewCreateManager.loadInterstitialAd(currentActivity));
    }

    /**
     * Each load is posted to the handler and runs on its thread, not inside this call.
     */
    public static void preload() {
        Log.e(TAG, "广告预加载");
        loadBannerAd();
        loadInterstitialAd();
        loadRewardAd();
    }

    /**
     * Returns the cached flag only; the SDK is not queried.
     */
    public static boolean rewardVideoIsReady() {
        Log.e(TAG, "激励视频是否准备就绪");
        return isReady;
    }

    /**
     * Unlike the other show calls, this one is not posted through handler and runs on the caller's
     * thread. success runs only from onReward, so a close without a reward or a failed show never
     * calls it. Every outcome clears isReady and queues a new reward load.
     */
    public static void showRewardVideo(String type, Runnable success) {
        Log.e(TAG, "显示激励视频");
        NewCreateManager.showRewardAd(currentActivity, new ShowRewardAdCallback() {

            @Override
            public void onShow(Activity activity) {

            }

            @Override
            public void onClick(Activity activity) {

            }

            @Override
            public void onClose(Activity activity) {
                isReady = false;
                refreshVideoStatus();
                loadRewardAd();
            }

            @Override
            public void onFailure(Activity activity, ShowAdError error) {
                isReady = false;
                loadRewardAd();
                refreshVideoStatus();
                // Tells the player in a short toast that no ad is available and to try again
                // later.
                Toast.makeText(activity, "暂无广告，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onReward(Activity activity) {
                isReady = false;
                refreshVideoStatus();
                loadRewardAd();
                // Handed to runOnUiThread, so success runs on the UI thread whichever thread
                // delivers this callback.
                activity.runOnUiThread(success);
            }

            @Override
            public void onComplete(Activity activity) {

            }

        });
    }

    /**
     * The `plain` path shows the banner with the plain overload. The `timed` path uses the overload
     * that takes 30000L.
     */
    public static void showBanner() {
        // Both branches post to handler, so the banner call runs on its thread after ServiceSdk
        // answers.
        run(() -> handler.post(() -> NewCreateManager.showBannerAd(currentActivity, bannerShowCallback)),
                () -> handler.post(() -> NewCreateManager.showBannerAd(currentActivity, 30000L, bannerShowCallback)));
    }

    /**
     * Calls destroyBannerAd on the handler's thread; nothing in this method starts a new banner
     * load.
     */
    public static void hideBanner() {
        Log.e(TAG, "隐藏banner");
        handler.post(() -> NewCreateManager.destroyBannerAd(currentActivity));
    }

    /**
     * Reloads the interstitial after each close or failed show; unlike the banner callback it logs
     * nothing on failure.
     */
    private static final ShowAdCallback interstitialShowCallback = new ShowAdCallback() {
        @Override
        public void onShow(Activity activity) {

        }

        @Override
        public void onClick(Activity activity) {

        }

        @Override
        public void onClose(Activity activity) {
            loadInterstitialAd();
        }

        @Override
        public void onFailure(Activity activity, ShowAdError error) {
            loadInterstitialAd();
        }

    };

    /**
     * Uses the same ServiceSdk choice as showBanner; the timed path passes 30000L to the
     * interstitial overload.
     */
    public static void showInterstitial(String type) {
        run(() -> handler.post(() -> NewCreateManager.showInterstitialAd(currentActivity, interstitialShowCallback)),
                () -> handler.post(() -> NewCreateManager.showInterstitialAd(currentActivity, 30000L, interstitialShowCallback)));
    }

    public static void exitGame(Runnable success) {
        Log.e(TAG, "游戏退出");
        // Uses MainActivity.currentActivity rather than the Unity currentActivity used elsewhere,
        // and is not posted to handler. The activity the callback receives is ignored.
        NewCreateManager.exitGame(MainActivity.currentActivity, activity -> success.run());
    }

    public static void openFeedback() {
        handler.post(() -> {
            Intent intent = new Intent();
            // Explicit intent for YJActivity, started from the current Unity activity on the
            // handler's thread.
            intent.setClass(currentActivity, YJActivity.class);
            currentActivity.startActivity(intent);
        });
    }

    public static void openProtocol() {
        handler.post(() -> {
            Intent intent = new Intent();
            // Same as openFeedback but opens WebActivity.
            intent.setClass(currentActivity, WebActivity.class);
            currentActivity.startActivity(intent);
        });
    }

    public static void refreshVideoStatus() {
        // Calls RefreshVideoStatus on the Unity object named [Page]Store with an empty argument;
        // no state is sent, so the receiver must read it separately.
        UnitySendMessage("[Page]Store", "RefreshVideoStatus", "");
    }

}
