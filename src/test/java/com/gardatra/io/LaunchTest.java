/*
 * Covers how SplashActivity routes at launch. A logged-out user goes to login, and a logged-in one
 * goes to main after wallets and admin data are stored in config. A version other than the app's
 * own brings an update dialog. Connectivity broadcasts must open only one screen, and backend or
 * network failures must not stall the launch. restore undoes the stub changes: the server is up
 * again, latest_version is 1.0 and splashdata.php has no canned reply.
 */
package com.gardatra.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.gardatra.io.Login.LoginActivity;
import com.gardatra.io.api.config;
import com.gardatra.io.stubs.BackendStub;
import com.gardatra.io.stubs.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private BackendStub backend;

    @Before
    public void boot() {
        backend = Host.boot();
    }

    @After
    public void restore() throws Exception {
        backend.setDown(false);
        backend.admin().put("latest_version", "1.0");
        // null drops the canned "{}" reply that launchErrors sets.
        backend.reply("splashdata.php", null);
    }

    @Test
    public void loggedOutGoesToLogin() {
        // setup runs create, start and resume, so the routing decision is already made when it
        // returns.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        assertEquals("Not Login Success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedInStoresDataAndOpensMain() {
        BackendStub.User user = TestApp.signIn(40, 120);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        // Splash copies both wallets, the user's number and the admin contact and payment values
        // into config before opening main.
        assertEquals("40", config.getWallet(TestApp.app()));
        assertEquals("120", config.getEarnWallet(TestApp.app()));
        assertEquals(user.number, config.mobileNumber);
        assertEquals("gardatra@upi", config.adminupi);
        assertEquals("910000000000", config.contactadmin);
        assertEquals("https://pay.app-backend.example/", config.pay_url);
    }

    @Test
    public void anotherVersionAsksForUpdate() throws Exception {
        TestApp.signIn(0, 0);
        // 2.0 differs from the 1.0 that restore sets, which brings the update dialog.
        backend.admin().put("latest_version", "2.0");
        Robolectric.buildActivity(SplashActivity.class).setup();
        Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New Update Available", shadowOf(dialog).getTitle().toString());
        // The positive button opens the download page with ACTION_VIEW.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent download = TestApp.nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://app-backend.example/download/", download.getDataString());

        // A second splash checks the negative button; waiting for a dialog other than the first
        // makes sure the new one is read.
        SplashActivity cancelled = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling neither finishes the splash nor starts any activity.
        assertFalse(cancelled.isFinishing());
        assertNull(TestApp.peekStarted());
    }

    @Test
    @SuppressWarnings("deprecation")
    public void connectivityBroadcastsOpenOneScreen() {
        // The system's sticky broadcast, which a receiver gets as soon as it registers
        TestApp.app().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The receiver gets the sticky broadcast as it registers, so both the broadcast and the
        // launch may try to route; only one LoginActivity start is allowed.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        // A real second of waiting gives any second, asynchronous start time to appear before the
        // test checks that none did.
        long until = System.currentTimeMillis() + 1000;
        Host.waitFor(() -> System.currentTimeMillis() > until);
        assertNull(TestApp.peekStarted());

        // Offline at launch, then back online
        ConnectivityManager connectivity = TestApp.app().getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The network comes back before the broadcast, so the receiver sees a connection and
        // routes to login.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        TestApp.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(LoginActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
    }

    @Test
    public void launchErrors() {
        TestApp.signIn(0, 0);
        // With the server down, a signed-in user still ends at login instead of staying on the
        // splash.
        backend.setDown(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());

        backend.setDown(false);
        // An empty JSON object lacks the fields the splash reads, and it also leads to login.
        backend.reply("splashdata.php", "{}");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());

        // With no active network the splash only shows a toast and starts nothing, unlike the
        // server errors above.
        shadowOf(TestApp.app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(TestApp.peekStarted());
    }
}
