/*
 * Checks what MainActivity shows once it starts: both balances loaded from the backend stub, the
 * rotating withdrawal ticker, and the jump to login when no user is signed in.
 */
package com.gardatra.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.gardatra.io.Login.LoginActivity;
import com.gardatra.io.api.config;
import com.gardatra.io.stubs.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BalancesTest {
    @Test
    public void mainShowsBothBalances() {
        TestApp.signIn(40, 120);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView deposits = main.findViewById(R.id.tv_Deposits);
        TextView winnings = main.findViewById(R.id.winning_balance);
        // The balances arrive asynchronously; the deposit figure is also written to config, where
        // getWallet reads it back.
        Host.waitFor(() -> "40".equals(deposits.getText().toString()) && "120".equals(winnings.getText().toString()));
        assertEquals("40", config.getWallet(main));
    }

    @Test
    public void tickerChangesEveryFourSeconds() {
        TestApp.signIn(0, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView ticker = main.findViewById(R.id.scrollingtext);
        // After 2 seconds of main-looper time the ticker shows a withdrawal line, and 4 more
        // seconds must replace it with a different one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String first = ticker.getText().toString();
        assertTrue(first, first.startsWith("Withdraw "));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNotEquals(first, ticker.getText().toString());
    }

    @Test
    public void loggedOutMainGoesToLogin() {
        // Booting without signIn leaves no user, so MainActivity starts LoginActivity and finishes
        // itself.
        Host.boot();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), TestApp.nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
