/*
 * Drives MainActivity's add-money flow against the backend stub. It covers the preset amount cards
 * and amount checks, a UPI payment through an installed app that credits a bonus, failed and
 * cancelled payments, the web payment page, and the choice dialog shown when both options are
 * enabled. Each test sets the stub's payment options, types an amount, clicks add and reads the
 * intent the app started. restore sets both options back to enabled and the web option's order
 * back to 2, so later tests begin from that state.
 */
package com.gardatra.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gardatra.io.stubs.BackendStub;
import com.gardatra.io.stubs.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddMoneyTest {
    private BackendStub backend;
    private BackendStub.User user;
    private MainActivity main;
    private EditText amount;

    @Before
    public void open() {
        backend = Host.boot();
        user = TestApp.signIn(0, 0);
        main = TestApp.openMain();
        // The more_spin click comes before the amount field is looked up, so every test works in
        // the section it shows.
        main.findViewById(R.id.more_spin).performClick();
        amount = main.findViewById(R.id.edit_Deposits);
    }

    @After
    public void restore() throws Exception {
        enable(true, true);
        backend.paymentOption("PhonePe").put("order", 2);
    }

    /**
     * Writes the enabled flag of both stub options; false for both makes the app refuse to pay, as
     * the last test checks.
     */
    private void enable(boolean upi, boolean phonePe) throws Exception {
        backend.paymentOption("UPI").put("enabled", upi);
        backend.paymentOption("PhonePe").put("enabled", phonePe);
    }

    /** The device's part: the system's chooser, and a UPI app (an activity for upi:// links). */
    private void installUpiApp() throws Exception {
        // The tests read a chooser intent and the ACTION_VIEW upi intent it wraps, so both need an
        // activity that resolves them on the test device.
        TestApp.install(new ComponentName("android", "com.android.internal.app.ChooserActivity"), new IntentFilter(Intent.ACTION_CHOOSER));
        IntentFilter upi = new IntentFilter(Intent.ACTION_VIEW);
        upi.addDataScheme("upi");
        TestApp.install(new ComponentName("com.example.upi", "com.example.upi.PayActivity"), upi);
    }

    /**
     * Types the amount, clicks add and returns the next intent the app started; each call consumes
     * one started intent.
     */
    private Intent pay(String sum) {
        amount.setText(sum);
        main.findViewById(R.id.addmoney).performClick();
        return TestApp.nextStarted();
    }

    @Test
    public void cardsAndAmountChecks() {
        int[] cards = {R.id.cardView60, R.id.cardView100, R.id.cardView150, R.id.cardView200, R.id.cardView250};
        String[] sums = {"60", "100", "150", "200", "250"};
        // Each preset card writes its own sum into the amount field; the fourth card, for example,
        // gives "200".
        for (int i = 0; i < cards.length; i++) {
            main.findViewById(cards[i]).performClick();
            assertEquals(sums[i], amount.getText().toString());
        }
        amount.setText("");
        main.findViewById(R.id.addmoney).performClick();
        assertEquals("Please enter an amount", ShadowToast.getTextOfLatestToast());
        // 59, one below the smallest card, gives the minimum-amount toast instead of starting a
        // payment.
        amount.setText("59");
        main.findViewById(R.id.addmoney).performClick();
        assertEquals("Amount should be at least 60", ShadowToast.getTextOfLatestToast());
        // Neither the empty amount nor 59 may start any activity.
        assertNull(TestApp.peekStarted());
    }

    @Test
    public void upiPaymentAddsAmountWithBonus() throws Exception {
        // With only UPI enabled, add goes straight to the chooser without the choice dialog.
        enable(true, false);
        installUpiApp();
        Intent chooser = pay("100");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent upi = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("upi", upi.getData().getScheme());
        // The payee comes from the admin data the stub serves, and am carries the typed amount
        // unchanged.
        assertEquals("gardatra@upi", upi.getData().getQueryParameter("pa"));
        assertEquals("100", upi.getData().getQueryParameter("am"));

        // The UPI app's reply comes back as an activity result with a response extra;
        // Status=SUCCESS is what credits the wallet.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("response", "txnId=7&Status=SUCCESS"));
        TextView deposits = main.findViewById(R.id.tv_Deposits);
        // Paying 100 shows 110, so 10 is added on top of the amount. The label updates
        // asynchronously, hence the wait, and the stub's wallet must then agree.
        Host.waitFor(() -> "110".equals(deposits.getText().toString()));
        assertEquals(110, user.wallet);
    }

    @Test
    public void failedOrCancelledUpiPaymentAddsNothing() throws Exception {
        enable(true, false);
        installUpiApp();
        Intent chooser = pay("150");
        // RESULT_OK with Status=FAILURE and RESULT_CANCELED with no data each give their own
        // toast, and neither adds to the wallet.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra("response", "txnId=8&Status=FAILURE"));
        assertEquals("Transaction Failed.", ShadowToast.getTextOfLatestToast());
        shadowOf(main).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertEquals("Transaction Cancelled or Failed.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, user.wallet);
    }

    @Test
    public void phonePeOpensPaymentPage() throws Exception {
        // With only the web option enabled, add opens a page with ACTION_VIEW instead of a
        // chooser.
        enable(false, true);
        Intent page = pay("200");
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // The query carries the stub user's id and number, the typed amount and the signed-in
        // name.
        assertEquals("https://pay.app-backend.example/users/gardatra.php?userid=" + user.id + "&phone=" + user.number
                + "&by_amount=200&name=Tester", page.getDataString());
    }

    @Test
    public void bothOptionsAskInOrderAndNoneRefuses() throws Exception {
        // Order 0 lists the web option before "UPI apps" in the dialog; restore sets the order
        // back to 2.
        backend.paymentOption("PhonePe").put("order", 0);
        amount.setText("250");
        main.findViewById(R.id.addmoney).performClick();
        // The dialog appears asynchronously, so the test polls for it instead of reading it at
        // once.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RadioGroup options = dialog.findViewById(R.id.radioGroupPayment);
        assertEquals("PhonePe", ((RadioButton) options.getChildAt(0)).getText().toString());
        assertEquals("UPI apps", ((RadioButton) options.getChildAt(1)).getText().toString());
        ((RadioButton) options.getChildAt(0)).setChecked(true);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Checking the first row and confirming opens the web page.
        assertEquals(Intent.ACTION_VIEW, TestApp.nextStarted().getAction());

        // With both options off, a further click shows only a toast, and that toast arrives
        // asynchronously.
        enable(false, false);
        main.findViewById(R.id.addmoney).performClick();
        Host.waitFor(() -> "No payment methods available".equals(ShadowToast.getTextOfLatestToast()));
    }
}
