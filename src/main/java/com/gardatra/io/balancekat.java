/*
 * Asks the server to deduct from the stored user's wallet with a GET to config.coinskat followed
 * by the user id. The outcome is only logged: the reply's success flag chooses between a success
 * log and the server's error text, and callers receive no result.
 */
package com.gardatra.io;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.gardatra.io.api.config;

import org.json.JSONException;
import org.json.JSONObject;

public class balancekat {
    private final Context context;
    private final String userId;
    private static RequestQueue queue; // one for all deductions, made on the first

    public balancekat(Context context) {
        this.context = context;
        // The user id is read once here, so a later change of login needs a new instance.
        this.userId = config.getUserId(context.getApplicationContext());
    }

    public void deductAmount() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, config.coinskat + userId,
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getBoolean throws if 'success' is missing or is not a boolean, and
                        // getString throws when 'error' is absent on failure; both end in the
                        // catch, which only prints the trace.
                        boolean success = jsonObject.getBoolean("success");
                        if (success) {
                            Log.d("Balance Deduct", "Successfully deducted amount from wallet");
                        } else {
                            String error = jsonObject.getString("error");
                            Log.e("Balance Deduct", "Failed to deduct amount from wallet: " + error);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("Balance Deduct", "Error: " + error.toString());
                    }
                });

        // Created on the first deduction from the application context and then shared by every
        // instance.
        if (queue == null) {
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        queue.add(stringRequest);
    }
}
