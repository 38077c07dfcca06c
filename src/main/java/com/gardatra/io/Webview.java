/*
 * Shows a payment page passed in the 'url' extra and hands UPI payment links to installed apps.
 * The client reuses WebViewClientWithCallback, so every URL the page reaches, including hash
 * changes, is broadcast locally to MainActivity, while its own overrides drive a progress bar and
 * return to MainActivity three seconds after the success page finishes. Links whose scheme is in
 * UPI_SCHEMES are opened by an external app instead of being loaded in the WebView.
 */
package com.gardatra.io;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;

public class Webview extends AppCompatActivity {
    private WebView webView;
    private ProgressBar progressBar;
    /**
     * Matched by exact equality against the finished URL, so a query string or trailing slash,
     * e.g. '...paymentsuccess.php?id=5', does not trigger the return to MainActivity.
     */
    private static final String TARGET_URL = "https://payments.example/paymentsuccess.php";
    private static final String MOBILE_USER_AGENT = "Mozilla/5.0 (Linux; Android 10; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/83.0.4103.106 Mobile Safari/537.36";
    private static final String[] UPI_SCHEMES = {"upi://", "gpay://", "paytmmp://", "phonepe://", "amazonpay://", "bhim://", "ppe://"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progressBar); // Ensure this ID matches the ID in your activity_webview.xml

        WebSettings webSettings = webView.getSettings();
        // JavaScript must stay on: the URL-reporting script injected by the client and the
        // androidCallback bridge both depend on it.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // Set the user-agent string to enforce mobile view
        webSettings.setUserAgentString(MOBILE_USER_AGENT);
        // These repeat values set above; the later setSupportZoom(false) overrides the earlier
        // true, so the page's zoom support ends up off.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        // Disable zoom
        webSettings.setSupportZoom(false);

        // The page's URL changes go to MainActivity, which closes a finished payment page.
        WebViewClientWithCallback.CustomTabsCallback urlCallback = pageUrl -> LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent(MainActivity.CLOSE_TAB_ACTION).putExtra("url", pageUrl));
        // Added before any page loads, so the name 'androidCallback' exists for the script the
        // client injects in onPageFinished.
        webView.addJavascriptInterface(new WebViewClientWithCallback.JavaScriptInterface(urlCallback), "androidCallback");
        webView.setWebViewClient(new WebViewClientWithCallback(urlCallback) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(ProgressBar.VISIBLE); // Show progress bar when page starts loading
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The super call must stay: the base onPageFinished injects the URL-reporting
                // script.
                super.onPageFinished(view, url);
                progressBar.setVisibility(ProgressBar.GONE); // Hide progress bar when page has finished loading
                if (url.equals(TARGET_URL)) {
                    // Start main activity after a delay of 3 seconds
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Starts MainActivity and finishes this screen, so Back does not
                            // return to the payment page.
                            Intent intent = new Intent(Webview.this, MainActivity.class);
                            startActivity(intent);
                            finish(); // Finish current activity after starting the new one
                        }
                    }, 3000); // 3000 milliseconds = 3 seconds
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.d("WebView", "Attempting to load URL: " + url);
                for (String scheme : UPI_SCHEMES) {
                    if (url.startsWith(scheme)) {
                        try {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                            // Check if an app can handle this intent
                            List<ResolveInfo> resolveInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                            Log.d("WebView", "ResolveInfoList size: " + resolveInfoList.size());
                            for (ResolveInfo resolveInfo : resolveInfoList) {
                                Log.d("WebView", "ResolveInfo: " + resolveInfo.activityInfo.packageName);
                            }
                            // An empty result means no installed app answers this scheme; the user
                            // gets a toast and the page stays where it is.
                            if (!resolveInfoList.isEmpty()) {
                                Log.d("WebView", "Starting intent for URL: " + url);
                                startActivity(intent);
                            } else {
                                Log.e("WebView", "No application found to handle URL: " + url);
                                Toast.makeText(Webview.this, "No application found to handle this URL", Toast.LENGTH_SHORT).show();
                            }

                            // Returns true whether or not an app was found, so the WebView never
                            // tries to load a UPI scheme itself.
                            return true;
                        } catch (Exception e) {
                            Log.e("WebView", "Failed to handle UPI URL scheme for URL: " + url, e);
                            // On an exception, false lets the WebView try to load the URL itself.
                            return false;
                        }
                    }
                }
                // Any other URL, such as an https link, goes to the base method, which lets the
                // WebView load it.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        // Load the URL passed from the intent
        String url = getIntent().getStringExtra("url");
        // Without a 'url' extra nothing is loaded and the WebView stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }

        // Log installed UPI apps
        logInstalledUPIApps();
    }

    private void logInstalledUPIApps() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("upi://pay"));
        List<ResolveInfo> resolveInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        Log.d("UPIApps", "Installed UPI apps count: " + resolveInfoList.size());
        for (ResolveInfo resolveInfo : resolveInfoList) {
            Log.d("UPIApps", "UPI app: " + resolveInfo.activityInfo.packageName);
        }
    }
}
