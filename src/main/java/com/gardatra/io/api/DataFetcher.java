/*
 * Fetches a user's wallet balances and the admin payment details in one GET to the splashdata
 * endpoint, then reports the outcome through FetchDataListener. On success both balances are
 * persisted through config's preference setters, the admin upi, name and code are put in config's
 * static fields, and the listener gets the two balances. A malformed reply, a missing key, an
 * empty admin_data array or any network error all end in onFetchFailed. The listener may be null,
 * in which case results are only stored.
 */
package com.gardatra.io.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataFetcher {
    private static RequestQueue requestQueue; // one for all fetches, made on the first

    // Listener interface for asynchronous operations
    public interface FetchDataListener {
        /**
         * fetchWalletAndEarnAmount invokes only the two-argument success form and onFetchFailed.
         */
        void onFetchSuccessful();
        void onFetchSuccessful(String wallet, String earnWallet);
        void onFetchFailed();
    }

    // Fetch wallet and earn_wallet asynchronously
    public static void fetchWalletAndEarnAmount(Context context, String userId, FetchDataListener listener) {
        // The user id is appended as given, with no URL encoding.
        String url = config.splashdata + "?userid=" + userId;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Expected shape: an object with "user_wallet" holding string fields
                            // "wallet" and "earn_wallet", and an "admin_data" array of objects
                            // with "upi", "name" and "code"; any missing key throws JSONException
                            // and leads to onFetchFailed.
                            JSONObject jsonObject = new JSONObject(response);

                            // Parse user_wallet data
                            JSONObject userWallet = jsonObject.getJSONObject("user_wallet");
                            String wallet = userWallet.getString("wallet");
                            String earn_wallet = userWallet.getString("earn_wallet");

                            // Access admin_data array
                            JSONArray adminDataArray = jsonObject.getJSONArray("admin_data");
                            // Only the first admin entry is read. If the array is empty, the
                            // balances parsed above are neither saved nor passed on, and the call
                            // counts as a failure.
                            if (adminDataArray.length() > 0) {
                                // Use the first item in the array
                                JSONObject firstAdminData = adminDataArray.getJSONObject(0);
                                String upi = firstAdminData.getString("upi");
                                String name = firstAdminData.getString("name");
                                String code = firstAdminData.getString("code");

                                // Store data
                                config.setWallet(context, wallet);
                                config.setEarnWallet(context, earn_wallet);
                                config.adminupi = upi;
                                config.adminname = name;
                                config.admincode = code;

                                // Callback with both wallet values
                                if (listener != null) {
                                    listener.onFetchSuccessful(wallet, earn_wallet);
                                }
                            } else {
                                // Handle empty admin_data case
                                if (listener != null) {
                                    listener.onFetchFailed();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (listener != null) {
                                listener.onFetchFailed();
                            }
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // All Volley errors, from timeouts to HTTP error codes, are reported the same way
                // with no detail passed to the listener.
                error.printStackTrace();
                if (listener != null) {
                    listener.onFetchFailed();
                }
            }
        });

        // Add the request to the request queue
        if (requestQueue == null) {
            // The application context is used so the long-lived static queue does not keep the
            // caller's activity alive.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        requestQueue.add(stringRequest);
    }

}
