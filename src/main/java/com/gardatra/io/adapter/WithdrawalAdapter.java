/*
 * Binds a list of Withdrawal records into RecyclerView rows showing amount with payment method,
 * details, a status and a formatted time. The status text is derived at bind time: a record still
 * marked "Pending" is shown as "Success" once it is at least 20 hours old, while any other status
 * is shown unchanged.
 */
package com.gardatra.io.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardatra.io.R;
import com.gardatra.io.model.Withdrawal;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WithdrawalAdapter extends RecyclerView.Adapter<WithdrawalAdapter.ViewHolder> {

    /**
     * Held by reference, not copied; callers that change the list must notify the adapter for rows
     * and getItemCount to match.
     */
    private List<Withdrawal> withdrawals;
    /**
     * 20 × 60 × 60 × 1000 = 72,000,000 ms, which fits in an int before widening to long.
     */
    private static final long TWENTY_HOURS_IN_MILLIS = 20 * 60 * 60 * 1000; // 20 hours in milliseconds

    public WithdrawalAdapter(List<Withdrawal> withdrawals) {
        this.withdrawals = withdrawals;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_withdrawal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Withdrawal withdrawal = withdrawals.get(position);

        // Set the amount and payment method
        holder.textAmount.setText("Amount: ₹" + withdrawal.getAmount() + " (" + withdrawal.getPaymentMethod() + ")");

        // Set the payment details
        holder.textDetails.setText("Details: " + withdrawal.getPaymentDetails());

        // Check the current time
        long currentTime = System.currentTimeMillis();
        // The timestamp is treated as epoch milliseconds. Example: a "Pending" record made 21
        // hours ago gives a difference of 75,600,000 ≥ 72,000,000, so "Success" is shown; a
        // "Failed" record is shown as "Failed" at any age.
        long withdrawalTime = withdrawal.getTimestamp();

        // If a pending withdrawal is more than 20 hours old, show "Success", otherwise show its status
        String displayStatus = "Pending".equals(withdrawal.getStatus()) && currentTime - withdrawalTime >= TWENTY_HOURS_IN_MILLIS
                ? "Success"
                : withdrawal.getStatus();

        // Set the status
        holder.textStatus.setText("Status: " + displayStatus);

        // Format the timestamp as a readable date/time string
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        // Formats in the device's default time zone and locale with a 24-hour clock, so the same
        // record may show different times on devices in different zones.
        String formattedTimestamp = sdf.format(new Date(withdrawal.getTimestamp()));

        // Set the formatted timestamp
        holder.textTimestamp.setText("Time: " + formattedTimestamp);
    }

    @Override
    public int getItemCount() {
        return withdrawals.size();
    }

    /**
     * Caches the four TextViews once per inflated row so binding does not repeat findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textAmount, textDetails, textStatus, textTimestamp;

        ViewHolder(View itemView) {
            super(itemView);
            textAmount = itemView.findViewById(R.id.text_amount);
            textDetails = itemView.findViewById(R.id.text_details);
            textStatus = itemView.findViewById(R.id.text_status);
            textTimestamp = itemView.findViewById(R.id.text_timestamp);
        }
    }
}
