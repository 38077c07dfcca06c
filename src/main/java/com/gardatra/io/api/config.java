/*
 * Holds the app's endpoint URLs and shared values, and wraps one private SharedPreferences file
 * for the login flag, user id and two wallet balances. The endpoint strings are built from a base
 * URL when the class loads. The public static fields hold per-process data that other classes read
 * and write directly, while the getters and setters persist values across restarts.
 */
package com.gardatra.io.api;

import android.content.Context;
import android.content.SharedPreferences;

public class config {
    /**
     * Values saved under an earlier file name or key would no longer be found if any of these
     * constants changed.
     */
    private static final String PREFS_NAME = "com.yarana.vishnuearn.api.PREFERENCE_FILE_KEY";
    private static final String LOGIN_STATUS = "login_status";
    private static final String USER_ID = "user_id";
    private static final String WALLET = "wallet";
    private static final String EARN_WALLET = "earn_wallet";

    public static String mainapi="https://app-backend.example/";
    /**
     * The system property "gardatra.mainurl", when set before this class loads, replaces the
     * default base.
     */
    public static String mainurl=System.getProperty("gardatra.mainurl", "https://app-backend.example/service/api");
    /**
     * Built once during class initialization, so assigning mainurl later does not change this or
     * the other derived URLs.
     */
    public static String register=mainurl+"/register.php";
    public static String splashdata=mainurl+"/splashdata.php";



    /**
     * Ends in "?id=" so callers append the id directly.
     */
    public static String coins=mainurl+"/coins.php?id=";
    public static String coinskat=mainurl+"/balancekat.php?id=";
    public static String getpaymentoption=mainurl+"/getpaymentoption.php";
    public static String withdraw=mainurl+"/new_withdraw.php";

    public static String UserName="name";
    public static String UserNumber="number";
    public static String privacy=mainapi+"privacy-policy.php";
    public static String terms=mainapi+"terms-and-conditions.php";

    /**
     * Plain static fields, not persisted; they reset to "" whenever the process starts.
     */
    public static String mobileNumber="";
    public static String userName="";
    public static String pay_url="";
    public static String adminupi="";
    public static String contactadmin="";
    public static String adminname="";
    public static String admincode="";

    /**
     * MODE_PRIVATE limits the file to this app.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setLoginStatus(Context context, boolean status) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean(LOGIN_STATUS, status);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after in the same process sees the new value.
        editor.apply();
    }

    public static boolean isLoginCheck(Context context) {
        // Returns false when the flag has never been saved.
        return getPrefs(context).getBoolean(LOGIN_STATUS, false);
    }

    public static void setUserId(Context context, String userId) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(USER_ID, userId);
        editor.apply();
    }

    public static String getUserId(Context context) {
        // Returns null when no user id has been saved.
        return getPrefs(context).getString(USER_ID, null);
    }

    public static void setWallet(Context context, String wallet) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(WALLET, wallet);
        editor.apply();
    }

    public static String getWallet(Context context) {
        // Defaults to the string "0" when no balance has been saved.
        return getPrefs(context).getString(WALLET, "0");
    }

    // Set the earn_wallet balance
    public static void setEarnWallet(Context context, String earnWallet) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putString(EARN_WALLET, earnWallet);
        editor.apply();
    }

    // Get the earn_wallet balance
    public static String getEarnWallet(Context context) {
        return getPrefs(context).getString(EARN_WALLET, "0");
    }
}
