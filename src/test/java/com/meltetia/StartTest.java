/*
 * Checks the app's start, the launcher's hand-off to PrivacyActivity, and what PrivacyActivity
 * does with consent and login, driving the stub SDKs through their static settings. launch()
 * replays the launcher and returns PrivacyActivity unbuilt, so a test can store consent or set
 * MiCommplatform.loginCode before setup runs. consented() writes the two preference keys that the
 * tests show decide the dialog: consent stored for version code 1 skips it, while version 0 brings
 * it back. Tests that expect the process to end wrap the step in exits().
 */
package com.meltetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.meltetia.core.NewCreateManager;
import com.meltetia.core.act.StartActivity;
import com.meltetia.main.MainActivity;
import com.meltetia.main.MainApplication;
import com.meltetia.mi.MiSdk;
import com.meltetia.mi.PrivacyActivity;
import com.meltetia.mi.PrivacyDialog;
import com.meltetia.mi.R;
import com.meltetia.mi.SPUtil;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1 to 7: the app's start, the launch, and consent and login in PrivacyActivity. */
public class StartTest extends Harness {
    /**
     * MainActivity is both the name StartActivity records and the activity a successful login
     * starts.
     */
    static final String MAIN = MainActivity.class.getName();

    /** Launches as the launcher does; PrivacyActivity is made, and then set up by the caller. */
    ActivityController<PrivacyActivity> launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(StartActivity.class, launch).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        // Clearing the queue means later nextStarted() calls see only what PrivacyActivity starts,
        // not StartActivity's hand-off.
        shadowOf(app).clearNextStartedActivities();
        // This is built with the intent StartActivity actually started, so PrivacyActivity
        // receives the same extras a real launch gives it.
        return Robolectric.buildActivity(PrivacyActivity.class, next);
    }

    void consented(long versionCode) {
        SPUtil.put(app, "sp_version_code", versionCode);
        SPUtil.put(app, "sp_privacy", true);
    }

    @Test
    public void appStartChoosesMiSdkWithTheManifestIds() throws Exception {
        assertTrue(app instanceof MainApplication);
        assertTrue(field("sdk").get(null) instanceof MiSdk);
        // Each message is expected exactly once, showing that start-up ran the SDK setup a single
        // time with the manifest's reward id.
        assertEquals(1, logged("rewardId -> 00000000000000000000000000000004"));
        assertEquals(1, logged("小米sdk初始化成功"));
        assertNotNull(MiSdk.initAppSdk);

        // An id missing from the manifest leaves that ad without one.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData.remove("nativeInterstitialId");
        // A new MiSdk re-reads the edited meta-data through initMetaData, while the instance the
        // app built at start keeps the ids it already has.
        MiSdk sdk = new MiSdk();
        sdk.initMetaData(app);
        Events events = new Events();
        sdk.loadNativeInterstitialAd(game(), events);
        assertEquals("onLoadAdFailure ID_EMPTY", events.last());
    }

    @Test
    public void launcherOpensPrivacyAndFinishes() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        // StartActivity records MainActivity as its target before it hands off to PrivacyActivity.
        assertEquals(MAIN, StartActivity.startActName);
        assertEquals(PrivacyActivity.class.getName(), nextStarted());
        assertTrue(start.isFinishing());
    }

    @Test
    public void consentDialogLinksBothKeys() {
        PrivacyActivity act = launch().setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        TextView tips = dialog.findViewById(R.id.tv_privacy_tips);
        Spanned text = (Spanned) tips.getText();
        String[] keys = {act.getString(R.string.privacy_tips_key1), act.getString(R.string.privacy_tips_key2)};
        String[] pages = {"user_agreement.html", "Privacy_agreement.html"};
        for (int i = 0; i < 2; i++) {
            // Each key's span must lie exactly on the key's text; for example, a key at offset 10
            // with 4 characters must be covered by [10, 14).
            int start = text.toString().indexOf(keys[i]);
            int end = start + keys[i].length();
            ForegroundColorSpan color = text.getSpans(start, end, ForegroundColorSpan.class)[0];
            assertEquals(act.getColor(R.color.colorBlue), color.getForegroundColor());
            AbsoluteSizeSpan size = text.getSpans(start, end, AbsoluteSizeSpan.class)[0];
            assertTrue(size.getSize() == 18 && size.getDip());
            ClickableSpan link = text.getSpans(start, end, ClickableSpan.class)[0];
            assertEquals(start, text.getSpanStart(link));
            assertEquals(end, text.getSpanEnd(link));
            // Clicking either link must start ACTION_VIEW on its own page: the first key opens the
            // user agreement and the second opens the privacy agreement.
            link.onClick(tips);
            assertEquals(Intent.ACTION_VIEW + " http://203.0.113.10:8090/" + pages[i], nextStarted());
        }
        int width = act.getWindowManager().getDefaultDisplay().getWidth();
        // The dialog is sized to 80% of the display width, truncated; a 320-pixel display gives
        // 256.
        assertEquals((int) (width * 0.8), dialog.getWindow().getAttributes().width);
    }

    @Test
    public void agreeStoresConsentInitsAdsAndLogsIn() {
        Events events = new Events();
        // The app is set up with the test's Events before the launch, so the ad-init callback that
        // agreeing triggers is recorded there.
        NewCreateManager.initApp(app, events);
        PrivacyActivity act = launch().setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_enter).performClick();
        assertFalse(dialog.isShowing());
        // Agreeing stores version code 1 together with consent true, which is the pair that
        // returningUserLogsInWithoutDialog relies on.
        assertEquals(1L, SPUtil.get(app, "sp_version_code", 0L));
        assertEquals(true, SPUtil.get(app, "sp_privacy", false));
        assertEquals("onInitAdSuccess", events.last());
        // The login toast and the start of MainActivity are checked only after idle() has run.
        idle();
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MAIN, nextStarted());
        assertTrue(act.isFinishing());
    }

    @Test
    public void refuseStoresNoConsentAndEnds() {
        PrivacyActivity act = launch().setup().get();
        // Refusing ends the process, so the click runs inside exits().
        exits(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_exit).performClick());
        // Refusing still stores the version code, but with consent false.
        assertEquals(1L, SPUtil.get(app, "sp_version_code", 0L));
        assertEquals(false, SPUtil.get(app, "sp_privacy", true));
        assertTrue(act.isFinishing());
    }

    @Test
    public void returningUserLogsInWithoutDialog() {
        consented(1L);
        Events events = new Events();
        NewCreateManager.initApp(app, events);
        PrivacyActivity act = launch().setup().get();
        // With consent already stored for version 1, setup shows no dialog and goes straight to ad
        // init and login.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowToast.showedToast("用户须知已确认"));
        assertEquals("onInitAdSuccess", events.last());
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MAIN, nextStarted());
        assertTrue(act.isFinishing());
    }

    @Test
    public void consentForAnotherVersionAsksAgain() {
        // A stored version code of 0 does not match 1, so the earlier consent does not count.
        consented(0L);
        launch().setup();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedLoginsEndTheProcess() {
        consented(1L);
        // The arrays are read in pairs: code -12 leaves the consent toast as the latest one,
        // -18006 shows the EXECUTED toast, and -1 shows the failure toast.
        int[] codes = {-12, -18006, -1};
        String[] toasts = {"用户须知已确认", "登陆EXECUTED", "登陆失败"};
        for (int i = 0; i < codes.length; i++) {
            MiCommplatform.loginCode = codes[i];
            ActivityController<PrivacyActivity> controller = launch();
            // Login runs inside setup, and a failed login ends the process, so setup itself is
            // wrapped in exits().
            exits(controller::setup);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertTrue(controller.get().isFinishing());
        }
    }
}
