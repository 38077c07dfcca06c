package com.gardatra.io;

import static android.content.ContentValues.TAG;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.gardatra.io.Login.LoginActivity;
import com.gardatra.io.adapter.WithdrawalAdapter;
import com.gardatra.io.api.config;
import com.gardatra.io.model.Withdrawal;
import com.gardatra.io.spin.after_spin;
import com.gardatra.io.spin.music.MusicPlayer;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.OneSignal;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity extends AppCompatActivity {
    private CustomTabHelper customTabHelper;
    Button withdrawButton, addmoney;
    EditText tv_deposite;
    private EditText withdrawAmount, paytmEditText, bankEditText1, bankEditText2, bankEditText3, upiEditText;
    private RadioGroup radioGroup;
    RadioGroup radioGroups;
    NavigationView nav;
    TextView depositamount, winningamount;
    private LinearLayout bankLayout;
    private RadioButton paytmRadio, upiRadio, bankRadio;
    DrawerLayout drawerLayout;
    private DatabaseHelper dbHelper;
    private List<Withdrawal> withdrawalList;
    private ImageView ivWheel;
    private Button btnSpin;
    TextView tv_scroll;
    private Handler handler; // Handler for scheduling updates
    private Random random; // Random for generating values
    private RecyclerView recyclerView;
    private static RequestQueue requestQueue; // one for the app, made on the first request
    private WithdrawalAdapter adapter;
    String[] sector = new String[]{"70", "0", "-11", "50", "-20", "111", "77", "87", "55", "35", "85", "51"};

    CardView deposite, withdraw, card60, card100, card150, card200, card250;
    View item_deposite, item_withdraw, spin_wheel;
    private BroadcastReceiver urlChangeReceiver;
    public static final String TARGET_URL = "https://payments.example/paymentsuccess.php";
    static final String CLOSE_TAB_ACTION = "com.realpanda.io.CLOSE_TAB_ACTION";

    private static final int REQUEST_CODE_PERMISSION = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_drawer);
        // spinwheel
        btnSpin = findViewById(R.id.btnSpin);
        ivWheel = findViewById(R.id.ivWheel);
        // more spin
        deposite = findViewById(R.id.more_spin);
        depositamount = findViewById(R.id.tv_Deposits);
        winningamount = findViewById(R.id.winning_balance);
        item_deposite = findViewById(R.id.item_deposit);
        spin_wheel = findViewById(R.id.spinsystem);
        // more withdraw
        withdraw = findViewById(R.id.card_withdraw);
        item_withdraw = findViewById(R.id.item_withdraw);
        //add money
        paytmRadio = findViewById(R.id.paytmRadio);
        upiRadio = findViewById(R.id.upiRadio);
        bankRadio = findViewById(R.id.bankRadio);
        card60 = findViewById(R.id.cardView60);
        card100 = findViewById(R.id.cardView100);
        card150 = findViewById(R.id.cardView150);
        card200 = findViewById(R.id.cardView200);
        card250 = findViewById(R.id.cardView250);
        tv_deposite = findViewById(R.id.edit_Deposits);
        addmoney = findViewById(R.id.addmoney);
        tv_scroll = findViewById(R.id.scrollingtext);
        handler = new Handler(Looper.getMainLooper());
        random = new Random();
        paytmEditText = findViewById(R.id.paytmEditText);
        upiEditText = findViewById(R.id.upiEditText);
        bankLayout = findViewById(R.id.bankLayout);
        paytmEditText = findViewById(R.id.paytmEditText);
        upiEditText = findViewById(R.id.upiEditText);
        bankEditText1 = findViewById(R.id.bankEditText1);
        bankEditText2 = findViewById(R.id.bankEditText2);
        bankEditText3 = findViewById(R.id.bankEditText3);
        radioGroup = findViewById(R.id.radioGroup);
        paytmRadio = findViewById(R.id.paytmRadio);
        upiRadio = findViewById(R.id.upiRadio);
        bankRadio = findViewById(R.id.bankRadio);
        bankLayout = findViewById(R.id.bankLayout);
        MaterialButton withdrawButton = findViewById(R.id.with_button);
        recyclerView = findViewById(R.id.recyclerView);
        withdrawAmount = findViewById(R.id.withdraw_amaount);
        // Initialize database and list
        dbHelper = new DatabaseHelper(this);
        withdrawalList = new ArrayList<>();
        // Setup adapter
        adapter = new WithdrawalAdapter(withdrawalList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        loadWithdrawals();

        // Handle Radio Selection
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            paytmEditText.setVisibility(checkedId == R.id.paytmRadio ? View.VISIBLE : View.GONE);
            upiEditText.setVisibility(checkedId == R.id.upiRadio ? View.VISIBLE : View.GONE);
            bankLayout.setVisibility(checkedId == R.id.bankRadio ? View.VISIBLE : View.GONE);
        });

        // Handle Withdraw Button Click
        withdrawButton.setOnClickListener(v -> {
            String w_amount = withdrawAmount.getText().toString().trim();
            if (w_amount.isEmpty()) {
                Toast.makeText(this, "Please enter amount", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                double amount = Double.parseDouble(w_amount);
                if (amount < 500) {
                    Toast.makeText(this, "Minimum withdrawal amount is 500", Toast.LENGTH_SHORT).show();
                    return;
                }
                String paymentMethod, paymentDetails;
                if (paytmRadio.isChecked()) {
                    paymentMethod = "Paytm";
                    paymentDetails = paytmEditText.getText().toString().trim();
                    if (paymentDetails.isEmpty()) {
                        Toast.makeText(this, "Please enter Paytm number", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (upiRadio.isChecked()) {
                    paymentMethod = "UPI";
                    paymentDetails = upiEditText.getText().toString().trim();
                    if (paymentDetails.isEmpty()) {
                        Toast.makeText(this, "Please enter UPI details", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (bankRadio.isChecked()) {
                    paymentMethod = "Bank";

                    // Directly read values from EditText fields
                    String accountHolder = bankEditText1.getText().toString().trim();
                    String accountNumber = bankEditText2.getText().toString().trim();
                    String ifscCode = bankEditText3.getText().toString().trim();
                    if (accountHolder.isEmpty() || accountNumber.isEmpty() || ifscCode.isEmpty()) {
                        Toast.makeText(this, "Please fill all bank details", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Build the bank details string
                    paymentDetails = "Holder: " + accountHolder + ", A/C: " + accountNumber + ", IFSC: " + ifscCode;
                } else {
                    Toast.makeText(this, "Please select a payment method", Toast.LENGTH_SHORT).show();
                    return;
                }
                processWithdrawal(amount, paymentMethod, paymentDetails);
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Please enter a valid amount", Toast.LENGTH_SHORT).show();
            }
        });

        customTabHelper = new CustomTabHelper();
        customTabHelper.bindCustomTabsService(this, "com.android.chrome");
        tv_scroll.setSelected(true);
        try {
            GifImageView gifBackground = findViewById(R.id.gifBackground);
            gifBackground.setImageResource(R.drawable.video);
        } catch (Exception e) {
            Log.e("GIF_ERROR", "Failed to load GIF background: " + e.getMessage());
        }

        Collections.reverse(Arrays.asList(sector));
        fetchAndUpdateBalance();
        setSideBar();
        perm();
        setupUrlChangeReceiver();

        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);

        addmoney.setOnClickListener(v -> {
            // Show Payment Options dialog when adding money
            String amountText = tv_deposite.getText().toString().trim();
            if (!amountText.isEmpty()) {
                int addamount = Integer.parseInt(amountText);
                if (addamount >= 60) {
                    String name = config.adminname;
                    String upiid = config.adminupi;
                    String upicode = config.admincode;
                    String userName = config.userName;
                    String phone = config.mobileNumber;
                    String userId = config.getUserId(this);
                    String pn = config.adminname;
                    String cu = "INR";
                    String note = "Just Pay For Playing Game";
                    String amount = String.valueOf(addamount);

                    if (name == null || upiid == null || upicode == null || amount == null) {
                        Toast.makeText(getApplicationContext(), "Required data is missing", Toast.LENGTH_SHORT).show();
                    } else {
                        fetchPaymentOptions(name, upiid, note, amount, upicode, pn, cu, userId, phone, userName);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Amount should be at least 60", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "Please enter an amount", Toast.LENGTH_SHORT).show();
            }
        });

        card60.setOnClickListener(view -> tv_deposite.setText("60"));
        card100.setOnClickListener(view -> tv_deposite.setText("100"));
        card150.setOnClickListener(view -> tv_deposite.setText("150"));
        card200.setOnClickListener(view -> tv_deposite.setText("200"));
        card250.setOnClickListener(view -> tv_deposite.setText("250"));

        paytmRadio.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                upiRadio.setChecked(false);
                bankRadio.setChecked(false);
                paytmEditText.setVisibility(View.VISIBLE);
                upiEditText.setVisibility(View.GONE);
                bankLayout.setVisibility(View.GONE);
            }
        });

        upiRadio.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                paytmRadio.setChecked(false);
                bankRadio.setChecked(false);
                upiEditText.setVisibility(View.VISIBLE);
                paytmEditText.setVisibility(View.GONE);
                bankLayout.setVisibility(View.GONE);
            }
        });

        bankRadio.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                paytmRadio.setChecked(false);
                upiRadio.setChecked(false);
                bankLayout.setVisibility(View.VISIBLE);
                paytmEditText.setVisibility(View.GONE);
                upiEditText.setVisibility(View.GONE);
            }
        });

        deposite.setOnClickListener(v -> {
            item_deposite.setVisibility(View.VISIBLE);
            item_withdraw.setVisibility(View.GONE);
            spin_wheel.setVisibility(View.GONE);
        });

        withdraw.setOnClickListener(v -> {
            item_withdraw.setVisibility(View.VISIBLE);
            item_deposite.setVisibility(View.GONE);
            spin_wheel.setVisibility(View.GONE);
        });



        // Ensure subscription to the topic
        FirebaseMessaging.getInstance().unsubscribeFromTopic("global").addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Log.d(TAG, "Unsubscribed from topic 'global'");
                FirebaseMessaging.getInstance().subscribeToTopic("global").addOnCompleteListener(newTask -> {
                    if (newTask.isSuccessful()) {
                        Log.d(TAG, "Re-Subscribed to topic 'global'");
                    }
                });
            }
        });

        // Get the FCM token
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                return;
            }
            String token = task.getResult();
            Log.d(TAG, "FCM Token: " + token);
            Toast.makeText(this, "FCM Token: " + token, Toast.LENGTH_LONG).show();
        });

        btnSpin.setOnClickListener(v -> {
            if (!isInternetAvailable()) {
                Toast.makeText(this, "No internet connection available", Toast.LENGTH_SHORT).show();
                return;
            }

            int walletAmount = 0;
            try {
                walletAmount = Integer.parseInt(config.getWallet(this));
            } catch (NumberFormatException e) {
                Log.e("NUMBER_FORMAT", "Error parsing wallet amount.", e);
            }

            if (walletAmount < 10) {
                // Show dialog if wallet balance cannot run the game
                showAddMoneyDialog();
            } else {
                btnSpin.setEnabled(false); // Disable the spin button to prevent repeated clicks
                decideSpinFunction(); // Decide which spin logic to execute
                createNotificationChannel();
            }

        });
    }


    private void processWithdrawal(double amount, String paymentMethod, String paymentDetails) {
        // Create the request queue on the first request
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        // Create a POST request
        StringRequest request = new StringRequest(Request.Method.POST, config.withdraw,
                response -> {
                    try {
                        // Parse the JSON response
                        JSONObject jsonResponse = new JSONObject(response);
                        String status = jsonResponse.getString("status");
                        String message = jsonResponse.getString("message");
                        if (status.equals("success")) {
                            // If the withdrawal request is successful, save the withdrawal in the database
                            saveWithdrawal(amount, paymentMethod, paymentDetails);
                            // Clear the input fields
                            withdrawAmount.setText("");
                            paytmEditText.setText("");
                            upiEditText.setText("");
                            bankEditText1.setText("");
                            bankEditText2.setText("");
                            bankEditText3.setText("");
                            radioGroup.clearCheck();
                            fetchAndUpdateBalance();
                            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                        } else {
                            // If the withdrawal request failed, show an error message
                            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(this, "Error parsing response", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    // Handle the network error
                    Toast.makeText(this, "Network error: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Pass the request parameters
                Map<String, String> params = new HashMap<>();
                params.put("user_id", config.getUserId(MainActivity.this));
                params.put("amount", String.valueOf(amount));
                params.put("payment_method", paymentMethod);
                params.put("payment_details", paymentDetails);
                return params;
            }
        };
        // Add the request to the queue
        requestQueue.add(request);
    }

    private void showAddMoneyDialog() {
        // Create a dialog
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.item_addmoney);
        dialog.setCancelable(true);
        // Adjust the dialog window size
        if (dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Initialize UI components
        TextView txtMessage = dialog.findViewById(R.id.txtMessage);
        Button btnAddMoney = dialog.findViewById(R.id.btnAddMoney);
        Button btnClose = dialog.findViewById(R.id.btnClose);
        // Set dynamic message
        txtMessage.setText("Your wallet balance is low. Please add money to continue.");
        btnAddMoney.setOnClickListener(v -> {
            Toast.makeText(this, "Redirecting to Add Money Page...", Toast.LENGTH_SHORT).show();
            item_deposite.setVisibility(View.VISIBLE);
            item_withdraw.setVisibility(View.GONE);
            spin_wheel.setVisibility(View.GONE);
            dialog.dismiss(); // Close the dialog
        });
        btnClose.setOnClickListener(v -> {
            Toast.makeText(this, "Popup closed.", Toast.LENGTH_SHORT).show();
            dialog.dismiss(); // Close the dialog
        });
        dialog.show(); // Show the dialog
    }

    private void fetchAndUpdateBalance() {
        balncefetch.getInstance(this).fetchBalance(new balncefetch.BalanceResponseListener() {
            @Override
            public void onResponse(String walletAmount, String earnedAmount) {
                depositamount.setText(walletAmount);
                winningamount.setText(earnedAmount);
                config.setWallet(MainActivity.this, walletAmount);
            }


            @Override
            public void onError(String errorMessage) {
                Toast.makeText(MainActivity.this, "Error fetching initial balance: " + errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Method to schedule the next update
    private void startUpdatingTask() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Generate random numbers in the specified ranges
                int randomNumber1 = generateRandomNumber(500, 999);  // First 3-digit number
                int randomNumber2 = generateRandomNumber(1000, 9999); // 4-digit number

                // Create the new text
                String newText = "Withdraw " + randomNumber1 + "₹ By xxxxxxxxx" + randomNumber2 + "🏆";

                // Update the TextView
                tv_scroll.setText(newText);

                // Schedule the next update
                handler.postDelayed(this, 4000);
            }
        }, 2000); // Initial delay before the first update
    }

    // Method to generate a random number within a specified range
    private int generateRandomNumber(int min, int max) {
        return random.nextInt((max - min) + 1) + min;
    }

    private void perm() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Check for notification permission
            int permissionNotif = ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS);
            if (permissionNotif != PackageManager.PERMISSION_GRANTED) {
                String[] NOTIF_PERM = {Manifest.permission.POST_NOTIFICATIONS};
                ActivityCompat.requestPermissions(this, NOTIF_PERM, REQUEST_CODE_PERMISSION);
            }

        }
    }

    private void decideSpinFunction() {
        // Retrieve earned wallet amount as an integer
        int earnedWalletAmount;

        try {
            earnedWalletAmount = Integer.parseInt(winningamount.getText().toString().trim());
        } catch (NumberFormatException e) {
            earnedWalletAmount = 0; // Default to 0 if parsing fails
            Log.e("DEBUG", "Error parsing earned wallet amount", e);
        }

        Log.d("DEBUG", "Earned Wallet Amount: " + earnedWalletAmount);

        // Check the condition and execute the corresponding spin function
        if (earnedWalletAmount >= 350) {
            spinWheel(); // Spin that only lands in the preset ranges
            Log.d("DEBUGCheckkkkkkkkkk", "spinWheel___1");
        } else {
            spinwheelg(); // Spin to a random degree
            Log.d("DEBUGCheckkkkkkkkkk", "spinWheel___2");
        }
    }

    public void spinwheelg() {
        int min = 1;
        int max = 149;
        Random rr = new Random();
        int degree = rr.nextInt(max - min + 1) + min;
        degree = degree % 360;

        RotateAnimation rotateAnimation = new RotateAnimation(0, degree + 720, // Add 720 to ensure proper rotation
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);

        rotateAnimation.setDuration(3000);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new DecelerateInterpolator());

        int finalDegree = degree;
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Deduct ₹10 from user's wallet when spin starts
                balance_add balanceDeduct = new balance_add(
                        MainActivity.this,
                        config.getUserId(MainActivity.this),
                        "-10",
                        "wallet"
                );
                balanceDeduct.addAmount(new balance_add.OnBalanceAddListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.getString("status").equals("success")) {
                                // Deduction successful, fetch and update balance
                                balncefetch.getInstance(MainActivity.this).fetchBalance(new balncefetch.BalanceResponseListener() {
                                    @Override
                                    public void onResponse(String walletAmount, String earnedAmount) {
                                        depositamount.setText(walletAmount);
                                        winningamount.setText(earnedAmount);
                                        config.setWallet(MainActivity.this, walletAmount);
                                    }

                                    @Override
                                    public void onError(String errorMessage) {
                                        Toast.makeText(MainActivity.this, "Error fetching balance: " + errorMessage, Toast.LENGTH_SHORT).show();
                                        btnSpin.setEnabled(true);
                                        ivWheel.clearAnimation();
                                    }
                                });
                            } else {
                                Toast.makeText(MainActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                                btnSpin.setEnabled(true);
                                ivWheel.clearAnimation();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(MainActivity.this, "Error parsing deduction response", Toast.LENGTH_SHORT).show();
                            btnSpin.setEnabled(true);
                            ivWheel.clearAnimation();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        Toast.makeText(MainActivity.this, "Error deducting amount: " + error, Toast.LENGTH_SHORT).show();
                        btnSpin.setEnabled(true);
                        ivWheel.clearAnimation();
                    }
                });

                // Play spin music
                MusicPlayer.getSpinInstance(MainActivity.this); // Initialize spin music
                MusicPlayer.playSpinMusic();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Calculate the points when the spin animation finishes. A spin whose ₹10 was not
                // taken is stopped with the button enabled first, and gets no result.
                if (!btnSpin.isEnabled()) {
                    CalculatePointg(finalDegree);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        ivWheel.startAnimation(rotateAnimation);
    }

    private void CalculatePointg(int degree) {
        int initial_point = 0;
        int end_point = 30;
        int i = 0;
        String res = null; // Variable to hold the result

        // Loop to find the appropriate sector and fetch the result
        do {
            if (degree >= initial_point && degree < end_point) {
                res = sector[i]; // Get the sector result
            }
            initial_point = initial_point + 30;
            end_point = end_point + 30;
            i++;
        } while (res == null && i < sector.length); // Continue if no result is found

        // If no result is found, show an error message and enable the spin button
        if (res == null) {
            Toast.makeText(this, "Invalid spin result", Toast.LENGTH_SHORT).show();
            btnSpin.setEnabled(true); // Re-enable spin button
            return;
        }

        // Declare finalRes as effectively final
        String finalRes = res;

        // Display the spin result in a Toast message
        Toast.makeText(this, "Spin result: " + finalRes, Toast.LENGTH_SHORT).show();

        // Adding the amount to the earn_wallet
        balance_add balanceAddToEarnWallet = new balance_add(
                this,
                config.getUserId(this),
                finalRes,       // Using the result as the amount
                "earn_wallet"   // Specifying the Account
        );

        balanceAddToEarnWallet.addAmount(new balance_add.OnBalanceAddListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String status = json.getString("status");
                    String description = json.optString("description", "Balance updated!");

                    if (status.equals("success")) {
                        // Balance successfully added to earn_wallet, fetch updated balance
                        balncefetch.getInstance(MainActivity.this).fetchBalance(new balncefetch.BalanceResponseListener() {
                            @Override
                            public void onResponse(String walletAmount, String earnedAmount) {
                                // Update UI with the fetched balances
                                depositamount.setText(walletAmount);
                                winningamount.setText(earnedAmount);
                                config.setWallet(MainActivity.this, walletAmount);
                                MusicPlayer.stopSpinMusic(); // Stop spin music

                                // Show win dialog and play congratulatory music
                                MusicPlayer.getCongraInstance(MainActivity.this); // Initialize congratulatory music
                                MusicPlayer.playCongraMusic();

                                // Check if the activity is in the correct state
                                if (!isFinishing()) {
                                    after_spin.showWinDialog(MainActivity.this, finalRes, description, view -> {
                                        after_spin.dismissWinDialog(); // Close the dialog when OK is clicked
                                        MusicPlayer.stopCongraMusic();  // Stop congratulatory music
                                        btnSpin.setEnabled(true); // Re-enable spin button
                                    });
                                } else {
                                    btnSpin.setEnabled(true); // Re-enable spin button in case of failure
                                    Toast.makeText(MainActivity.this, "Unable to show win dialog", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(String errorMessage) {
                                Toast.makeText(MainActivity.this, "Error updating balance: " + errorMessage, Toast.LENGTH_SHORT).show();
                                btnSpin.setEnabled(true); // Re-enable spin button on error
                                MusicPlayer.stopSpinMusic(); // Stop spin music
                            }
                        });
                    } else {
                        // Handle failure if necessary
                        Toast.makeText(MainActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                        btnSpin.setEnabled(true); // Re-enable spin button on failure
                        MusicPlayer.stopSpinMusic(); // Stop spin music on failure
                    }
                } catch (JSONException e) {
                    Toast.makeText(MainActivity.this, "Error parsing response", Toast.LENGTH_SHORT).show();
                    btnSpin.setEnabled(true); // Re-enable spin button in case of error
                    MusicPlayer.stopSpinMusic(); // Stop spin music
                }
            }

            @Override
            public void onError(String error) {
                Toast.makeText(MainActivity.this, "Error updating earn_wallet: " + error, Toast.LENGTH_SHORT).show();
                btnSpin.setEnabled(true); // Re-enable spin button in case of error
                MusicPlayer.stopSpinMusic(); // Stop spin music
            }
        });
    }


    public void spinWheel() {
        // Defining valid degrees within specific ranges
        int[] validDegrees = new int[60];  // Only two ranges (210-239 and 270-299)
        // Populate degrees for the range 210 to 239
        for (int i = 0; i < 30; i++) {
            validDegrees[i] = i + 210;
        }
        // Populate degrees for the range 270 to 299
        for (int i = 30; i < 60; i++) {
            validDegrees[i] = i + 270 - 30;
        }
        Random rr = new Random();
        // Select a degree from the valid list
        int degree = validDegrees[rr.nextInt(validDegrees.length)];
        // Adding a spin multiplier for full rotations (360 degrees)
        int finalDegree = degree + (rr.nextInt(2) + 1) * 360;
        // Create a rotation animation for the spin wheel
        RotateAnimation rotateAnimation = new RotateAnimation(
                0, finalDegree,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f
        );
        // Setting animation properties
        rotateAnimation.setDuration(3000);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new DecelerateInterpolator());
        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Deduct ₹10 from user's wallet when spin starts
                balance_add balanceDeduct = new balance_add(
                        MainActivity.this,
                        config.getUserId(MainActivity.this),
                        "-10",
                        "wallet"
                );
                balanceDeduct.addAmount(new balance_add.OnBalanceAddListener() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.getString("status").equals("success")) {
                                // Deduction successful, fetch and update balance
                                balncefetch.getInstance(MainActivity.this).fetchBalance(new balncefetch.BalanceResponseListener() {
                                    @Override
                                    public void onResponse(String walletAmount, String earnedAmount) {
                                        depositamount.setText(walletAmount);
                                        winningamount.setText(earnedAmount);
                                        config.setWallet(MainActivity.this, walletAmount);
                                    }

                                    @Override
                                    public void onError(String errorMessage) {
                                        Toast.makeText(MainActivity.this, "Error fetching balance: " + errorMessage, Toast.LENGTH_SHORT).show();
                                        btnSpin.setEnabled(true);
                                        ivWheel.clearAnimation();
                                    }
                                });
                            } else {
                                Toast.makeText(MainActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                                btnSpin.setEnabled(true);
                                ivWheel.clearAnimation();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(MainActivity.this, "Error parsing deduction response", Toast.LENGTH_SHORT).show();
                            btnSpin.setEnabled(true);
                            ivWheel.clearAnimation();
                        }
                    }

                    @Override
                    public void onError(String error) {
                        Toast.makeText(MainActivity.this, "Error deducting amount: " + error, Toast.LENGTH_SHORT).show();
                        btnSpin.setEnabled(true);
                        ivWheel.clearAnimation();
                    }
                });

                // Play spin music when spin starts
                MusicPlayer.getSpinInstance(MainActivity.this); // Initialize spin music
                MusicPlayer.playSpinMusic(); // Start spin music
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // This will run when the animation finishes, and, with the button enabled first, when
                // a spin whose ₹10 was not taken is stopped: that spin gets no result
                if (!btnSpin.isEnabled()) {
                    CalculatePoint(finalDegree % 360); // Use a modulo operation to get the degree within a 360-degree range
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                // No additional functionality for onAnimationRepeat
            }
        });

        // Start the wheel rotation animation
        ivWheel.startAnimation(rotateAnimation);
    }

    private void CalculatePoint(int degree) {
        int resultIndex = -1; // Default invalid result index

        // Define valid ranges for angles and their corresponding indices
        if (degree >= 210 && degree < 240) {
            resultIndex = 7; // Range 1
        } else if (degree >= 270 && degree < 300) {
            resultIndex = 9; // Range 2
        }

        // If no valid result index is selected, show an error and re-enable the spin button
        if (resultIndex == -1) {
            Toast.makeText(this, "Invalid spin result", Toast.LENGTH_SHORT).show();
            btnSpin.setEnabled(true); // Re-enable spin button
            return;
        }

        // Get the result from the sector array
        String res = sector[resultIndex];
        Toast.makeText(this, "Spin result: " + res, Toast.LENGTH_SHORT).show();

        // Adding the amount to the earn_wallet
        balance_add balanceAddToEarnWallet = new balance_add(
                this,
                config.getUserId(this),
                res,
                "earn_wallet" // Specify the wallet type
        );

        balanceAddToEarnWallet.addAmount(new balance_add.OnBalanceAddListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    String status = json.getString("status");
                    String description = json.optString("description", "Balance updated!");

                    if (status.equals("success")) {
                        // Balance successfully added to earn_wallet, fetch the updated balance
                        balncefetch.getInstance(MainActivity.this).fetchBalance(new balncefetch.BalanceResponseListener() {
                            @Override
                            public void onResponse(String walletAmount, String earnedAmount) {
                                // Update balances and show the win dialog
                                depositamount.setText(walletAmount);
                                winningamount.setText(earnedAmount);
                                config.setWallet(MainActivity.this, walletAmount);
                                MusicPlayer.stopSpinMusic(); // Stop spin music if playing

                                // Play congratulatory music
                                MusicPlayer.getCongraInstance(MainActivity.this); // Initialize congratulatory music
                                MusicPlayer.playCongraMusic(); // Play congratulatory music

                                if (!isFinishing()) {
                                    after_spin.showWinDialog(MainActivity.this, res, description, view -> {
                                        after_spin.dismissWinDialog(); // Close win dialog
                                        MusicPlayer.stopCongraMusic(); // Stop congratulatory music
                                        btnSpin.setEnabled(true); // Re-enable spin button
                                    });
                                } else {
                                    btnSpin.setEnabled(true); // Re-enable spin button on error
                                    Toast.makeText(MainActivity.this, "Unable to show win dialog", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError(String errorMessage) {
                                Toast.makeText(MainActivity.this, "Error updating balance: " + errorMessage, Toast.LENGTH_SHORT).show();
                                btnSpin.setEnabled(true);
                                MusicPlayer.stopSpinMusic(); // Stop music in case of error
                            }
                        });
                    } else {
                        // Handle failure if necessary
                        Toast.makeText(MainActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
                        btnSpin.setEnabled(true);
                        MusicPlayer.stopSpinMusic(); // Stop music in case of failure
                    }
                } catch (JSONException e) {
                    Toast.makeText(MainActivity.this, "Error parsing response", Toast.LENGTH_SHORT).show();
                    btnSpin.setEnabled(true);
                    MusicPlayer.stopSpinMusic(); // Stop music in case of error
                }
            }

            @Override
            public void onError(String error) {
                Toast.makeText(MainActivity.this, "Error updating earn_wallet: " + error, Toast.LENGTH_SHORT).show();
                btnSpin.setEnabled(true); // Re-enable the spin button in case of error
                MusicPlayer.stopSpinMusic(); // Stop music in case of error
            }
        });
    }


    private void startUPIPayment(String name, String upiId, String note, String amount, String upiCode, String pn, String cu) {
        // Generate a unique transaction reference ID
        String randomNum = String.valueOf(UUID.randomUUID().hashCode());
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String transactionRef = randomNum + timeStamp;
        // Build the UPI payment URL
        Uri uri = Uri.parse("upi://pay")
                .buildUpon()
                .appendQueryParameter("pa", upiId)    // Payee Address
                .appendQueryParameter("pn", name)    // Payee Name
                .appendQueryParameter("mc", upiCode) // Merchant Code
                .appendQueryParameter("tid", transactionRef) // Transaction ID
                .appendQueryParameter("tr", transactionRef) // Transaction Ref ID
                .appendQueryParameter("tn", note)   // Transaction Note
                .appendQueryParameter("am", amount) // Amount
                .appendQueryParameter("cu", cu)  // Currency
                .build();
        // Create an intent for UPI payment
        Intent upiPayIntent = new Intent(Intent.ACTION_VIEW);
        upiPayIntent.setData(uri);
        // Create a chooser to let the user pick a UPI app
        Intent chooser = Intent.createChooser(upiPayIntent, "Pay with");
        // Check if a UPI app is available in the device
        if (chooser.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(chooser, UPI_PAYMENT); // Pass request code as 0
        } else {
            Toast.makeText(this, "No UPI app found, please install one to continue", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case UPI_PAYMENT:
                // Check if the payment was successful or not
                if ((RESULT_OK == resultCode) || (resultCode == 11)) {
                    if (data != null) {
                        String response = data.getStringExtra("response");
                        if (response != null) {
                            Log.d("UPI", "onActivityResult: " + response);
                            // Parse the response to check payment status
                            String[] lines = response.split("&");
                            Map<String, String> responseMap = new HashMap<>();
                            for (String s : lines) {
                                String[] keyValue = s.split("=");
                                if (keyValue.length >= 2) {
                                    responseMap.put(keyValue[0], keyValue[1]);
                                }
                            }
                            // Check if transaction was successful
                            if (responseMap.get("Status") != null && responseMap.get("Status").toLowerCase().contains("success")) {
                                // Add to wallet if payment was successful
                                balance_add balanceAddToWallet = new balance_add(
                                        this,
                                        config.getUserId(this),
                                        tv_deposite.getText().toString(),
                                        "wallet"
                                );
                                balanceAddToWallet.addAmount(new balance_add.OnBalanceAddListener() {
                                    @Override
                                    public void onSuccess(String response) {
                                        fetchAndUpdateBalance(); // Call your balance fetch method
                                        Toast.makeText(MainActivity.this, "Transaction Successful.", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onError(String error) {
                                        // Handle error if necessary
                                        Toast.makeText(MainActivity.this, "Error adding to wallet: " + error, Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } else {
                                Toast.makeText(this, "Transaction Failed.", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "Transaction Cancelled or Failed.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, "Transaction Cancelled or Failed.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Transaction Cancelled or Failed.", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // Handle any other request codes if necessary
                break;
        }
    }

    private void setSideBar() {
        nav = findViewById(R.id.nav_view);
        drawerLayout = findViewById(R.id.drawer_layout);
        nav.setNavigationItemSelectedListener(menuItem -> {
            int id = menuItem.getItemId();
            if (id == R.id.home) {
                spin_wheel.setVisibility(View.VISIBLE);
                item_deposite.setVisibility(View.GONE);
                item_withdraw.setVisibility(View.GONE);
            } else if (id == R.id.withdraw) {
                item_withdraw.setVisibility(View.VISIBLE);
                item_deposite.setVisibility(View.GONE);
                spin_wheel.setVisibility(View.GONE);
            } else if (id == R.id.addcoins) {
                item_deposite.setVisibility(View.VISIBLE);
                item_withdraw.setVisibility(View.GONE);
                spin_wheel.setVisibility(View.GONE);
            } else if (id == R.id.privacy) {
                Intent in = new Intent(MainActivity.this, Webview.class);
                in.putExtra("url", config.privacy);
                startActivity(in);
            } else if (id == R.id.terms) {
                Intent in = new Intent(MainActivity.this, Webview.class);
                in.putExtra("url", config.terms);
                startActivity(in);
            } else if (id == R.id.whatsapp) {
                // Build the WhatsApp link for the admin contact
                String contactAdminUrl = "https://wa.me/" + config.contactadmin;

                // Create an AlertDialog to ask for confirmation
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setMessage("Are you sure you want to proceed to WhatsApp?")
                        .setPositiveButton("OK", (dialog, id1) -> {
                            // User confirmed, open the WebView
                            Intent in = new Intent(MainActivity.this, Webview.class);
                            in.putExtra("url", contactAdminUrl);
                            startActivity(in);
                        })
                        .setNegativeButton("Cancel", (dialog, id12) -> {
                        });

                // Create and show the AlertDialog
                AlertDialog dialog = builder.create();
                dialog.show();
            }else if (id == R.id.refer) {
                String textToShare = "Refer and earn up to ₹500 per day! Start now at \n https://app.example/ ";
                shareText(textToShare, this); // Use the shareText public static method
            }
            else if (id == R.id.exit) {
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                builder.setMessage("Are you sure you want to exit this app?")
                        .setCancelable(false)
                        .setPositiveButton("OK", (dialog, id1) -> {
                            finishAffinity();  // This will close the app completely
                        })
                        .setNegativeButton("Cancel", (dialog, id12) -> {
                            dialog.cancel();  // Closes the dialog
                        });

                AlertDialog alert = builder.create();
                alert.show();
            } else {
                return false;
            }
            // Close the drawer after an item is selected
            drawerLayout.closeDrawer(nav);
            return true;
        });
        ImageView openNav = findViewById(R.id.openNav);
        openNav.setOnClickListener(v -> {
            if (drawerLayout != null) {
                if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Check if the deposit section is visible
        if (item_deposite.getVisibility() == View.VISIBLE) {
            // Instead of exiting, just hide the item_deposite and show the spin_wheel layout
            item_deposite.setVisibility(View.GONE);   // Close add money view
            spin_wheel.setVisibility(View.VISIBLE);   // Show the spin wheel layout
        } else if (item_withdraw.getVisibility() == View.VISIBLE) {
            // Instead of exiting, just hide the item_withdraw view and show the spin_wheel layout
            item_withdraw.setVisibility(View.GONE);   // Close withdraw view
            spin_wheel.setVisibility(View.VISIBLE);   // Show the spin wheel layout
        } else {
            // Otherwise, allow the default back button behavior
            super.onBackPressed();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        startUpdatingTask(); // onPause removes it
        fetchAndUpdateBalance();
        if (!config.isLoginCheck(MainActivity.this)) {
            Toast.makeText(MainActivity.this, "Not Login Success", Toast.LENGTH_SHORT).show();
            openLoginActivity();
        }
    }

    private void openLoginActivity() {
        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
        startActivity(intent);
        finish(); // Close MainActivity
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null); // Remove all callbacks
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        customTabHelper.unbindCustomTabsService(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(urlChangeReceiver);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Fetch the latest balance when the activity restarts
        fetchAndUpdateBalance();
    }


    private boolean isInternetAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            return activeNetwork != null && activeNetwork.isConnected();
        }
        return false;
    }

    private void openCustomTab(String userId, String phone, String amount, String userName) {
        try {
            // Encode the parameters to handle special characters
            String encodedUserId = URLEncoder.encode(userId, "UTF-8");
            String encodedPhone = URLEncoder.encode(phone, "UTF-8");
            String encodedAmount = URLEncoder.encode(amount, "UTF-8");
            String encodedUserName = URLEncoder.encode(userName, "UTF-8");

            // Construct the URL with the encoded parameters
            String paymentUrl = config.pay_url + "users/gardatra.php?userid=" + encodedUserId +
                    "&phone=" + encodedPhone + "&by_amount=" + encodedAmount +
                    "&name=" + encodedUserName;

            if (URLUtil.isValidUrl(paymentUrl)) {
                // Create a Custom Tabs intent
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(this, R.color.blue)); // Customize your color
                builder.addDefaultShareMenuItem(); // Adds a share button

                // Launch the Custom Tab
                CustomTabsIntent customTabsIntent = builder.build();
                customTabsIntent.launchUrl(this, Uri.parse(paymentUrl));
            } else {
                Toast.makeText(this, "Invalid payment URL", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void setupUrlChangeReceiver() {
        urlChangeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (CLOSE_TAB_ACTION.equals(action)) {
                    String url = intent.getStringExtra("url");
                    if (url != null && url.contains("firebase")) {
                        // Display a toast message
                        Toast.makeText(context, "Firebase detected, redirecting...", Toast.LENGTH_SHORT).show();
                        // Wait for 3 seconds and redirect to the home page
                        new Handler().postDelayed(() -> {
                            Intent homeIntent = new Intent(MainActivity.this, MainActivity.class);
                            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(homeIntent);
                            finish(); // Close the current activity
                        }, 3000); // 3 seconds
                    }
                }
            }
        };

        // Register the receiver with a filter for the specific action
        LocalBroadcastManager.getInstance(this).registerReceiver(urlChangeReceiver, new IntentFilter(CLOSE_TAB_ACTION));
    }
    private static final String CHANNEL_ID = "default_channel"; // Define a unique channel ID
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
    private static final int UPI_PAYMENT = 0;

    private void fetchPaymentOptions(String name, String upiid, String note, String amount, String upicode, String pn, String cu, String userId, String phone, String userName) {
        // Create a new JsonObjectRequest with the request URL and a listener for the response and error
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.GET,
                config.getpaymentoption,
                null,  // No body, GET request
                response -> {
                    // Parse and use the payment options response
                    try {
                        JSONArray options = response.getJSONArray("options");
                        boolean isUPIEnabled = false;
                        boolean isPhonePeEnabled = false;
                        String fetchedUPI = "";
                        String fetchedName = "";
                        String fetchedCode = "";
                        String upiLabel = "";
                        String phonePeLabel = "";
                        int upiOrder = -1;
                        int phonePeOrder = -1;
                        Log.d("PaymentOptions", "Response: " + response.toString());  // Log full response
                        // Loop through each option to check 'enabled' status, order, and label
                        for (int i = 0; i < options.length(); i++) {
                            JSONObject option = options.getJSONObject(i);
                            String id = option.getString("id");
                            boolean enabled = option.getBoolean("enabled");
                            int order = option.getInt("order");
                            String label = option.getString("label");
                            if (id.equals("UPI")) {
                                isUPIEnabled = enabled;
                                upiOrder = order;
                                upiLabel = label;
                                if (enabled) {
                                    // Safely extract UPI details
                                    JSONObject upis = option.optJSONObject("upis");
                                    if (upis != null) {
                                        fetchedUPI = upis.optString("upi", "");
                                        fetchedName = upis.optString("name", "");
                                        fetchedCode = upis.optString("code", "");
                                    }
                                }
                            } else if (id.equals("PhonePe")) {
                                isPhonePeEnabled = enabled;
                                phonePeOrder = order;
                                phonePeLabel = label;
                            }
                        }
                        // Check which payment methods are enabled and behave accordingly
                        if (isUPIEnabled && isPhonePeEnabled) {
                            // Both UPI and PhonePe are enabled, display dialog
                            showPaymentOptionsDialog(fetchedName, fetchedUPI, note, amount, fetchedCode, pn, cu, userId, phone, userName, upiLabel, phonePeLabel, upiOrder, phonePeOrder);
                        } else if (isUPIEnabled) {
                            // Only UPI is enabled, initiate direct UPI payment
                            startUPIPayment(fetchedName, fetchedUPI, note, amount, fetchedCode, pn, cu);
                        } else if (isPhonePeEnabled) {
                            // Only PhonePe is enabled, open payment link directly
                            openCustomTab(userId, phone, amount, userName);
                        } else {
                            // No payment methods enabled
                            Toast.makeText(getApplicationContext(), "No payment methods available", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Error fetching payment options", Toast.LENGTH_SHORT).show();
                    }
                },
                error -> {
                    // Handle error
                    error.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Error fetching payment options", Toast.LENGTH_SHORT).show();
                });

        // Add the request to the Volley request queue
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(jsonObjectRequest);
    }

    private void showPaymentOptionsDialog(String name, String upiid, String note, String amount, String upicode, String pn,
                                          String cu, String userId, String phone, String userName,
                                          String upiLabel, String phonePeLabel, int upiOrder, int phonePeOrder) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Inflate the custom layout
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_payment_options, null);

        // Initialize the RadioGroup
        RadioGroup radioGroup = dialogView.findViewById(R.id.radioGroupPayment);
        radioGroup.removeAllViews();  // Clear existing views in case of re-inflation

        // Create RadioButtons for UPI and PhonePe
        RadioButton radioUPI = new RadioButton(this);
        radioUPI.setId(View.generateViewId());
        radioUPI.setText(upiLabel);

        RadioButton radioPhonePe = new RadioButton(this);
        radioPhonePe.setId(View.generateViewId());
        radioPhonePe.setText(phonePeLabel);

        // Add the radio buttons to the radio group in the correct order
        if (upiOrder < phonePeOrder) {
            radioGroup.addView(radioUPI);
            radioGroup.addView(radioPhonePe);
        } else {
            radioGroup.addView(radioPhonePe);
            radioGroup.addView(radioUPI);
        }

        // Build the dialog
        builder.setView(dialogView)
                .setTitle("Choose Payment Method")
                .setPositiveButton("OK", (dialog, which) -> {
                    int selectedId = radioGroup.getCheckedRadioButtonId();
                    if (selectedId == radioPhonePe.getId()) {
                        // PhonePe selected
                        openCustomTab(userId, phone, amount, userName);
                    } else if (selectedId == radioUPI.getId()) {
                        // UPI selected
                        startUPIPayment(name, upiid, note, amount, upicode, pn, cu);
                        Toast.makeText(getApplicationContext(), "UPI Direct selected", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Please select a payment method", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());

        // Show the dialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = getSystemService(NotificationManager.class);

            if (notificationManager != null) {
                List<NotificationChannel> channels = notificationManager.getNotificationChannels();
                for (NotificationChannel ch : channels) {
                    Log.d(TAG, "🔔 Found Notification Channel: " + ch.getId() + " - " + ch.getName());
                }
            }
        }
    }

    public static void shareText(String text, Context activity) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        activity.startActivity(Intent.createChooser(sharingIntent, "Share using"));
    }

     private static class DatabaseHelper extends SQLiteOpenHelper {
        private static final String DATABASE_NAME = "withdrawals.db";
        private static final int DATABASE_VERSION = 1;
        private static final String TABLE_WITHDRAWALS = "withdrawals";
        public static final String COLUMN_ID = "id";
        public static final String COLUMN_AMOUNT = "amount";
        public static final String COLUMN_PAYMENT_METHOD = "payment_method";
        public static final String COLUMN_PAYMENT_DETAILS = "payment_details";
        public static final String COLUMN_STATUS = "status";
        public static final String COLUMN_TIMESTAMP = "timestamp";

        private static final String TABLE_CREATE = String.format(
                "CREATE TABLE %s (" +
                        "%s INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "%s REAL NOT NULL, " +
                        "%s TEXT NOT NULL, " +
                        "%s TEXT NOT NULL, " +
                        "%s TEXT NOT NULL, " +
                        "%s INTEGER NOT NULL" +
                        ");",
                TABLE_WITHDRAWALS, COLUMN_ID, COLUMN_AMOUNT, COLUMN_PAYMENT_METHOD,
                COLUMN_PAYMENT_DETAILS, COLUMN_STATUS, COLUMN_TIMESTAMP);

        public DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(TABLE_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_WITHDRAWALS);
            onCreate(db);
        }
    }

    private void saveWithdrawal(double amount, String paymentMethod, String paymentDetails) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper.COLUMN_AMOUNT, amount);
        values.put(DatabaseHelper.COLUMN_PAYMENT_METHOD, paymentMethod);
        values.put(DatabaseHelper.COLUMN_PAYMENT_DETAILS, paymentDetails);
        values.put(DatabaseHelper.COLUMN_STATUS, "Pending");
        values.put(DatabaseHelper.COLUMN_TIMESTAMP, System.currentTimeMillis());

        db.insert(DatabaseHelper.TABLE_WITHDRAWALS, null, values);
        db.close();
        loadWithdrawals();
    }

    private void loadWithdrawals() {
        withdrawalList.clear();
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor = db.query(
                DatabaseHelper.TABLE_WITHDRAWALS,
                null, null, null, null, null, null);

        while (cursor.moveToNext()) {
            Withdrawal withdrawal = new Withdrawal(
                    cursor.getLong(cursor.getColumnIndexOrThrow(DatabaseHelper.COLUMN_ID)),
                    cursor.getDouble(cursor.getColumnIndexOrThrow(DatabaseHelper.COLUMN_AMOUNT)),
                    cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHelper.COLUMN_PAYMENT_METHOD)),
                    cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHelper.COLUMN_PAYMENT_DETAILS)),
                    cursor.getString(cursor.getColumnIndexOrThrow(DatabaseHelper.COLUMN_STATUS)),
                    cursor.getLong(cursor.getColumnIndexOrThrow(DatabaseHelper.COLUMN_TIMESTAMP))
            );
            withdrawalList.add(withdrawal);
        }
        cursor.close();
        db.close();
        adapter.notifyDataSetChanged();
    }

}
