/*
 * An example game that drives the SDK from onCreate. initSDK always runs first, then either login,
 * or init plus loginCheck, depending on whether the start intent carries a channel token. Both
 * paths end in pay, once login() fires or checkResult reports code "0". Every listener callback is
 * echoed through show to the on-screen TextView and to stdout. onDestroy hands the activity to
 * ZYGameManager.onDestroy before the framework's own teardown.
 */
package com.eltavo.pay.example;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.eltavo.pay.sdk.ZYGameManager;
import com.eltavo.pay.sdk.entity.PayParams;
import com.eltavo.pay.sdk.listener.IZYLoginCheckListener;
import com.eltavo.pay.sdk.listener.ZYInitListener;
import com.eltavo.pay.sdk.listener.ZYLoginListener;
import com.eltavo.pay.sdk.listener.ZYRechargeListener;

/**
 * An example game: it starts the SDK, logs in (or, given a channel's access token, inits and checks that
 * login), then pays for an item, and shows and prints what each listener received.
 */
public class GameActivity extends FragmentActivity
        implements ZYLoginListener, ZYInitListener, IZYLoginCheckListener, ZYRechargeListener {
    /**
     * Intent extra key read in onCreate; ExampleRun sets it to choose the login-check path.
     */
    public static final String EXTRA_CHANNEL_TOKEN = "channel_token";
    /**
     * Pay channel number sent with loginCheck.
     */
    public static final int PAY_CHANNEL = 1;

    private TextView log;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log = new TextView(this);
        setContentView(log);
        ZYGameManager.initSDK(this);
        String channelToken = getIntent().getStringExtra(EXTRA_CHANNEL_TOKEN);
        // Without a token the game logs in directly; with one it calls init first and then checks
        // the channel login.
        if (channelToken == null) {
            ZYGameManager.login(this, this, ZYGameManager.LOIGN_THEME_PORTRAIT);
        } else {
            ZYGameManager.init(this, this);
            ZYGameManager.loginCheck(this, PAY_CHANNEL, channelToken, this);
        }
    }

    @Override
    protected void onDestroy() {
        ZYGameManager.onDestroy(this);
        super.onDestroy();
    }

    private void pay() {
        // A guest account is asked to bind a phone, but payment still goes ahead right after
        // BindToPhone returns.
        if (ZYGameManager.isAnonymysLogin()) {
            show("guest account: binding a phone first");
            ZYGameManager.BindToPhone();
        }
        PayParams params = new PayParams();
        // The millisecond timestamp gives each order id its own value, for example "game-"
        // followed by the current millis.
        params.setOrderId("game-" + System.currentTimeMillis());
        params.setPropsName("60 gems");
        params.setAmount(6f);
        params.setExtraParam("server=1");
        ZYGameManager.pay(params, this, this);
    }

    private void show(String line) {
        log.append(line + "\n");
        System.out.println("[game] " + line);
    }

    @Override
    public void login() {
        show("login()");
        pay();
    }

    @Override
    public void logout() {
        show("logout()");
    }

    @Override
    public void iniFail(String msg) {
        show("iniFail(" + msg + ")");
    }

    @Override
    public void checkResult(String code, String msg) {
        show("checkResult(" + code + ", " + msg + ")");
        // Only code "0" goes on to pay; any other code is just shown.
        if ("0".equals(code)) {
            pay();
        }
    }

    @Override
    public void success(PayParams params, String orderId) {
        show("success(" + params.getPropsName() + ", " + orderId + ")");
    }

    @Override
    public void fail(PayParams params, String msg) {
        show("fail(" + msg + ")");
    }
}
