package com.gardatra.io.spin;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.gardatra.io.R;
import com.google.android.material.button.MaterialButton;

import pl.droidsonroids.gif.GifImageView;

/**
 * Static helper holding one shared result dialog.
 */
public class after_spin {
    private static final String TAG = "AfterSpin";
    /**
     * Built with the context of a call and reused on later calls from that same context; a call
     * from another screen builds a new one, since a dialog can only show on its own screen's window.
     */
    private static Dialog winDialog;
    private static Context winDialogContext;

    /**
     * Shows a dialog with the spin result and navigation options.
     *
     * @param context          The context from which the dialog is shown.
     * @param winAmount        The amount won, displayed in the dialog.
     * @param onSpinMoreClick  The click listener for the "Spin More" button.
     */
    public static void showWinDialog(Context context, String winAmount, View.OnClickListener onSpinMoreClick) {
        showWinDialog(context, winAmount, null, onSpinMoreClick);
    }

    /**
     * Shows a dialog with the spin result, custom description, and navigation options.
     *
     * @param context          The context from which the dialog is shown.
     * @param winAmount        The amount won, displayed in the dialog.
     * @param description      Custom description text for the dialog.
     * @param onSpinMoreClick  The click listener for the "Spin More" button.
     */
    public static void showWinDialog(Context context, String winAmount, String description, View.OnClickListener onSpinMoreClick) {
        // The dialog is created once per screen; later calls only refresh its contents.
        if (winDialog == null || winDialogContext != context) {
            winDialogContext = context;
            winDialog = new Dialog(context);
            try {
                winDialog.setContentView(R.layout.congrats_popup);
                winDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            } catch (Exception e) {
                Log.e(TAG, "Failed to inflate congrats_popup layout", e);
                // Fallback: Create a simple dialog view
                winDialog.setContentView(createFallbackView(context));
            }
        }

        try {
            GifImageView imageView = winDialog.findViewById(R.id.imageView);
            TextView tvWinAmount = winDialog.findViewById(R.id.tv_win_amount);
            TextView popDescription = winDialog.findViewById(R.id.pop_description);
            MaterialButton btnSpinMore = winDialog.findViewById(R.id.spin_more_button);

            int winAmountInt;
            // Any non-integer, including null, empty or "2.5", throws NumberFormatException and is
            // treated as 0, the lose case.
            try {
                winAmountInt = Integer.parseInt(winAmount);
            } catch (NumberFormatException e) {
                Log.w(TAG, "Invalid winAmount: " + winAmount, e);
                winAmountInt = 0; // Default to lose scenario
            }

            // Only a strictly positive amount is a win; "0" and negative values show the lose
            // image.
            if (winAmountInt > 0) {
                // Win scenario
                imageView.setImageResource(R.drawable.congratulations);
                // A null description falls back to the default text for the outcome.
                popDescription.setText(description != null ? description : "Amount will be added to your winnings");
            } else {
                // Lose scenario
                imageView.setImageResource(R.drawable.you_are_loose);
                popDescription.setText(description != null ? description : "Better luck next time!");
            }

            // Shows the raw string, not the parsed value, so "abc" appears as given.
            tvWinAmount.setText(winAmount);
            // Replaces the previous listener, so only the latest call's listener stays active.
            btnSpinMore.setOnClickListener(onSpinMoreClick);

            winDialog.show();
        } catch (Exception e) {
            Log.e(TAG, "Error setting up dialog UI", e);
            // The dialog is dismissed but kept, so the next call reuses it.
            winDialog.dismiss(); // Dismiss to avoid broken state
        }
    }

    /**
     * Dismisses the win dialog if it's shown.
     */
    public static void dismissWinDialog() {
        // Does nothing if the dialog was never built or is not showing.
        if (winDialog != null && winDialog.isShowing()) {
            winDialog.dismiss();
        }
    }

    /**
     * Creates a fallback view if the layout inflation fails.
     */
    private static View createFallbackView(Context context) {
        TextView fallbackTextView = new TextView(context);
        fallbackTextView.setText("Something went wrong. Please try again.");
        fallbackTextView.setTextColor(Color.WHITE);
        fallbackTextView.setPadding(20, 20, 20, 20);
        fallbackTextView.setBackgroundColor(Color.DKGRAY);
        return fallbackTextView;
    }
}
