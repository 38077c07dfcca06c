/*
 * Checks that MainActivity asks for the notification permission when it is denied, and that it
 * logs a failed push-token request. logged, which SpinTest uses too, looks for an exact message
 * among the logs under the ContentValues tag.
 */
package com.gardatra.io;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.gardatra.io.stubs.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    static boolean logged(String message) {
        return ShadowLog.getLogsForTag("ContentValues").stream().anyMatch(log -> log.msg.equals(message));
    }

    @Test
    public void pushServicesStartAndPermissionIsAsked() {
        TestApp.signIn(0, 0);
        // Denying the permission first makes the activity request it during setup.
        shadowOf(TestApp.app()).denyPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Only POST_NOTIFICATIONS may be in the last request.
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);

        // No push servers here: the token request fails, and the app logs it.
        Host.waitFor(() -> logged("Fetching FCM registration token failed"));
    }
}
