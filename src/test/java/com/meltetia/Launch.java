/*
 * Runs the app's launch path under Robolectric and prints where it ends. The runner sends
 * Robolectric's log output to standard output. The test follows the launcher intent from activity
 * to activity: it sets up each one, then takes whatever intent that activity started next. At the
 * end it prints the last activity and whether it is finishing, plus the privacy tips text of a
 * dialog if one is still showing.
 */
package com.meltetia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a launcher does, under Robolectric: the manifest's Application, then its
 * launcher intent, following each activity that one starts. Run: mvn -q test -Dtest=Launch
 */
@RunWith(Launch.Runner.class)
public class Launch {

    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
            // The property is set while the runner is built, so it is in place before any test in
            // the class runs.
            System.setProperty("robolectric.logging", "stdout");
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        while (intent != null) {
            // The loop requires each started intent to name its activity class explicitly, because
            // getComponent() is read directly.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("Screen: " + type.getName());
            // setup() takes the activity through create, start and resume, so any activity it
            // starts in those steps is queued for the next pass.
            screen = Robolectric.buildActivity(type, intent).setup().get();
            // This takes the next queued start off the list and returns null when none is left,
            // which ends the walk.
            intent = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("Ends on: " + screen.getClass().getName() + (screen.isFinishing() ? " (finishing)" : ""));
        // This is the most recently shown dialog, or null if the walk never showed one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            TextView tips = dialog.findViewById(com.meltetia.mi.R.id.tv_privacy_tips);
            System.out.println("Dialog up: " + dialog.getClass().getName() + ": " + tips.getText());
        }
    }
}
