package com.gardatra.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardatra.io.adapter.WithdrawalAdapter;
import com.gardatra.io.model.Withdrawal;
import com.gardatra.io.stubs.BackendStub;
import com.gardatra.io.stubs.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    private BackendStub.User user;
    private MainActivity main;
    private RecyclerView history;

    /**
     * Runs before each test, so every test starts with a new user holding 0 in wallet and 700 in
     * earnWallet, with the withdraw card already clicked open.
     */
    @Before
    public void open() {
        user = TestApp.signIn(0, 700);
        main = TestApp.openMain();
        main.findViewById(R.id.card_withdraw).performClick();
        history = main.findViewById(R.id.recyclerView);
    }

    private void type(int id, String text) {
        ((EditText) main.findViewById(id)).setText(text);
    }

    private void withdraw() {
        main.findViewById(R.id.with_button).performClick();
    }

    /**
     * The row must already be laid out, since findViewHolderForAdapterPosition returns null for a
     * position that has no bound holder.
     */
    private String row(int position, int id) {
        return ((TextView) history.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void withdrawalIsSentSavedAndListed() {
        type(R.id.withdraw_amaount, "500");
        main.findViewById(R.id.upiRadio).performClick();
        type(R.id.upiEditText, "asha@upi");
        withdraw();
        Host.waitFor(() -> history.getAdapter().getItemCount() == 1);
        assertEquals("Withdrawal request submitted", ShadowToast.getTextOfLatestToast());
        assertEquals(200, user.earnWallet);
        assertEquals("500", user.withdrawals.get(0)[0]);
        assertEquals("", ((EditText) main.findViewById(R.id.withdraw_amaount)).getText().toString());
        assertEquals("", ((EditText) main.findViewById(R.id.upiEditText)).getText().toString());
        TextView winnings = main.findViewById(R.id.winning_balance);
        Host.waitFor(() -> "200".equals(winnings.getText().toString()));

        // Idling lets the RecyclerView lay out the new row before row() reads it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Amount: ₹500.0 (UPI)", row(0, R.id.text_amount));
        assertEquals("Details: asha@upi", row(0, R.id.text_details));
        assertEquals("Status: Pending", row(0, R.id.text_status));
    }

    @Test
    public void eachCheckAndRefusalGivesItsToast() {
        // Each case is the amount text, the radio to click ("" for none) and the expected toast.
        // Radios stay checked from case to case, and only the bank holder is filled, so the bank
        // case fails on its two empty fields.
        String[][] cases = {
                {"", "", "Please enter amount"},
                {"lots", "", "Please enter a valid amount"},
                {"499", "", "Minimum withdrawal amount is 500"},
                {"500", "", "Please select a payment method"},
                {"500", "paytm", "Please enter Paytm number"},
                {"500", "upi", "Please enter UPI details"},
                {"500", "bank", "Please fill all bank details"},
        };
        for (String[] c : cases) {
            type(R.id.withdraw_amaount, c[0]);
            if (!c[1].isEmpty()) {
                main.findViewById(c[1].equals("paytm") ? R.id.paytmRadio : c[1].equals("upi") ? R.id.upiRadio : R.id.bankRadio).performClick();
            }
            type(R.id.bankEditText1, "Asha");
            withdraw();
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }

        type(R.id.withdraw_amaount, "800");
        type(R.id.bankEditText2, "1234567890");
        type(R.id.bankEditText3, "BANK0001");
        withdraw();
        Host.waitFor(() -> "Insufficient winning balance".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(700, user.earnWallet);
        assertEquals(0, history.getAdapter().getItemCount());
        type(R.id.withdraw_amaount, "600");
        withdraw();
        Host.waitFor(() -> history.getAdapter().getItemCount() == 1);
        assertEquals("Holder: Asha, A/C: 1234567890, IFSC: BANK0001", user.withdrawals.get(0)[2]);
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void historyShowsSuccessAfterTwentyHours() {
        // old lies 21 hours back, past twenty hours: a Pending row that old shows Success, while a
        // fresh Pending row and an old Rejected row keep their own status.
        long now = System.currentTimeMillis();
        long old = now - 21 * 60 * 60 * 1000L;
        RecyclerView.Adapter adapter = new WithdrawalAdapter(Arrays.asList(
                new Withdrawal(1, 500, "Paytm", "9000000001", "Pending", now),
                new Withdrawal(2, 600, "UPI", "asha@upi", "Pending", old),
                new Withdrawal(3, 700, "UPI", "asha@upi", "Rejected", old)));
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // Holders are made and bound by hand, with no RecyclerView and view type 0; rebinding the
        // fresh holder to position 2 checks that its status text is replaced.
        RecyclerView.ViewHolder fresh = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(fresh, 0);
        RecyclerView.ViewHolder aged = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(aged, 1);
        assertEquals("Status: Pending", ((TextView) fresh.itemView.findViewById(R.id.text_status)).getText().toString());
        assertEquals("Status: Success", ((TextView) aged.itemView.findViewById(R.id.text_status)).getText().toString());
        adapter.bindViewHolder(fresh, 2);
        assertEquals("Status: Rejected", ((TextView) fresh.itemView.findViewById(R.id.text_status)).getText().toString());
        // The expected time uses dd-MM-yyyy HH:mm in the JVM's default zone and locale.
        assertEquals("Time: " + new SimpleDateFormat("dd-MM-yyyy HH:mm").format(new Date(old)),
                ((TextView) aged.itemView.findViewById(R.id.text_timestamp)).getText().toString());
        assertTrue(((TextView) aged.itemView.findViewById(R.id.text_amount)).getText().toString().contains("(UPI)"));
    }
}
