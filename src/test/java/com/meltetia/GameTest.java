/*
 * Starts MainActivity under Robolectric and calls MySdk the way the game's scripts do. Effects are
 * checked through static fields, counted log lines, toasts, started activities and the main
 * looper. Posted work is run with idle(), or one task at a time through the looper, so a test can
 * inspect state between the queued loads. Load failures are chosen by setting
 * MMAdError.nextLoadErrorCode before the task that loads runs.
 */
package com.meltetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import com.meltetia.core.NewCreateManager;
import com.meltetia.main.MainActivity;
import com.meltetia.main.WebActivity;
import com.meltetia.main.YJActivity;
import com.meltetia.mi.MiSdk;
import com.unity3d.player.UnityPlayer;
import com.xcyfxdqe.mi.R;
import com.xiaomi.ad.mediation.MMAdError;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Jobs 8 to 16: the game screen and what the game's scripts call on MySdk. */
public class GameTest extends Harness {
    /**
     * logged counts exact matches, so this must be the complete log text written each time the
     * reward status is refreshed.
     */
    static final String REFRESH = "UnitySendMessage [Page]Store RefreshVideoStatus ";

    @Test
    public void gameScreenSetsHandlerAndActivity() {
        MainActivity act = game();
        assertNotNull(MainActivity.handler);
        assertSame(act, MainActivity.currentActivity);
        assertSame(act, UnityPlayer.currentActivity);
        // Building the activity alone sets all four statics to it.
        assertSame(act, MiSdk.act);
    }

    @Test
    public void initInitsUnitysActivity() {
        MainActivity act = game();
        MiSdk.act = null;
        MySdk.init();
        // With MiSdk.act cleared, init sets it again from the running activity.
        assertSame(act, MiSdk.act);
    }

    @Test
    public void preloadLoadsAllAndRetriesAFailedReward() {
        game();
        // The counts are taken first because starting the game may already have logged loads.
        int banners = logged("加载banner广告");
        int interstitials = logged("加载interstitial广告");
        MySdk.preload();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.runOneTask();
        // preload posts separate tasks. After two of them, exactly one banner load and one
        // interstitial load have been logged, so the third task is the reward load.
        looper.runOneTask();
        assertEquals(banners + 1, logged("加载banner广告"));
        assertEquals(interstitials + 1, logged("加载interstitial广告"));
        // This is set between tasks so that only the reward load fails, with -100.
        MMAdError.nextLoadErrorCode = -100;
        looper.runOneTask();
        assertFalse(MySdk.rewardVideoIsReady());
        // The failed load refreshes the status once, while the reward stays not ready.
        assertEquals(1, logged(REFRESH));
        looper.idleFor(Duration.ofMillis(4999));
        assertFalse(MySdk.rewardVideoIsReady());
        looper.idleFor(Duration.ofMillis(1));
        // The retry comes exactly 5000 ms after the failure. At 4999 ms nothing has happened; at
        // 5000 ms the reward loads and the status is refreshed a second time.
        assertTrue(MySdk.rewardVideoIsReady());
        assertEquals(2, logged(REFRESH));
    }

    @Test
    public void rewardVideoPaysOnRewardAndReloads() {
        MainActivity act = game();
        MySdk.preload();
        idle();
        assertTrue(MySdk.rewardVideoIsReady());
        boolean[] paid = {false};
        MySdk.showRewardVideo("coin", () -> paid[0] = true);
        // The reward is paid within the call. The ad is then not ready until the queued reload
        // runs.
        assertTrue(paid[0]);
        assertFalse(MySdk.rewardVideoIsReady());
        idle();
        assertTrue(MySdk.rewardVideoIsReady());

        paid[0] = false;
        NewCreateManager.destroyRewardAd(act);
        MySdk.showRewardVideo("coin", () -> paid[0] = true);
        assertFalse(paid[0]);
        // With the reward ad destroyed, showing pays nothing and shows a toast, but a reload is
        // still queued, as the next check shows.
        assertEquals("暂无广告，请稍后重试", ShadowToast.getTextOfLatestToast());
        idle();
        assertTrue(MySdk.rewardVideoIsReady());
    }

    @Test
    public void bannerShowsPerSwitchReloadsAndHides() {
        game();
        MySdk.preload();
        idle();
        int loads = logged("加载banner广告");
        // Both switches are on: the plain and the 30 s throttled show each close and reload.
        MySdk.showBanner();
        idle();
        assertEquals(loads + 2, logged("加载banner广告"));
        MySdk.showBanner();
        idle();
        // The second show within 30 s adds only one load, since the throttled path is still
        // closed.
        assertEquals(loads + 3, logged("加载banner广告"));
        MySdk.hideBanner();
        idle();
        MySdk.showBanner();
        idle();
        assertEquals(1, logged("banner -> Show_NO_LOAD_AD"));
        // After hideBanner, only the plain show runs: it finds no ad, logs Show_NO_LOAD_AD once
        // and reloads once.
        assertEquals(loads + 4, logged("加载banner广告"));
    }

    @Test
    public void interstitialShowsPerSwitchAndReloads() {
        MainActivity act = game();
        MySdk.preload();
        idle();
        int loads = logged("加载interstitial广告");
        MySdk.showInterstitial("level");
        idle();
        assertEquals(loads + 2, logged("加载interstitial广告"));
        MySdk.showInterstitial("level");
        idle();
        // As with the banner, the first show reloads once per switch and the repeat within 30 s
        // reloads only once.
        assertEquals(loads + 3, logged("加载interstitial广告"));
        NewCreateManager.destroyInterstitialAd(act);
        MySdk.showInterstitial("level");
        idle();
        assertEquals(1, logged("展示interstitial出错，没有加载广告"));
        // After destroy, the plain show logs that nothing is loaded and still reloads once.
        assertEquals(loads + 4, logged("加载interstitial广告"));
    }

    @Test
    public void exitGameRunsSuccessOnConfirm() {
        game();
        boolean[] done = {false};
        MySdk.exitGame(() -> done[0] = true);
        // The runnable runs within the call under the default confirm outcome.
        assertTrue(done[0]);
    }

    @Test
    public void feedbackNeedsBothFields() {
        game();
        MySdk.openFeedback();
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The started intent is reused so the form opens exactly as openFeedback requests it.
        YJActivity form = Robolectric.buildActivity(YJActivity.class, intent).setup().get();
        ((EditText) form.findViewById(R.id.et1)).setText("好玩");
        form.findViewById(R.id.bt_tj).performClick();
        assertEquals("请留下您宝贵的意见和联系方式", ShadowToast.getTextOfLatestToast());
        // With only the first field filled, submitting shows a toast and keeps the form open.
        assertFalse(form.isFinishing());
        ((EditText) form.findViewById(R.id.et2)).setText("qq 10000");
        form.findViewById(R.id.bt_tj).performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // With both fields filled, submitting confirms and closes the form.
        assertTrue(form.isFinishing());

        // Built without an intent; the back button closes it all the same.
        YJActivity back = Robolectric.buildActivity(YJActivity.class).setup().get();
        back.findViewById(R.id.bt_fh).performClick();
        assertTrue(back.isFinishing());
    }

    @Test
    public void protocolShowsThePrivacyPage() {
        game();
        MySdk.openProtocol();
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webview);
        // The address loaded is checked together with the WebView settings below.
        assertEquals("http://203.0.113.10:8090/Privacy_agreement.html", shadowOf(web).getLastLoadedUrl());
        WebSettings settings = web.getSettings();
        assertTrue(settings.getJavaScriptEnabled() && settings.supportZoom() && settings.getBuiltInZoomControls());
        assertTrue(settings.getLoadWithOverviewMode());
        assertEquals(WebSettings.LayoutAlgorithm.SINGLE_COLUMN, settings.getLayoutAlgorithm());
    }
}
