/*
 * Walks MainActivity's navigation drawer. It covers the home, deposit and withdraw sections and
 * the back button, the privacy and terms pages, the contact dialog, the referral share sheet and
 * the exit confirmation. choose fires a menu item the way a tap would and returns the latest
 * dialog. assertShown checks that exactly one of the three section views is visible.
 */
package com.gardatra.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.gardatra.io.api.config;
import com.gardatra.io.stubs.Host;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private MainActivity main;
    private Menu menu;

    @Before
    public void open() {
        TestApp.signIn(0, 0);
        main = TestApp.openMain();
        // Items are fired by id through the NavigationView's menu, without tapping the drawer.
        menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
    }

    private void assertShown(int section) {
        for (int id : new int[]{R.id.spinsystem, R.id.item_deposit, R.id.item_withdraw}) {
            // The given section must be VISIBLE and the other two GONE; for item_withdraw, both
            // spinsystem and item_deposit must be GONE.
            assertEquals(id == section ? View.VISIBLE : View.GONE, main.findViewById(id).getVisibility());
        }
    }

    private Dialog choose(int item) {
        // performIdentifierAction runs the item's handler. The returned dialog only matters for
        // items that show one.
        menu.performIdentifierAction(item, 0);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void drawerSectionsPagesAndBack() {
        main.findViewById(R.id.openNav).performClick();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The device draws frames, which move the sliding drawer; here the test draws them.
        Canvas screen = new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888));
        Host.waitFor(() -> {
            // Each drawing pass moves the drawer on, until it reports the start side open.
            main.getWindow().getDecorView().draw(screen);
            return drawer.isDrawerOpen(GravityCompat.START);
        });

        choose(R.id.withdraw);
        assertShown(R.id.item_withdraw);
        // Back from a section returns to spinsystem instead of leaving the activity.
        main.onBackPressed();
        assertShown(R.id.spinsystem);
        choose(R.id.addcoins);
        assertShown(R.id.item_deposit);
        main.onBackPressed();
        assertShown(R.id.spinsystem);
        choose(R.id.addcoins);
        // home from the deposit section also brings back spinsystem.
        choose(R.id.home);
        assertShown(R.id.spinsystem);

        choose(R.id.privacy);
        // Privacy and terms each start a page whose url extra equals the config value.
        assertEquals(config.privacy, TestApp.nextStarted().getStringExtra("url"));
        choose(R.id.terms);
        assertEquals(config.terms, TestApp.nextStarted().getStringExtra("url"));
    }

    @Test
    public void whatsappReferAndExit() {
        AlertDialog whatsapp = (AlertDialog) choose(R.id.whatsapp);
        // The contact item only shows a dialog; nothing starts until its positive button is
        // clicked.
        assertNull(TestApp.peekStarted());
        whatsapp.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent page = TestApp.nextStarted();
        assertEquals(Webview.class.getName(), page.getComponent().getClassName());
        assertEquals("https://wa.me/910000000000", page.getStringExtra("url"));

        choose(R.id.refer);
        // Refer starts a chooser whose wrapped intent is an ACTION_SEND with the referral text.
        Intent share = TestApp.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Refer and earn"));

        AlertDialog exit = (AlertDialog) choose(R.id.exit);
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // idle runs the posted main-looper work, so isFinishing is read after the button's handler
        // has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
        exit = (AlertDialog) choose(R.id.exit);
        // The negative button kept the activity; the positive one must finish it.
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
