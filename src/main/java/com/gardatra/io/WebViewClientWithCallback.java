/*
 * Reports page URLs from a WebView to a CustomTabsCallback through a JavaScript bridge: after each
 * finished load the client runs a script that calls window.androidCallback.onUrlChange with the
 * current address, and again on every hash change. That name only resolves when JavaScript is on
 * and a JavaScriptInterface is added under 'androidCallback'.
 */
package com.gardatra.io;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewClientWithCallback extends WebViewClient {

    public interface CustomTabsCallback {
        void onUrlChange(String url);
    }

    private CustomTabsCallback callback;

    public WebViewClientWithCallback(CustomTabsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);

        // Inject JavaScript to handle URL changes
        String js = "javascript:(function() { window.androidCallback.onUrlChange(window.location.href); window.addEventListener('hashchange', function() { window.androidCallback.onUrlChange(window.location.href); }); })()";
        // Hash changes start no new page load, so this listener is how those URL changes get
        // reported.
        view.loadUrl(js);
    }

    public static class JavaScriptInterface {
        private CustomTabsCallback callback;

        public JavaScriptInterface(CustomTabsCallback callback) {
            this.callback = callback;
        }

        @JavascriptInterface
        public void onUrlChange(String url) {
            callback.onUrlChange(url);
        }
    }
}
