/*
 * Drives NewCreateManager's init, ad and exit calls through MiSdk the way a game makes them,
 * recording every callback in one Events list and asserting the exact order of events. adKind runs
 * the same script for the banner, the interstitial and the native interstitial: load then show,
 * load-and-show, the throttled forms within one 30 s interval, the same forms after the clock
 * moves on, and destroy. Throttles are static fields of NewCreateManager that Harness reopens
 * before each test. MMAdError.nextLoadErrorCode and MiCommplatform.exitCode choose the outcome of
 * the next load or exit.
 */
package com.meltetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meltetia.core.NewCreateManager;
import com.meltetia.core.NewCreateSdkInfo;
import com.meltetia.core.callback.LoadAdCallback;
import com.meltetia.core.callback.LoadAdCallback.LoadAdError;
import com.meltetia.core.callback.ExitGameCallback;
import com.meltetia.core.callback.ExitSuccessCallback;
import com.meltetia.core.callback.RewardCallback;
import com.meltetia.core.callback.ShowAdCallback;
import com.meltetia.core.callback.ShowRewardAdCallback;
import com.meltetia.core.sdk.impl.DefaultNewCreateSdk;
import com.meltetia.core.utils.Throttle;
import com.meltetia.mi.MiSdk;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/** Jobs 17 to 24: NewCreateManager's calls as any game makes them, through MiSdk. */
public class AdsTest extends Harness {
    /**
     * JUnit creates a new instance for each test, so every test gets its own freshly set-up game
     * activity.
     */
    final Activity act = game();
    /**
     * Passed as every kind of callback. Where NewCreateManager overloads a call by callback type,
     * a cast selects the overload under test.
     */
    final Events events = new Events();

    interface Show {
        void run(Activity act, ShowAdCallback callback);
    }

    interface ThrottledShow {
        void run(Activity act, Long intervalTime, ShowAdCallback callback);
    }

    /**
     * Compares and then clears, so each assertion covers only the events since the previous one.
     */
    void assertSeen(String... expected) {
        assertEquals(Arrays.asList(expected), events.seen);
        events.seen.clear();
    }

    /** Load, show, load-and-show, both throttled forms on one throttle, then destroy. */
    void adKind(BiConsumer<Activity, LoadAdCallback> load, Show show, Show loadAndShow, ThrottledShow throttled,
                ThrottledShow throttledLoadAndShow, Consumer<Activity> destroy) {
        load.accept(act, events);
        show.run(act, events);
        // A plain show reports both onShow and onClose within the call, so the whole sequence can
        // be asserted immediately afterwards.
        assertSeen("onLoadAdSuccess", "onShow", "onClose");
        loadAndShow.run(act, events);
        assertSeen("onShow", "onClose");
        throttled.run(act, 30000L, events);
        throttled.run(act, 30000L, events);
        // The throttled show and the throttled load-and-show share one throttle. Of these three
        // calls, only the first shows, which is why a single onShow/onClose pair is expected.
        throttledLoadAndShow.run(act, 30000L, events);
        assertSeen("onShow", "onClose");
        // Moving exactly the 30000 ms interval is enough to reopen the throttle;
        // throttleRunsOncePerIntervalUntilReset checks this down to the millisecond.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        throttledLoadAndShow.run(act, 30000L, events);
        assertSeen("onShow", "onClose");
        destroy.accept(act);
        // After destroy, the plain show finds no ad even though one was loaded and shown earlier.
        show.run(act, events);
        assertSeen("onFailure Show_NO_LOAD_AD");
    }

    @Test
    public void initCallsReportAndFallBackToTheDefaultSdk() throws Exception {
        NewCreateManager.initApp(app, events);
        NewCreateManager.initApp(null, events);
        NewCreateManager.initAct(null, events);
        // Three calls produce exactly three events. The null application therefore yields only the
        // ad-init failure APP_EMPTY, and initAct(null) yields only ACT_EMPTY.
        assertSeen("onInitSdkSuccess", "onInitAdFailure APP_EMPTY", "onInitActFailure ACT_EMPTY");

        Field sdk = field("sdk");
        Field sdkInfo = field("sdkInfo");
        // The current sdk and sdkInfo are saved so that the finally block can restore them. The
        // sandbox keeps static state, so leaving them replaced would change later tests.
        Object kept = sdk.get(null);
        Object keptInfo = sdkInfo.get(null);
        NewCreateSdkInfo missing = new NewCreateSdkInfo();
        // A class name that cannot be loaded, so initApp has to fall back to DefaultNewCreateSdk.
        missing.setSdkLocation("com.meltetia.mi.NoSuchSdk");
        try {
            // With sdk cleared, initApp builds a new one from sdkInfo's location; the fallback
            // then reports both init successes.
            sdk.set(null, null);
            sdkInfo.set(null, missing);
            NewCreateManager.initApp(app, events);
            assertTrue(sdk.get(null) instanceof DefaultNewCreateSdk);
            assertSeen("onInitSdkSuccess", "onInitAdSuccess");
        } finally {
            sdk.set(null, kept);
            sdkInfo.set(null, keptInfo);
        }
    }

    @Test
    public void bannerInABottomContainer() {
        ViewGroup content = act.findViewById(android.R.id.content);
        NewCreateManager.loadBannerAd(act);
        // loadBannerAd adds its container as the last child of the content view. The container
        // spans the full width and sits at the bottom centre.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getChildAt(content.getChildCount() - 1).getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        // For the banner, the same method references fill both the plain and the throttled slots;
        // the Show and ThrottledShow shapes resolve them to different overloads.
        adKind(NewCreateManager::loadBannerAd, NewCreateManager::showBannerAd, NewCreateManager::loadAndShowBannerAd,
                NewCreateManager::showBannerAd, NewCreateManager::loadAndShowBannerAd, NewCreateManager::destroyBannerAd);
    }

    @Test
    public void interstitial() {
        adKind(NewCreateManager::loadInterstitialAd, NewCreateManager::showInterstitialAd, NewCreateManager::loadAndShowInterstitialAd,
                NewCreateManager::showInterstitialAd, NewCreateManager::loadAndShowInterstitialAd, NewCreateManager::destroyInterstitialAd);
    }

    @Test
    public void nativeInterstitial() {
        adKind(NewCreateManager::loadNativeInterstitialAd, NewCreateManager::showNativeInterstitialAd, NewCreateManager::loadAndShowNativeInterstitialAd,
                NewCreateManager::showNativeInterstitialAd, NewCreateManager::loadAndShowNativeInterstitialAd, NewCreateManager::destroyNativeInterstitialAd);
    }

    @Test
    public void splash() {
        NewCreateManager.loadSplashAd(act, events);
        NewCreateManager.showSplashAd(act, events);
        NewCreateManager.loadAndShowSplashAd(act, events);
        // Splash has no throttled or destroy step here. Its load-and-show reports only onShow and
        // onClose, with no load event.
        assertSeen("onLoadAdSuccess", "onShow", "onClose", "onShow", "onClose");
    }

    @Test
    public void rewardInAllItsForms() {
        NewCreateManager.loadRewardAd(act, events);
        NewCreateManager.showRewardAd(act, (ShowRewardAdCallback) events);
        // Through a ShowRewardAdCallback, one shown reward reports onShow, onComplete, onReward
        // and onClose, in that order.
        assertSeen("onLoadAdSuccess", "onShow", "onComplete", "onReward", "onClose");
        NewCreateManager.loadAndShowRewardAd(act, (RewardCallback) events);
        NewCreateManager.showRewardAd(act, (RewardCallback) events);
        // Through a RewardCallback, each paid reward reports only distribution. Both calls pay, so
        // the plain show still finds an ad after load-and-show.
        assertSeen("distribution", "distribution");
        NewCreateManager.showRewardAd(act, 30000L, (RewardCallback) events);
        NewCreateManager.loadAndShowRewardAd(act, 30000L, (ShowRewardAdCallback) events);
        // The two throttled reward forms share one throttle. Only the first pays, and the blocked
        // ShowRewardAdCallback call records nothing at all.
        assertSeen("distribution");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        NewCreateManager.loadAndShowRewardAd(act, 30000L, (RewardCallback) events);
        assertSeen("distribution");
        MMAdError.nextLoadErrorCode = -100;
        NewCreateManager.loadAndShowRewardAd(act, (ShowRewardAdCallback) events);
        NewCreateManager.loadAndShowRewardAd(null, (ShowRewardAdCallback) events);
        // When the load fails with -100, load-and-show reports the show failure Show_NO_LOAD_AD
        // rather than a load error, and a null activity reports the same.
        assertSeen("onFailure Show_NO_LOAD_AD", "onFailure Show_NO_LOAD_AD");
    }

    @Test
    public void loadsReportTheirErrors() {
        List<BiConsumer<Activity, LoadAdCallback>> loads = Arrays.asList(NewCreateManager::loadBannerAd,
                NewCreateManager::loadInterstitialAd, NewCreateManager::loadRewardAd, NewCreateManager::loadNativeInterstitialAd);
        // codes and errors are parallel arrays. For example, -200 at index 1 must produce
        // LOAD_TIMEOUT, and -1 matches no known code, so it produces LOAD_Ad_ERROR.
        int[] codes = {-100, -200, -300, -900, -1};
        LoadAdError[] errors = {LoadAdError.Load_NO_AD, LoadAdError.LOAD_TIMEOUT, LoadAdError.LOAD_REQUEST_ERROR,
                LoadAdError.LOAD_Ad_ID_CLOSED, LoadAdError.LOAD_Ad_ERROR};
        for (BiConsumer<Activity, LoadAdCallback> load : loads) {
            for (int i = 0; i < codes.length; i++) {
                MMAdError.nextLoadErrorCode = codes[i];
                load.accept(act, events);
                // Only the newest event is compared, because the list keeps growing across the
                // loop.
                assertEquals("onLoadAdFailure " + errors[i], events.last());
            }
            load.accept(null, events);
            assertEquals("onLoadAdFailure ACT_EMPTY", events.last());
        }

        // A MiSdk that read no ids and loaded nothing.
        MiSdk bare = new MiSdk();
        bare.loadBannerAd(act, events);
        bare.loadInterstitialAd(act, events);
        bare.loadRewardAd(act, events);
        bare.loadNativeInterstitialAd(act, events);
        // Null activities still report ACT_EMPTY on an instance without ids, so MiSdk checks the
        // activity before the id.
        bare.loadBannerAd(null, events);
        bare.loadNativeInterstitialAd(null, events);
        bare.showBannerAd(act, events);
        bare.showInterstitialAd(act, events);
        bare.showRewardAd(act, events);
        // The last nine events are compared because the loops above have already filled the front
        // of the list.
        assertEquals(Arrays.asList("onLoadAdFailure ID_EMPTY", "onLoadAdFailure ID_EMPTY", "onLoadAdFailure ID_EMPTY",
                "onLoadAdFailure ID_EMPTY", "onLoadAdFailure ACT_EMPTY", "onLoadAdFailure ACT_EMPTY",
                "onFailure Show_NO_LOAD_AD", "onFailure Show_NO_LOAD_AD", "onFailure Show_NO_LOAD_AD"),
                events.seen.subList(events.seen.size() - 9, events.seen.size()));
    }

    @Test
    public void onDestroyReleasesAdsAndExitGameAnswers() {
        NewCreateManager.loadBannerAd(act);
        NewCreateManager.loadInterstitialAd(act);
        NewCreateManager.loadRewardAd(act);
        NewCreateManager.onDestroy(act);
        NewCreateManager.showBannerAd(act, events);
        NewCreateManager.showInterstitialAd(act, events);
        NewCreateManager.showRewardAd(act, (ShowRewardAdCallback) events);
        // onDestroy releases the banner, interstitial and reward ads, so each of the three shows
        // fails with Show_NO_LOAD_AD.
        assertSeen("onFailure Show_NO_LOAD_AD", "onFailure Show_NO_LOAD_AD", "onFailure Show_NO_LOAD_AD");

        NewCreateManager.exitGame(act, (ExitGameCallback) events);
        NewCreateManager.exitGame(act, (ExitSuccessCallback) events);
        NewCreateManager.exitGame(null, (ExitGameCallback) events);
        MiCommplatform.exitCode = 10002;
        NewCreateManager.exitGame(act, (ExitGameCallback) events);
        // With the default exitCode 10001, both callback forms report success and a null activity
        // reports ACT_EMPTY; exitCode 10002 turns the outcome into exitGameClose.
        assertSeen("exitGameSuccess", "success", "exitGameFailure ACT_EMPTY", "exitGameClose");
        MiCommplatform.exitCode = 10001;
        // The one-argument exitGame ends the process. exits traps System.exit and asserts that it
        // was called, and the activity is left finishing.
        exits(() -> NewCreateManager.exitGame(act));
        assertTrue(act.isFinishing());
    }

    @Test
    public void throttleRunsOncePerIntervalUntilReset() {
        // A fresh Throttle runs on its first call; there is no earlier time that could block it.
        Throttle throttle = new Throttle();
        int[] runs = {0};
        Runnable run = () -> runs[0]++;
        throttle.run(1000L, run);
        throttle.run(1000L, run);
        ShadowSystemClock.advanceBy(Duration.ofMillis(999));
        throttle.run(1000L, run);
        // At time t, the run executes (1) and the repeat at t is skipped; at t+999 ms the call is
        // still within the 1000 ms interval and is skipped.
        assertEquals(1, runs[0]);
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        throttle.run(1000L, run);
        throttle.reset();
        throttle.run(1000L, run);
        // At t+1000 ms the interval is over and the run executes (2); reset reopens the throttle
        // at once, so the following call also runs (3).
        assertEquals(3, runs[0]);
    }
}
