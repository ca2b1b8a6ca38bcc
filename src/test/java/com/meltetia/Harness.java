/*
 * Base for the app's tests. Each test starts from reset(), and helpers build the game activity,
 * run the main looper, reach NewCreateManager's private statics by reflection, count exact log
 * messages and trap a process exit. Events implements every callback interface the tests pass, so
 * one object serves as any callback, and its seen list is what the tests assert on.
 */
package com.meltetia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.meltetia.core.NewCreateManager;
import com.meltetia.core.callback.ExitGameCallback;
import com.meltetia.core.callback.ExitSuccessCallback;
import com.meltetia.core.callback.InitActCallback;
import com.meltetia.core.callback.InitAppCallback;
import com.meltetia.core.callback.LoadAdCallback;
import com.meltetia.core.callback.RewardCallback;
import com.meltetia.core.callback.ShowRewardAdCallback;
import com.meltetia.core.utils.Throttle;
import com.meltetia.main.MainActivity;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The app as the manifest joins it, under Robolectric. The sandbox keeps the app's static state
 * from test to test, so each test starts with open throttles and the stand-ins' defaults.
 * Throttle's package is instrumented, so that it reads Robolectric's clock; that clock starts near
 * 0, where a device's reads the date, so each test moves it on a day.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.meltetia.core.utils")
public abstract class Harness {
    /**
     * The application Robolectric built from the manifest; GameTest reads the activities it
     * starts.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofDays(1));
        // These names must match NewCreateManager's private static Throttle fields; if one is
        // renamed, getDeclaredField throws and every test fails during setup.
        for (String name : new String[]{"bannerThrottle", "interstitialThrottle", "rewardThrottle"}) {
            ((Throttle) field(name).get(null)).reset();
        }
        // Return the outcome switches to their defaults: loads succeed, loginCode is 0, exits
        // confirm with 10001, and MySdk reports the reward as not ready.
        MMAdError.nextLoadErrorCode = 0;
        MiCommplatform.loginCode = 0;
        MiCommplatform.exitCode = 10001;
        MySdk.isReady = false;
    }

    /**
     * Only static fields are read this way, so callers pass null as the instance; setAccessible
     * lifts the private access check.
     */
    static Field field(String name) throws Exception {
        Field field = NewCreateManager.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    static MainActivity game() {
        // setup() drives the activity through create, start and resume, so its startup work has
        // run when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle() {
        // Runs the main looper's tasks that are due at the current clock time; delayed tasks stay
        // queued until the clock moves.
        shadowOf(Looper.getMainLooper()).idle();
    }

    String nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Names the next started activity by class, or by action and data for an implicit intent.
        // A null intent, when nothing was started, throws here.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getData();
    }

    static int logged(String message) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Only messages that are equal in full are counted; tag and level are ignored.
            if (item.msg.equals(message)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Its own type lets exits tell the trapped System.exit apart from any other exception.
     */
    static class Exit extends SecurityException {
    }

    /** Runs code that ends the process: System.exit is stopped here and must have been called. */
    static void exits(Runnable code) {
        // checkPermission allows everything so that only exit is blocked; the manager is removed
        // in finally so later code runs without it.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new Exit();
            }
        });
        Throwable thrown = null;
        try {
            code.run();
        } catch (RuntimeException e) {
            thrown = e;
        } finally {
            System.setSecurityManager(null);
        }
        while (thrown != null && !(thrown instanceof Exit)) {
            thrown = thrown.getCause();
        }
        // Fails when the code returned normally or threw something with no Exit anywhere in its
        // causes.
        assertTrue("System.exit not called", thrown instanceof Exit);
    }

    /** Records each callback event, with its error where it has one. */
    static class Events implements InitAppCallback, InitActCallback, LoadAdCallback, ShowRewardAdCallback,
            ExitGameCallback, ExitSuccessCallback, RewardCallback {
        /**
         * Events in call order. assertSeen clears it, while the other checks read its tail.
         */
        final List<String> seen = new ArrayList<>();

        String last() {
            // Returns null when nothing has been recorded yet.
            return seen.isEmpty() ? null : seen.get(seen.size() - 1);
        }

        public void onInitSdkSuccess(Application app) {
            seen.add("onInitSdkSuccess");
        }

        public void onInitSdkFailure(Application app, InitAppError error) {
            // An error is appended by its enum name, giving entries such as "onInitSdkFailure
            // APP_EMPTY".
            seen.add("onInitSdkFailure " + error);
        }

        public void onInitAdSuccess(Application app) {
            seen.add("onInitAdSuccess");
        }

        public void onInitAdFailure(Application app, InitAppError error) {
            seen.add("onInitAdFailure " + error);
        }

        public void onInitActSuccess(Activity activity) {
            seen.add("onInitActSuccess");
        }

        public void onInitActFailure(Activity activity, InitActError error) {
            seen.add("onInitActFailure " + error);
        }

        public void onLoadAdSuccess(Activity activity) {
            seen.add("onLoadAdSuccess");
        }

        public void onLoadAdFailure(Activity activity, LoadAdError error) {
            seen.add("onLoadAdFailure " + error);
        }

        public void onShow(Activity activity) {
            seen.add("onShow");
        }

        public void onClick(Activity activity) {
            seen.add("onClick");
        }

        public void onClose(Activity activity) {
            seen.add("onClose");
        }

        public void onFailure(Activity activity, ShowAdError error) {
            seen.add("onFailure " + error);
        }

        public void onReward(Activity activity) {
            seen.add("onReward");
        }

        public void onComplete(Activity activity) {
            seen.add("onComplete");
        }

        public void exitGameSuccess(Activity activity) {
            seen.add("exitGameSuccess");
        }

        public void exitGameClose(Activity activity) {
            seen.add("exitGameClose");
        }

        public void exitGameFailure(Activity activity, ExitGameError error) {
            seen.add("exitGameFailure " + error);
        }

        public void success(Activity activity) {
            seen.add("success");
        }

        public void distribution(Activity activity) {
            seen.add("distribution");
        }
    }
}
