/*
 * Binds a browser's Custom Tabs service at most once per helper. It keeps the connection only when
 * the bind call reports success, so a later unbind releases exactly that connection. Bind must
 * come before unbind for the unbind to do anything.
 */
package com.gardatra.io;

import android.content.ComponentName;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

/**
 * Keeps a browser's Custom Tabs service bound while a screen lives. Unbinds only a connection that
 * it made.
 */
public class CustomTabHelper {
    /**
     * Null until a bind succeeds, and null again after unbinding; this one field decides whether
     * bind or unbind acts.
     */
    private CustomTabsServiceConnection connection;

    public void bindCustomTabsService(Context context, String packageName) {
        // A bind while a connection is held returns at once, so repeated calls never open a second
        // connection.
        if (connection != null) {
            return;
        }
        CustomTabsServiceConnection newConnection = new CustomTabsServiceConnection() {
            @Override
            public void onCustomTabsServiceConnected(@NonNull ComponentName name, @NonNull CustomTabsClient client) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        // On a failed bind the field stays null, so unbind makes no unbindService call and the
        // next bind tries again.
        if (CustomTabsClient.bindCustomTabsService(context, packageName, newConnection)) {
            connection = newConnection;
        }
    }

    public void unbindCustomTabsService(Context context) {
        if (connection != null) {
            context.unbindService(connection);
            // Clearing the field makes a repeated unbind do nothing and lets bind connect again.
            connection = null;
        }
    }
}
