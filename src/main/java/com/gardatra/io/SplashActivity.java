/*
 * Decides where the app goes at start-up: after a short delay it checks the network, then either
 * sends a logged-out user to LoginActivity or asks the server for admin and wallet data for the
 * stored user id. The server reply fills static fields in config, stores the wallet amounts, and
 * compares the server's latest version with this app's versionName to choose between MainActivity
 * and an update dialog. A connectivity receiver, registered in onResume and removed in onPause,
 * shows or hides the no-internet dialog and resumes a launch that stopped for want of a network.
 * The flag mainActivityLaunched is shared by the response handler and the update dialog, and it
 * decides whether dismissing that dialog closes this screen.
 */
package com.gardatra.io;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.gardatra.io.Login.LoginActivity;
import com.gardatra.io.api.config;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    private static final int REQUEST_CODE_PERMISSION = 100;
    private static final int SPLASH_TIMEOUT = 500; // 0.5 second delay
    private String currentAppVersion;
    /**
     * Read only by the update dialog's dismiss listener, where false makes the dismiss finish this
     * screen; the response handler sets it to true after its version branch, and the dialog
     * buttons set it again.
     */
    private boolean mainActivityLaunched = false;
    private boolean isPermissionGranted = false;
    /**
     * One no-internet dialog, built once in onCreate and reused; its OK button has no listener, so
     * a tap only closes it, and the receiver dismisses it once a network returns.
     */
    private AlertDialog dialog;
    private BroadcastReceiver connectivityReceiver;
    private boolean waitingForNetwork = false; // the launch stopped for want of a network
    /**
     * Static, so every splash instance shares one Volley queue, built on the first fetch from the
     * application context rather than from this activity.
     */
    private static RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_activty);

        // Read once here; the server's latest_version is later compared against this value by
        // exact string match.
        currentAppVersion = getAppVersion();

        // Initialize AlertDialog to show no internet connection
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("No Internet");
        builder.setMessage("Internet is not connected, please turn on internet");
        builder.setPositiveButton("OK", null);
        dialog = builder.create();

        // Initialize BroadcastReceiver to handle connectivity changes
        connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Every connectivity broadcast lands here while the screen is resumed, so the
                // dialog follows the network state: shown when it drops, dismissed when it
                // returns.
                if (isNetworkConnected()) {
                    dialog.dismiss();
                    // Only a launch that stopped for want of a network goes on here
                    if (waitingForNetwork) {
                        // Cleared before the fetch, so a second 'connected' broadcast cannot start
                        // another fetch or open a second screen.
                        waitingForNetwork = false;
                        // Same branch as in the delayed runnable below: a stored login fetches the
                        // server data, otherwise the login screen opens and this one finishes.
                        if (config.isLoginCheck(SplashActivity.this)) {
                            fetchWalletAndEarnAmount(config.getUserId(SplashActivity.this));
                        } else {
                            Toast.makeText(SplashActivity.this, "Not Login Success", Toast.LENGTH_SHORT).show();
                            openLoginActivity();
                        }
                    }
                } else {
                    dialog.show();
                }
            }
        };

        // Check if the device has an internet connection
        if (!isNetworkAvailable()) {
            // With no network, onCreate returns before the delayed runnable is posted; only the
            // receiver can move the launch on, once a network appears while waitingForNetwork is
            // true.
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
            waitingForNetwork = true;
            return; // Stop further execution if there's no internet connection
        }

        // Simulate a delay before continuing
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Check internet connection again after the delay
                if (!isNetworkConnected()) {
                    // The network may drop during the delay, so it is checked again; setting
                    // waitingForNetwork hands the rest of the launch to the receiver.
                    dialog.show();
                    waitingForNetwork = true;
                    return;
                }

                // Logged-in users load their data, others go to login
                if (config.isLoginCheck(SplashActivity.this)) {
                    fetchWalletAndEarnAmount(config.getUserId(SplashActivity.this));
                } else {
                    Toast.makeText(SplashActivity.this, "Not Login Success", Toast.LENGTH_SHORT).show();
                    openLoginActivity();
                }
            }
        }, SPLASH_TIMEOUT);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Register BroadcastReceiver
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on each resume and removed on each pause, so the two calls stay paired;
        // unregisterReceiver on a receiver that is not registered throws IllegalArgumentException.
        registerReceiver(connectivityReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Unregister BroadcastReceiver
        unregisterReceiver(connectivityReceiver);
    }

    /**
     * Same check as isNetworkAvailable: true only when an active network exists and reports
     * connected; a null active network gives false.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    private void fetchWalletAndEarnAmount(String userId) {
        // The user id is appended as it is to the query string; e.g. id 42 gives config.splashdata
        // followed by '?userid=42'.
        String url = config.splashdata + "?userid=" + userId;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getJSONArray throws JSONException if admin_data is missing or is not an
                        // array, which sends control to the catch block and the login screen.
                        JSONArray adminDataArray = jsonObject.getJSONArray("admin_data");

                        // Only the first element is read; with an empty array no screen opens here
                        // and the splash stays, though the user_wallet part below still runs.
                        if (adminDataArray.length() > 0) {
                            JSONObject firstAdminData = adminDataArray.getJSONObject(0);
                            // Each getString throws if its key is missing, so one absent field
                            // skips every config assignment below and ends in the catch block.
                            String upi = firstAdminData.getString("upi");
                            String name = firstAdminData.getString("name");
                            String code = firstAdminData.getString("code");
                            String contact = firstAdminData.getString("contact");
                            String pay_url = firstAdminData.getString("pay_url");
                            // Compared below with currentAppVersion by exact equality: server
                            // '1.2' against an installed '1.2.0' counts as different and shows the
                            // update dialog, as does an empty version from a failed package
                            // lookup.
                            String latestVersion = firstAdminData.getString("latest_version");
                            String downloadUrl = firstAdminData.getString("download_url");

                            config.adminupi = upi;
                            config.adminname = name;
                            config.admincode = code;
                            config.contactadmin = contact;
                            config.pay_url = pay_url;

                            Log.d("FadeMove", "onResponse: Latest Version: " + latestVersion);
                            Log.d("FadeMove", "onResponse: Download URL: " + downloadUrl);

                            // Check version
                            if (!latestVersion.equals(currentAppVersion)) {
                                // Show update dialog
                                showUpdateDialog(downloadUrl);
                            } else {
                                // Proceed to MainActivity
                                openMainActivity();
                                // openMainActivity has already called finish(), but finish does
                                // not stop this callback: the flag is set and the user_wallet part
                                // below still runs and stores the wallet.
                                proceedToMainActivity();
                            }
                        } else {
                            Toast.makeText(this, "No admin data found", Toast.LENGTH_SHORT).show();
                        }

                        // Runs after the version branch in every case, so on the update path it
                        // sets mainActivityLaunched back to true after showUpdateDialog set it to
                        // false, because show() returns without waiting for a tap.
                        if (jsonObject.has("user_wallet")) {
                            JSONObject userWallet = jsonObject.getJSONObject("user_wallet");
                            String wallet = userWallet.getString("wallet");
                            String earn_wallet = userWallet.getString("earn_wallet");
                            String userName = userWallet.getString("name");
                            String userPhone = userWallet.getString("number");

                            // Wallet amounts go through config's setters with this activity as
                            // context, while the name and number go into plain static fields.
                            config.setWallet(this, wallet);
                            config.setEarnWallet(this, earn_wallet);
                            config.userName = userName;
                            config.mobileNumber = userPhone;

                            if (!mainActivityLaunched) {
                                mainActivityLaunched = true;
                            }
                        } else {
                            Toast.makeText(this, "User data not found", Toast.LENGTH_SHORT).show();
                            if (!mainActivityLaunched) {
                                mainActivityLaunched = true;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // isFinishing is true when openMainActivity already ran before the failing
                        // key, e.g. a missing earn_wallet after a matching version; then the login
                        // screen is not opened on top.
                        Log.d("SplashActivity", "Error parsing JSON response: ", e);
                        // As on a request error, unless a screen was already opened
                        if (!isFinishing()) {
                            openLoginActivity();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any request failure, such as a timeout or an HTTP error status, shows
                        // the error text and opens the login screen even for a logged-in user.
                        Toast.makeText(SplashActivity.this, error.toString(), Toast.LENGTH_SHORT).show();
                        Log.d("SplashActivity", "Volley error: ", error);
                        error.printStackTrace();
                        // Redirect to LoginActivity in case of any error
                        openLoginActivity();
                    }
                });

        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(stringRequest);
    }
    private void showUpdateDialog(String downloadUrl) {
        // Reset so that a dismiss finishes the screen unless something sets the flag back to true;
        // the user_wallet code in the caller does so right after show() returns.
        mainActivityLaunched = false; // Initially, set it to false

        new AlertDialog.Builder(this)
                .setTitle("New Update Available")
                .setMessage("Please update the app to the latest version.")
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the download link in whatever app handles ACTION_VIEW for it;
                        // startActivity throws ActivityNotFoundException if no app does.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
                        startActivity(browserIntent);
                        mainActivityLaunched = false; // so that the dismiss closes this screen
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mainActivityLaunched = true; // If user cancels, keep the activity open on dismiss
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // A button tap also dismisses the dialog, so this runs after either
                        // onClick: after Update it finishes the splash, after Cancel it leaves the
                        // splash open with no other screen started.
                        if (!mainActivityLaunched) {
                            finish();
                        }
                    }
                })
                .show();
    }

    /**
     * Only sets mainActivityLaunched; it opens nothing, since the screen change is done by
     * openMainActivity.
     */
    private void proceedToMainActivity() {
        if (!mainActivityLaunched) {
            mainActivityLaunched = true;
        }
    }

    /**
     * Both open methods finish this screen after starting the next one, so Back does not return to
     * the splash.
     */
    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void openLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is handled, and only the first result is checked; an empty
        // grantResults array counts as a denial.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                isPermissionGranted = true;
                // Logged-in users load their data, others go to login
                if (config.isLoginCheck(this)) {
                    fetchWalletAndEarnAmount(config.getUserId(this));
                } else {
                    Toast.makeText(this, "Not Login Success", Toast.LENGTH_SHORT).show();
                    openLoginActivity();
                }
            } else {
                Snackbar.make(findViewById(android.R.id.content), "Permission Denied", Snackbar.LENGTH_LONG)
                        .setAction("Retry", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }).show();
            }
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Returns versionName from the package info; on NameNotFoundException the empty default is
     * returned, and a null versionName passes through as null.
     */
    private String getAppVersion() {
        String version = "";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }
}
