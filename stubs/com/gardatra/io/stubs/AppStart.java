/*
 * Each pass waits for a pending activity start or a dialog, builds the started activity from its
 * intent, and stops on the 20 s timeout or an intent without a component.
 */
package com.gardatra.io.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.gardatra.io.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: launches the app as its host does (SplashActivity, the manifest's launcher) against the
 * backend stand-in, follows each screen it opens, and prints the screen it reached.
 * Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Host.boot();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (true) {
            Activity current = screen;
            try {
                Host.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                        || ShadowDialog.getLatestDialog() != null);
            } catch (AssertionError stayed) {
                break;
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            System.out.println("Opened " + type.getSimpleName() + " from " + current.getClass().getSimpleName());
        }
        System.out.println("Screen reached: " + screen.getClass().getSimpleName()
                + (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? " (dialog showing)" : ""));
    }
}
