// Stand-in for Droi's account service (not the real one).
package com.droi.sdk.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.droi.sdk.DroiCallback;
import com.droi.sdk.DroiError;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

/**
 * Stand-in for Droi's account service (not the real one). It keeps one account on the device: signing in
 * makes an anonymous guest, with an open id and token of its own making, until a phone is bound. It shows
 * no screens: what a person would type there (a phone number) is handed to it by {@link #setTypedPhone},
 * and a person's cancel, sign-in on Droi's screens or account deletion by {@link #cancelNextLogin},
 * {@link #signInOnDroiScreens} and {@link #deleteAccount}.
 */
public class DroiAccount {
    public static final String ACTION_LOGIN_SUCCESS = "droi.account.sdk.intent.action.ACCOUNT_LOGINPAY_SUCCESS";
    public static final String ACTION_DELETED = "droi.account.sdk.intent.action.ACCOUNT_DELETED";
    public static final String ACTION_LOGIN_CANCELLED = "droi.account.intent.syncinfo.LOGIN_CANCELLED";
    public static final String ACTION_PHONE_BINDED = "droi.account.intent.syncinfo.PHONE_BINDED";

    // The characters an open id is written in on the wire (the form the pay SDK decodes).
    private static final String OPEN_ID_CHARS = "oDUWBjh37YzyutcJFsEeflgq2iQbPOVTLNSwKp04MZdk16XCRHm98n5rGIAxva";
    private static final SecureRandom random = new SecureRandom();

    private static Context appContext;
    private static String typedPhone;
    private static boolean cancelNextLogin;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * Signs the device's account in, making a guest the first time, and answers with the user's JSON through the
     * callback alone; a cancelled sign-in is broadcast.
     */
    public static void login(Context context, int theme, DroiCallback callback) {
        initialize(context);
        if (cancelNextLogin) {
            cancelNextLogin = false;
            broadcast(ACTION_LOGIN_CANCELLED);
            callback.result(null, new DroiError(DroiError.USER_CANCELED, "sign-in cancelled"));
            return;
        }
        signIn();
        callback.result(getUserInfo(), new DroiError(DroiError.OK, "ok"));
    }

    private static void signIn() {
        SharedPreferences.Editor editor = prefs().edit();
        if (TextUtils.isEmpty(prefs().getString("open_id", null))) {
            editor.putString("open_id", randomText(OPEN_ID_CHARS, 16))
                    .putString("nickname", "游客" + randomText("0123456789", 4));
        }
        editor.putString("token", randomText("0123456789abcdef", 32)).commit();
    }

    /** The signed-in user as {"userinfo":{"username","nickname","avatar"}}, or null when signed out. */
    public static String getUserInfo() {
        if (!isSignedIn()) {
            return null;
        }
        try {
            JSONObject user = new JSONObject().put("username", prefs().getString("username", ""))
                    .put("nickname", prefs().getString("nickname", ""))
                    .put("avatar", prefs().getString("avatar", ""));
            return new JSONObject().put("userinfo", user).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    public static void onAccountQuit() {
        prefs().edit().remove("token").commit();
    }

    public static String[] getOpenIdToken() {
        if (!isSignedIn()) {
            return new String[]{"", ""};
        }
        return new String[]{prefs().getString("open_id", ""), prefs().getString("token", "")};
    }

    public static boolean checkAnonymAccount() {
        return isSignedIn() && TextUtils.isEmpty(prefs().getString("username", ""));
    }

    public static String getPhoneNumberFormat(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /** Binds the phone that the person typed; with none typed the person has cancelled. */
    public static void bindMobileForAnonymAccount(Activity activity, DroiCallback callback) {
        if (!isSignedIn() || TextUtils.isEmpty(typedPhone)) {
            callback.result(null, new DroiError(DroiError.USER_CANCELED, "bind cancelled"));
            return;
        }
        prefs().edit().putString("username", typedPhone).commit();
        broadcast(ACTION_PHONE_BINDED);
        callback.result(getUserInfo(), new DroiError(DroiError.OK, "ok"));
    }

    public static void checkAccountExist(String username, DroiCallback callback) {
        answerForUser(username, callback);
    }

    public static void resetPasswordByUser(Activity activity, String username, DroiCallback callback) {
        answerForUser(username, callback);
    }

    /** Account settings are Droi's own screens, which this stand-in does not have. */
    public static void openAccountSetting(Activity activity) {
        Log.i("DroiAccount", "account settings for " + prefs().getString("username", ""));
    }

    public static void sendAppAnalyticData(Context context, String key, String value) {
        Log.i("DroiAccount", "analytics " + key + "=" + value);
    }

    /** The stand-in's own: the phone number a person types into the bind screen. */
    public static void setTypedPhone(String phone) {
        typedPhone = phone;
    }

    /** The stand-in's own: the person cancels the next sign-in. */
    public static void cancelNextLogin() {
        cancelNextLogin = true;
    }

    /** The stand-in's own: the person signs in on Droi's own screens, with no SDK call waiting. */
    public static void signInOnDroiScreens() {
        signIn();
        broadcast(ACTION_LOGIN_SUCCESS);
    }

    /** The stand-in's own: the person deletes the account in its settings. */
    public static void deleteAccount() {
        prefs().edit().clear().commit();
        broadcast(ACTION_DELETED);
    }

    private static void answerForUser(String username, DroiCallback callback) {
        if (!TextUtils.isEmpty(username) && username.equals(prefs().getString("username", ""))) {
            callback.result(getUserInfo(), new DroiError(DroiError.OK, "ok"));
        } else {
            callback.result(null, new DroiError(DroiError.ACCOUNT_NOT_EXIST, "no such account"));
        }
    }

    private static boolean isSignedIn() {
        return appContext != null && !TextUtils.isEmpty(prefs().getString("token", null));
    }

    private static SharedPreferences prefs() {
        return appContext.getSharedPreferences("droi_account", Context.MODE_PRIVATE);
    }

    private static void broadcast(String action) {
        appContext.sendBroadcast(new Intent(action));
    }

    private static String randomText(String chars, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
