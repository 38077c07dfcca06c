/*
 * Logs a user in with a trimmed name and 10-character number, sending both as query parameters in
 * a GET to the register endpoint and opening the main screen when the reply says the user exists
 * or was created. A button click leads through handleLogin, isValidInput and performLogin. Volley
 * then calls back with either handleLoginResponse or handleErrorResponse. On success the user id
 * and a logged-in flag are saved through config, name and number are copied into config's static
 * fields, and this activity finishes.
 */
package com.gardatra.io.Login;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.gardatra.io.MainActivity;
import com.gardatra.io.R;
import com.gardatra.io.api.config;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {

    private EditText eName, eNumber;
    private Button Login_btn;
    /**
     * Static, so one queue is shared by every instance of this activity; performLogin builds it on
     * first use from the application context, so it does not hold a reference to this activity.
     */
    private static RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        initViews();
        setupButtonClickListener();
    }

    private void initViews() {
        eName = findViewById(R.id.et_name);
        eNumber = findViewById(R.id.et_number);
        Login_btn = findViewById(R.id.btn_login);
    }

    private void setupButtonClickListener() {
        Login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleLogin();
            }
        });
    }

    /**
     * Input is trimmed before validation, so the trimmed values are what get checked and sent.
     */
    private void handleLogin() {
        String name = eName.getText().toString().trim();
        String number = eNumber.getText().toString().trim();

        if (isValidInput(name, number)) {
            performLogin(name, number);
        }
    }


    private boolean isValidInput(String name, String number) {
        // Only emptiness of the name and the exact length of the number are checked, e.g. "  12345
        // " trims to 5 characters and is rejected with a toast, with no request sent.
        if (name.isEmpty() || number.length() != 10) {
            Toast.makeText(this, "Please enter a valid name and 10-digit number", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
    /**
     * The progress dialog is passed to both Volley callbacks so that each path dismisses it,
     * whether the reply is a success, a parse failure or a network error.
     */
    private void performLogin(String name, String number) {
        // Show a progress dialog or loading indicator
        ProgressDialog progressDialog = ProgressDialog.show(this, null, "Please wait...", true);

        // Construct the API request URL
        String url = config.register + "?name=" + Uri.encode(name) + "&number=" + Uri.encode(number);

        // Create a StringRequest for the login API call
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    // Handle the successful response from the API
                    handleLoginResponse(response, progressDialog);
                },
                error -> {
                    // Handle any errors that occurred during the request
                    progressDialog.dismiss();
                    // Volley delivers callbacks on the main thread, so showing toasts here is
                    // allowed.
                    handleErrorResponse(error);
                });

        // Add the request to the RequestQueue, made on the first request
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        // Uri.encode on both values keeps characters such as spaces or '&' in the name from
        // breaking the query string.
        requestQueue.add(stringRequest);
    }

    /**
     * Expects a JSON object with string fields "message" and "id"; success is decided by substring
     * matching on the message, not by an HTTP status or flag.
     */
    private void handleLoginResponse(String response, ProgressDialog progressDialog) {
        try {
            Log.d("LoginActivity", "Server response: " + response); // Print the server response

            // A body that is not JSON, or one lacking "message" or "id", throws here and goes to
            // the catch block.
            JSONObject jsonResponse = new JSONObject(response);
            String message = jsonResponse.getString("message");
            String id = jsonResponse.getString("id");

            // Dismiss the progress dialog
            progressDialog.dismiss();


            // The fields are read again at reply time and stored in config's static fields, which
            // live only as long as the process.
            config.userName = eName.getText().toString().trim();
            config.mobileNumber = eNumber.getText().toString().trim();

            // Check the message from the server
            if (message.contains("User already exists") || message.contains("New user created successfully")) {
                // If login is successful, store the user ID in config and proceed to the main screen
                config.setUserId(LoginActivity.this, id);
                // Persists the logged-in flag in preferences, so config.isLoginCheck returns true
                // in later sessions.
                config.setLoginStatus(this, true);
                proceedToMainScreen();
            } else {
                // If login failed, show an error message
                Toast.makeText(LoginActivity.this, "Login failed", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Print stack trace and error message if there's an exception parsing JSON
            e.printStackTrace();
            // Dismissed here too because the exception can be thrown before the dismissal in the
            // try block is reached.
            progressDialog.dismiss();
            Toast.makeText(LoginActivity.this, "Failed to parse JSON response: " + e.getMessage(), Toast.LENGTH_LONG).show();
            Log.e("LoginActivity", "Failed to parse JSON response: " + e.getMessage());
        }
    }



    /**
     * The first matching branch sets the message; NoConnectionError, a subclass of NetworkError,
     * lands in the first branch along with auth failures.
     */
    private void handleErrorResponse(VolleyError error) {
        if (error instanceof NetworkError || error instanceof NoConnectionError || error instanceof AuthFailureError) {
            Toast.makeText(this, "Cannot connect to Internet...Please check your connection!", Toast.LENGTH_SHORT).show();
        } else if (error instanceof ServerError) {
            Toast.makeText(this, "The server could not be found. Please try again after some time!!", Toast.LENGTH_SHORT).show();
        } else if (error instanceof ParseError) {
            Toast.makeText(this, "Parsing error! Please try again after some time!!", Toast.LENGTH_SHORT).show();
        } else if (error instanceof TimeoutError) {
            Toast.makeText(this, "Connection TimeOut! Please check your internet connection.", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Unknown error occurred! Please try again.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * finish removes this screen from the back stack, so Back from MainActivity does not return to
     * login.
     */
    private void proceedToMainScreen() {
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(intent); // Start the MainActivity
        Toast.makeText(LoginActivity.this, "Login Success", Toast.LENGTH_SHORT).show();
        config.setLoginStatus(this, true);
        finish();
    }

    /**
     * Requests notification permission only on Android 13 (API 33) and above and only if it is not
     * yet granted; 100 is the request code under which the result comes back.
     */
    private void perm() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int permissionNotif = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS);
            if (permissionNotif != PackageManager.PERMISSION_GRANTED) {
                String[] NOTIF_PERM = {android.Manifest.permission.POST_NOTIFICATIONS};
                ActivityCompat.requestPermissions(this, NOTIF_PERM, 100);
            }
        }
    }
}
