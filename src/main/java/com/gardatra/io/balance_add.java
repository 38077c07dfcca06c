/*
 * Sends one balance change for a user to the server's balance.php and hands the raw reply to a
 * listener. The amount is parsed in the constructor and mapped onto a fixed bonus table in
 * addAmount, and then the GET request is queued on a Volley queue shared by all instances.
 */
package com.gardatra.io;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.gardatra.io.api.config;

public class balance_add {

    /**
     * Built once when the class is initialized, from the value of config.mainurl at that moment.
     */
    private static final String BALANCE_URL = config.mainurl + "/balance.php";
    private final Context context;
    private final String userId;
    private final int amountToAdd;
    private final String type;
    private static RequestQueue queue; // one for all calls, made on the first

    public balance_add(Context context, String userId, String amountToAdd, String type) {
        this.context = context;
        this.userId = userId;
        // An empty or null amount becomes 0; any other non-numeric text makes Integer.parseInt
        // throw NumberFormatException from the constructor.
        this.amountToAdd = TextUtils.isEmpty(amountToAdd) ? 0 : Integer.parseInt(amountToAdd);
        this.type = type;
    }

    public void addAmount(OnBalanceAddListener listener) {
        // Checked before any request: a missing user id or type ends here with onError, while an
        // amount of 0 is still sent.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(type)) {
            Log.d("BalanceAdd", "Missing required parameters.");
            if (listener != null) {
                listener.onError("Missing required parameters.");
            }
            return;
        }

        // Determine the final amount based on the standard amounts
        int adjustedAmount = amountToAdd;
        if (amountToAdd > 0) {
            if (amountToAdd == 100) {
                adjustedAmount = 110;
            } else if (amountToAdd == 150) {
                adjustedAmount = 165;
            } else if (amountToAdd == 200) {
                adjustedAmount = 230;
            } else if (amountToAdd == 250) {
                adjustedAmount = 290;
            }
        }

        String url = BALANCE_URL + "?userid=" + userId + "&amount=" + adjustedAmount + "&type=" + type;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    Log.d("BalanceAdd", "Success: " + response);
                    // The listener gets the raw reply text, and nothing here checks whether the
                    // server accepted the change.
                    if (listener != null) {
                        listener.onSuccess(response);
                    }
                },
                error -> {
                    Log.e("BalanceAdd", "Error: " + error.toString());
                    if (listener != null) {
                        listener.onError(error.toString());
                    }
                });

        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        queue.add(stringRequest);
    }

    public interface OnBalanceAddListener {
        void onSuccess(String response);

        void onError(String error);
    }
}
