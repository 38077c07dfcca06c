/*
 * Drives the Webview screen under Robolectric by calling its WebViewClient and JavaScript bridge
 * directly. It checks the first URL loaded, the progress bar, the hand-off of non-web schemes to
 * an installed app, and the delayed return to MainActivity after a payment success page or a
 * firebaseapp.com page. open() must run first in each test, because it builds the activity and
 * captures view and client for the calls after it.
 */
package com.gardatra.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WebviewTest {
    /**
     * PAGE goes in as the "url" extra and must be the first URL loaded; with "&step=2" appended it
     * also serves as a URL that must not start the redirect.
     */
    static final String PAGE = "https://pay.app-backend.example/users/gardatra.php?userid=1";

    private Webview web;
    private WebView view;
    private WebViewClient client;

    private void open() {
        web = Robolectric.buildActivity(Webview.class, new Intent(TestApp.app(), Webview.class).putExtra("url", PAGE)).setup().get();
        view = web.findViewById(R.id.webview);
        client = shadowOf(view).getWebViewClient();
    }

    @Test
    public void loadsUrlWithProgressAndHandsPaymentLinksToApps() throws Exception {
        open();
        assertEquals(PAGE, shadowOf(view).getLastLoadedUrl());
        View progress = web.findViewById(R.id.progressBar);
        client.onPageStarted(view, PAGE, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(view, PAGE);
        assertEquals(View.GONE, progress.getVisibility());

        // No app handles gpay yet, so the client still consumes the link (returns true) but only
        // shows the toast and starts nothing.
        assertTrue(client.shouldOverrideUrlLoading(view, "gpay://upi/pay?pa=gardatra@upi"));
        assertEquals("No application found to handle this URL", ShadowToast.getTextOfLatestToast());
        assertNull(TestApp.peekStarted());

        // install registers a fake activity for ACTION_VIEW on the gpay scheme, so the same link
        // now resolves and the started intent carries it as its data.
        IntentFilter gpay = new IntentFilter(Intent.ACTION_VIEW);
        gpay.addDataScheme("gpay");
        TestApp.install(new ComponentName("com.example.gpay", "com.example.gpay.PayActivity"), gpay);
        assertTrue(client.shouldOverrideUrlLoading(view, "gpay://upi/pay?pa=gardatra@upi"));
        assertEquals("gpay://upi/pay?pa=gardatra@upi", TestApp.nextStarted().getDataString());
        // An https link is not overridden, so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(view, "https://app-backend.example/"));
    }

    @Test
    public void paymentSuccessReturnsToMainAfterThreeSeconds() {
        open();
        client.onPageFinished(view, "https://payments.example/paymentsuccess.php");
        // 2900 ms and then 200 ms more bracket the three-second delay: nothing has started just
        // before it, while MainActivity has started and the screen is finishing just after.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(TestApp.peekStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        assertTrue(web.isFinishing());
    }

    @Test
    public void firebasePageBringsMainBack() {
        TestApp.signIn(0, 0);
        MainActivity main = TestApp.openMain();
        open();
        client.onPageFinished(view, PAGE);
        // Once a page finishes, the client loads a javascript: URL that reports location.href to
        // the androidCallback interface; the test fetches that object and calls it as the page
        // would.
        assertTrue(shadowOf(view).getLastLoadedUrl().contains("window.androidCallback.onUrlChange(window.location.href)"));
        WebViewClientWithCallback.JavaScriptInterface page =
                (WebViewClientWithCallback.JavaScriptInterface) shadowOf(view).getJavascriptInterface("androidCallback");

        page.onUrlChange(PAGE + "&step=2");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(TestApp.peekStarted());

        // The firebaseapp.com URL shows the toast at once but opens MainActivity only after three
        // seconds, with FLAG_ACTIVITY_CLEAR_TOP, and the MainActivity opened earlier ends up
        // finishing.
        page.onUrlChange("https://gardatra.firebaseapp.com/done");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Firebase detected, redirecting...", ShadowToast.getTextOfLatestToast());
        assertNull(TestApp.peekStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent home = TestApp.nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(main.isFinishing());
    }
}
