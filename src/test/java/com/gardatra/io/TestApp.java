package com.gardatra.io;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.gardatra.io.api.config;
import com.gardatra.io.stubs.BackendStub;
import com.gardatra.io.stubs.Host;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the tests: a signed-in user on the backend stand-in, and what the app started. */
final class TestApp {
    private static int users;

    private TestApp() {
    }

    static String newNumber() {
        return String.valueOf(9000000000L + ++users);
    }

    /**
     * A user registered on the stand-in with these balances, logged in on the device, who has
     * already allowed notifications.
     */
    static BackendStub.User signIn(long wallet, long earnWallet) {
        BackendStub.User user = Host.boot().register("Tester", newNumber());
        user.wallet = wallet;
        user.earnWallet = earnWallet;
        config.setUserId(app(), user.id);
        config.setLoginStatus(app(), true);
        config.userName = user.name;
        config.mobileNumber = user.number;
        shadowOf(app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        return user;
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static Intent peekStarted() {
        return shadowOf(app()).peekNextStartedActivity();
    }

    /** Waits for the next activity the app starts and returns its intent. */
    static Intent nextStarted() {
        Host.waitFor(() -> peekStarted() != null);
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Launches the app as a user does, through SplashActivity, and returns the main screen it opens. */
    static MainActivity openMain() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        return Robolectric.buildActivity(MainActivity.class, nextStarted()).setup().get();
    }

    /** An app on the device (the host's part): an activity registered for this intent filter. */
    static void install(ComponentName activity, IntentFilter filter) throws Exception {
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(activity);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(activity, filter);
    }
}
