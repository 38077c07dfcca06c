/*
 * Plays the spin game on MainActivity against the backend stub. Each spin takes 10 from the
 * deposit wallet and adds the sector's value to the winnings, which a win dialog shows. open waits
 * until the winnings label matches the stub. spin clicks the button and returns the dialog that
 * follows. Other tests cover a sector edge, a fee the server refuses, losses for a large earn
 * wallet, the add-money prompt for a low wallet, the sounds, and a second MainActivity.
 */
package com.gardatra.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardatra.io.spin.music.MusicPlayer;
import com.gardatra.io.stubs.BackendStub;
import com.gardatra.io.stubs.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class SpinTest {
    private MainActivity open(BackendStub.User user) {
        MainActivity main = TestApp.openMain();
        TextView winnings = main.findViewById(R.id.winning_balance);
        // open returns only once the winnings label shows the stub's earn wallet, so a spin starts
        // from loaded balances.
        Host.waitFor(() -> String.valueOf(user.earnWallet).equals(winnings.getText().toString()));
        return main;
    }

    /** Spins and returns the win dialog that the result brings. */
    private Dialog spin(MainActivity main) {
        View button = main.findViewById(R.id.btnSpin);
        button.performClick();
        // The button stays disabled while a spin runs, and spin more enables it again.
        assertFalse(button.isEnabled());
        return winDialog();
    }

    private static Dialog winDialog() {
        // The dialog shows only after the wheel stops, so it is polled until it is showing.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static int image(Dialog dialog) {
        // Gives the drawable resource behind the dialog's image, which tells the win picture from
        // the loss picture.
        return shadowOf(((ImageView) dialog.findViewById(R.id.imageView)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void spinTakesTenAndAddsTheSector() {
        BackendStub.User user = TestApp.signIn(50, 100);
        MainActivity main = open(user);
        Dialog dialog = spin(main);
        int won = Integer.parseInt(((TextView) dialog.findViewById(R.id.tv_win_amount)).getText().toString());
        assertTrue(won > 0);
        assertEquals(R.drawable.congratulations, image(dialog));
        // Starting from 50 and 100, the wallet ends at 50 − 10 = 40 and the winnings at 100 plus
        // the amount shown.
        Host.waitFor(() -> user.earnWallet == 100 + won);
        assertEquals(40, user.wallet);
        TextView winnings = main.findViewById(R.id.winning_balance);
        Host.waitFor(() -> String.valueOf(100 + won).equals(winnings.getText().toString()));
        assertEquals("40", ((TextView) main.findViewById(R.id.tv_Deposits)).getText().toString());

        // Spin more closes the dialog and enables the spin button again.
        dialog.findViewById(R.id.spin_more_button).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(main.findViewById(R.id.btnSpin).isEnabled());
    }

    @Test
    public void aWheelStoppedOnASectorEdgeStillPays() throws Exception {
        BackendStub.User user = TestApp.signIn(50, 100);
        MainActivity main = open(user);
        // The angle is random; the rule that maps it to a sector is called with an edge, 30 degrees.
        Method calculate = MainActivity.class.getDeclaredMethod("CalculatePointg", int.class);
        // CalculatePointg is private, so reflection is needed to call it.
        calculate.setAccessible(true);
        calculate.invoke(main, 30);
        // The 30-degree edge still maps to a sector, worth 85.
        assertEquals("Spin result: 85", ShadowToast.getTextOfLatestToast());
        winDialog().findViewById(R.id.spin_more_button).performClick();
        // After spin more, the winnings are 100 + 85 = 185.
        assertEquals(185, user.earnWallet);
    }

    @Test
    public void aRefusedSpinFeeGivesNoResult() {
        BackendStub.User user = TestApp.signIn(50, 100);
        MainActivity main = open(user);
        user.wallet = 5; // spent since the screen showed 50
        View button = main.findViewById(R.id.btnSpin);
        button.performClick();
        // The fee is refused, so the button comes back with an "Insufficient balance" toast. A
        // real second of waiting lets any late credit appear before both wallets are checked
        // unchanged.
        Host.waitFor(button::isEnabled);
        assertEquals("Insufficient balance", ShadowToast.getTextOfLatestToast());
        long until = System.currentTimeMillis() + 1000;
        Host.waitFor(() -> System.currentTimeMillis() > until);
        assertEquals(100, user.earnWallet);
        assertEquals(5, user.wallet);
    }

    @Test
    public void bigEarnerSpinLandsOnALoss() {
        BackendStub.User user = TestApp.signIn(50, 400);
        Dialog dialog = spin(open(user));
        String result = ((TextView) dialog.findViewById(R.id.tv_win_amount)).getText().toString();
        // With 400 in winnings the result is one of the two loss sectors, -20 or -11.
        assertTrue(result, result.equals("-20") || result.equals("-11"));
        assertEquals(R.drawable.you_are_loose, image(dialog));
        // The loss comes off the winnings, and the 10 fee is still taken, leaving the wallet at
        // 40.
        Host.waitFor(() -> user.earnWallet == 400 + Integer.parseInt(result));
        assertEquals(40, user.wallet);
    }

    @Test
    public void lowWalletAsksToAddMoney() {
        BackendStub.User user = TestApp.signIn(5, 0);
        MainActivity main = open(user);
        // 5 is below the 10 fee, so the click shows a dialog instead of spinning.
        main.findViewById(R.id.btnSpin).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnClose).performClick();
        assertFalse(dialog.isShowing());
        // Closing the dialog takes nothing from the wallet.
        assertEquals(5, user.wallet);

        main.findViewById(R.id.btnSpin).performClick();
        // The dialog's add-money button switches to the deposit section.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnAddMoney).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.item_deposit).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.spinsystem).getVisibility());
    }

    @Test
    public void spinPlaysSoundsAndLogsNotificationChannels() {
        // The device's media player: here Robolectric's, told that each sound lasts a minute.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        MainActivity main = open(TestApp.signIn(50, 100));
        // A channel exists, so the spin's log of notification channels has one entry to report.
        main.getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("wins", "Wins", NotificationManager.IMPORTANCE_DEFAULT));
        main.findViewById(R.id.btnSpin).performClick();
        assertTrue(NotificationsTest.logged("🔔 Found Notification Channel: wins - Wins"));
        // The spin sound plays while the wheel turns. When the win dialog shows, it has stopped
        // and the congratulation sound plays until spin more.
        Host.waitFor(() -> MusicPlayer.getSpinInstance(main).isPlaying());
        Dialog dialog = winDialog();
        assertTrue(MusicPlayer.getCongraInstance(main).isPlaying());
        assertFalse(MusicPlayer.getSpinInstance(main).isPlaying());
        dialog.findViewById(R.id.spin_more_button).performClick();
        assertFalse(MusicPlayer.getCongraInstance(main).isPlaying());
    }

    @Test
    public void aNewMainScreenShowsItsOwnWinDialog() {
        BackendStub.User user = TestApp.signIn(50, 100);
        spin(open(user)).findViewById(R.id.spin_more_button).performClick();
        // As after a payment page, the app opens MainActivity anew.
        MainActivity again = open(user);
        Dialog dialog = spin(again);
        // The dialog's context wraps the new activity, not the first, so the dialog belongs to the
        // screen now shown.
        assertSame(again, ((ContextWrapper) dialog.getContext()).getBaseContext());
        dialog.findViewById(R.id.spin_more_button).performClick();
        assertFalse(dialog.isShowing());
    }
}
