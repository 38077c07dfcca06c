/*
 * Fetches the stored user's wallet and earned balances with a GET to config.coins followed by the
 * user id, saves the wallet amount through config and passes both values to a listener.
 * getInstance builds a new object on each call, while the Volley queue is static and made by the
 * first one.
 */
package com.gardatra.io;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.gardatra.io.api.config;

import org.json.JSONException;
import org.json.JSONObject;

public class balncefetch {
    private final Context context;
    private final String userId;
    private static RequestQueue queue; // one for all instances, made by the first

    public static balncefetch getInstance(Context context) {
        return new balncefetch(context);
    }

    private balncefetch(Context context) {
        // Only the application context is kept, and it is used both to build the queue and to
        // store the wallet.
        this.context = context.getApplicationContext();
        this.userId = config.getUserId(this.context);
        if (queue == null) {
            queue = Volley.newRequestQueue(this.context);
        }
    }

    public void fetchBalance(final BalanceResponseListener listener) {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, config.coins + userId,
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Both keys must be present: a missing one throws before setWallet, so
                        // nothing is stored and the listener gets the parse error.
                        final String walletAmount = jsonObject.getString("wallet");
                        final String earnedAmount = jsonObject.getString("earn_wallet");

                        // Only the wallet amount is stored, and it is stored before the listener
                        // runs; the earned amount is passed on but not saved here.
                        config.setWallet(context, walletAmount);
                        if (listener != null) {
                            listener.onResponse(walletAmount, earnedAmount);
                        }
                    } catch (JSONException e) {
                        if (listener != null) {
                            listener.onError("Failed to parse balance data");
                        }
                    }
                },
                error -> {
                    if (listener != null) {
                        // The VolleyError itself is dropped, so every network failure reaches the
                        // listener with the same fixed message.
                        listener.onError("Network error occurred");
                    }
                });

        queue.add(stringRequest);
    }

    public interface BalanceResponseListener {
        void onResponse(String walletAmount, String earnedAmount);

        void onError(String error);
    }
}
