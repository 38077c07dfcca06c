/*
 * Tests helper classes directly, without their screens. These are DataFetcher's wallet fetch,
 * balancekat's spin fee, SpinningWheelView's random result, and whether balncefetch and balancekat
 * reuse their request queues. Calls go to the backend stub, and restore brings it back up after
 * the tests that take it down.
 */
package com.gardatra.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.gardatra.io.api.DataFetcher;
import com.gardatra.io.api.config;
import com.gardatra.io.spin.SpinningWheelView;
import com.gardatra.io.stubs.BackendStub;
import com.gardatra.io.stubs.Host;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PublicClassesTest {
    @After
    public void restore() {
        Host.backend().setDown(false);
    }

    /** Fetches for this user and returns what the listener was told: the two wallets, or "failed". */
    private static List<String> fetch(String userId) {
        // The listener answers asynchronously, so its callbacks fill the list, and the list is
        // polled until something was added.
        List<String> told = new ArrayList<>();
        DataFetcher.fetchWalletAndEarnAmount(TestApp.app(), userId, new DataFetcher.FetchDataListener() {
            @Override
            public void onFetchSuccessful() {
                // The wallet-less success is recorded as its own text, so a test can tell it apart
                // from the two-wallet callback.
                told.add("no wallets");
            }

            @Override
            public void onFetchSuccessful(String wallet, String earnWallet) {
                told.addAll(Arrays.asList(wallet, earnWallet));
            }

            @Override
            public void onFetchFailed() {
                told.add("failed");
            }
        });
        Host.waitFor(() -> !told.isEmpty());
        return told;
    }

    @Test
    public void dataFetcherStoresWalletsAndAdminData() {
        BackendStub.User user = TestApp.signIn(30, 70);
        // The stub user's 30 and 70 come back in wallet, earn-wallet order, and config also holds
        // them and the admin name.
        assertEquals(Arrays.asList("30", "70"), fetch(user.id));
        assertEquals("30", config.getWallet(TestApp.app()));
        assertEquals("70", config.getEarnWallet(TestApp.app()));
        assertEquals("Gardatra", config.adminname);
    }

    @Test
    public void dataFetcherFailsForUnknownUserAndServerErrors() {
        Host.boot();
        // An id the stub does not know and a server that is down both end in onFetchFailed.
        assertEquals(Arrays.asList("failed"), fetch("no-such-user"));
        BackendStub.User user = TestApp.signIn(30, 70);
        Host.backend().setDown(true);
        assertEquals(Arrays.asList("failed"), fetch(user.id));
    }

    @Test
    public void balancekatTakesTheSpinFromWallet() {
        BackendStub.User user = TestApp.signIn(25, 0);
        new balancekat(TestApp.app()).deductAmount();
        // One deduction takes 10: 25 becomes 15.
        Host.waitFor(() -> user.wallet == 15);

        // 5 is below the 10 fee, so the deduction fails with an "Insufficient balance" log and the
        // wallet stays 5.
        user.wallet = 5;
        new balancekat(TestApp.app()).deductAmount();
        Host.waitFor(() -> ShadowLog.getLogsForTag("Balance Deduct").stream()
                .anyMatch(log -> log.msg.equals("Failed to deduct amount from wallet: Insufficient balance")));
        assertEquals(5, user.wallet);
    }

    @Test
    public void spinningWheelShowsARandomNumberAfterItStops() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        SpinningWheelView wheel = new SpinningWheelView(screen);
        screen.setContentView(wheel);
        wheel.spin();
        // At 5 seconds the wheel has no number yet; by 9 seconds it has stopped on one from 1 to
        // 10.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(wheel.getSelectedNumber());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        String number = wheel.getSelectedNumber();
        assertTrue(number, Integer.parseInt(number) >= 1 && Integer.parseInt(number) <= 10);

        List<String> drawn = new ArrayList<>();
        // This canvas records every text drawn: the ten sector labels in order, then the selected
        // number.
        wheel.draw(new Canvas(Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", number), drawn);
    }

    @Test
    public void balanceRequestsShareTheirQueues() {
        TestApp.signIn(25, 0);
        long before = volleyThreads();
        for (int i = 0; i < 3; i++) {
            // Three rounds of both calls; if each class reuses one queue, only the first round
            // adds dispatcher threads.
            balncefetch.getInstance(TestApp.app()).fetchBalance(null);
            new balancekat(TestApp.app()).deductAmount();
        }
        // At most the first queue of each: four network dispatchers and a cache dispatcher.
        assertTrue(volleyThreads() - before <= 10);
    }

    /**
     * Counts the Volley dispatcher threads of every queue in the process, so the test compares a
     * difference, not an absolute number.
     */
    private static long volleyThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread instanceof NetworkDispatcher || thread instanceof CacheDispatcher).count();
    }
}
