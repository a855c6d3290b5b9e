/*
 * Runs a web-page payment flow inside a WebView and exposes this Activity to the page's JavaScript
 * as "kkgame", so the page can start WeChat or Alipay payment, report results, drive the title bar
 * and reach account functions. Bridge calls arrive off the UI thread, so anything touching views
 * is moved onto it through mHandler or runOnUiThread. Results reach the game through the
 * ZYGameManager recharge listener in payCallBack, and reach the page through callBackToWeb, which
 * calls a page function. onCreate must assign views before loading the URL, and the receivers it
 * registers are unregistered in onDestroy.
 */
package com.eltavo.pay.sdk;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.droi.sdk.account.DroiAccount;
import com.eltavo.pay.sdk.entity.PayParams;
import com.eltavo.pay.sdk.listener.ZYRechargeListener;
import com.eltavo.pay.sdk.utils.NetworkUtils;
import com.eltavo.pay.wx.WxPayManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AccountManager;
import unnamed.AlipayHandler;
import unnamed.AlipayUtils;
import unnamed.AccountSettingRunnable;
import unnamed.BindPhoneCallback;
import unnamed.CheckAccountCallback;
import unnamed.DismissDialogListener;
import unnamed.FocusTouchListener;
import unnamed.HideBackButtonRunnable;
import unnamed.HideCloseButtonRunnable;
import unnamed.LoginRunnable;
import unnamed.LogoutTask;
import unnamed.OperationDao;
import unnamed.PasswordInputWatcher;
import unnamed.PasswordVisibilityListener;
import unnamed.PayResultRunnable;
import unnamed.PayState;
import unnamed.PayWebChromeClient;
import unnamed.PayWebViewClient;
import unnamed.RechargeBackListener;
import unnamed.RechargeBackRunnable;
import unnamed.RechargeCancelListener;
import unnamed.RechargeDownloadListener;
import unnamed.RechargeExitListener;
import unnamed.RechargeOkListener;
import unnamed.ResetPasswordCallback;
import unnamed.ResourceHelper;
import unnamed.SendCodeClickListener;
import unnamed.SetTitleRunnable;
import unnamed.ShowBackButtonRunnable;
import unnamed.ShowCloseButtonRunnable;
import unnamed.SubmitClickListener;
import unnamed.TokenResponse;
import unnamed.WxPayResultHandler;

/**
 * 充值Activity
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB) public class RechargeActivity extends Activity {
    private static final String UNNION_URL = "gateway.95516.com";//中国银联支付手机专属入口
    public static final String ACTION_SEND_SMS_RECHARGE = "com.tyd.kk.send_sms_recharge";
    public static final String EXTRA_RECHARGE_ID = "extra_recharge_id";
    public static final String EXTRA_RECHARGE_EXTRA = "extra_recharge_extra";
    private static final String JS_KKGAME = "kkgame";
    public static final String EXTRA_URECHARGE_ID = "extra_urecharge_id";
    public static final String EXTRA_RECHARGE_RESULT = "extra_recharge_result";
    public static final String EXTRA_RECHARGE_AMOUNT = "extra_recharge_amount";
    public static final String EXTRA_RECHARGE_MODE = "extra_recharge_mode";
    public static final int RECHARGE_INVIOLABLE = 1; // 支付不可撤销
    public static final int REQUEST_CODE_MODIFY_PWD = 1;
    public static final int REQUEST_CODE_USER_INFO = 3;
    /**
     * Message code posted to mAlipayHandler by logout.
     */
    public static final int ACCOUNT_LOGUT_OUT = 4;
    public ImageView mCloseBtn; // 关闭按钮
    public ImageView mBackBtn; // 返回按钮
    public TextView mTitleTv; // 标题TextView
    protected TokenResponse response;
    private Intent intent;
    public ProgressBar bar;
    private String url;
    public boolean isRecharegSuccess = false;
    /**
     * Holds the order id most recently reported to the page by callBackToWeb.
     */
    public String mZYOrderId;
    /**
     * Comes from the "params" intent extra and is passed unchanged to every listener call in
     * payCallBack; it is null when the extra is absent.
     */
    public PayParams payParams;
    public WebView webView;

    // 微信支付参数
    public WxPayManager mWxPayManager;
    /**
     * Built for each successful WeChat order in eltavo_pay_by_wx and kept so that onResume can
     * call preparePay again with the same prepay id.
     */
    private WxPayResultHandler mWxCallBackListener;
    private WxPayManager.WxPayReceiver mWxPayReceiver;
    private WxPayManager.InstallReceiver mInstallReceiver;
    /**
     * Also sent back to the page as outOrderId in callBackToWeb.
     */
    private String mPrePayId;
    /**
     * mOpenId and mToken are cached by get_account_info and keep their earlier values (0 and null
     * at first) while the login checks there fail.
     */
    public int mOpenId;
    public String mToken;

    /**
     * Static, so the flag is shared by all instances; setIsPayBack sets it and the next onResume
     * consumes it.
     */
    public static boolean mIsPayBack = false;   // 判断微信支付流程是否被取消

    /**
     * Status codes that payCallBack switches on; ZY_PAY_NO_PAY has no case, so status 0 only
     * closes the screen.
     */
    private final int ZY_PAY_CANCEL = -1;       // 支付取消

    private final int ZY_PAY_NO_PAY = 0;        // 未支付

    private final int ZY_PAY_SUCCESS = 1;       // 支付完成

    private final int ZY_PAY_FAIL = 2;          // 支付出错

    /**
     * Created in onCreate on the main thread, so runnables posted to it run on the UI thread.
     */
    private Handler mHandler;

    /**
     * backPressed clears this flag and back_enable, callable from the page, sets it;
     * RechargeBackRunnable runs 200 ms after each back press.
     */
    public boolean mBackFlag = false;

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only an explicit landscape request is switched to portrait; other orientation settings
        // are left as they are.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(ResourceHelper.getLayoutId(this, "zy_pay_web_layout"));
        intent = getIntent();
        if (intent != null) {
            // url and payParams stay null when the activity is started without these extras.
            url = intent.getStringExtra("url");
            payParams = (PayParams) intent.getSerializableExtra("params");
        }
        mHandler = new Handler();
        // initView must run before loadUrl because it assigns webView.
        initView();
        webView.loadUrl(url);
        webViewSetting();
        // This also creates mWxPayManager, which onResume dereferences, so it has to finish before
        // the first onResume.
        registerWxPayReceiver();

    }

    @SuppressLint("JavascriptInterface") private void webViewSetting() {
        webView.getSettings().setDomStorageEnabled(true);
        // 滚动条 去掉空白部分
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // 设置webview的渲染优先级 高
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 可以使用JavaScript
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setOnTouchListener(new FocusTouchListener(this));

        webView.setWebViewClient(new PayWebViewClient(this));
        webView.setWebChromeClient(new PayWebChromeClient(this));

        // 设置下载回调
        webView.setDownloadListener(new RechargeDownloadListener(this));

        // 设置接口回调
        webView.addJavascriptInterface(this, JS_KKGAME);

    }

    private void initView() {
        webView = (WebView) findViewById(ResourceHelper.getViewId(this, "zy_webview"));
        bar = (ProgressBar) findViewById(ResourceHelper.getViewId(this, "zy_probar_web"));
        mTitleTv = (TextView) findViewById(ResourceHelper.getViewId(this, "zy_web_title"));
        mBackBtn = (ImageView) findViewById(ResourceHelper.getViewId(this, "zy_btn_web_back"));
        mCloseBtn = (ImageView) findViewById(ResourceHelper.getViewId(this, "zy_web_close"));
        // The page shows it later through eltavo_show_close_button.
        mCloseBtn.setVisibility(View.GONE); // 初始时不显示关闭按钮

        mCloseBtn.setOnClickListener(new RechargeExitListener(this));

        mBackBtn.setOnClickListener(new RechargeBackListener(this));
    }

    public void onBackPressed() {
        backPressed();
    }

    /**
     * Asks the page to handle back by calling iDroiBack(), then runs RechargeBackRunnable 200 ms
     * later; mBackFlag is cleared first so that only a back_enable call made after this press is
     * seen.
     */
    public void backPressed() {
        mBackFlag = false;
        webView.loadUrl("javascript:iDroiBack()");
        mHandler.postDelayed(new RechargeBackRunnable(this), 200);
    }

    private String getSmsNumber(String url) {
        String number = null;
        int startIndex;
        int endIndex;
        if (url.contains(":")) {
            startIndex = url.indexOf(':') + 1;
            endIndex = url.indexOf('?');
            if (endIndex != -1) {
                number = url.substring(startIndex, endIndex);
            } else {
                number = url.substring(startIndex);
            }
        }
        return number;
    }

    private String getSmsBody(String url) {
        String body = null;
        if (url.contains("?")) {
            int indexQuestion = url.indexOf('?');
            String query = url.substring(indexQuestion + 1);
            String[] params = query.split("&");
            // 获取参数
            for (String param : params) {
                if (param.startsWith("body=")) {
                    try {
                        body = URLDecoder.decode(param.substring(5), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return body;
    }

    @Override protected void onResume() {
        super.onResume();
        // A cancelled WeChat flow closes the pay dialog, stops the payment and resets the flag, so
        // this runs once for each cancel.
        if (mIsPayBack) {
            mWxPayManager.dismissDialog();
            mWxPayManager.stopPay();
            mIsPayBack = false;
        }
        // Restarts the WeChat payment with the stored prepay id when the manager reports that a
        // payment should start and a handler was set up by eltavo_pay_by_wx.
        if (mWxPayManager.ismShouldStartPay() && mWxCallBackListener != null) {
            mWxPayManager.preparePay(mPrePayId, mWxCallBackListener);
        }
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @JavascriptInterface public void eltavo_copy_gift_code(String orderId) {
        // 复制礼包码到剪切板
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Whatever string the page passes is placed on the clipboard as plain text.
        cmb.setText(orderId);
    }

    /**
     * 关闭充值界面
     */
    @JavascriptInterface public void eltavo_back() {
        // Clears the global in-payment state before closing, so other code does not see a payment
        // still running.
        PayState.inPayment = false;
        finish();
        NetworkUtils.closeGprs(this);
    }

    /**
     * 支付结果回调
     * @param status     状态
     * @param orderId    订单id
     * @param message    订单信息
     */
    @JavascriptInterface public void eltavo_pay_result(final int status, final String orderId, final String message) {
        // Bridge calls run on a background thread, so the result is posted to the main-thread
        // handler.
        mHandler.post(new PayResultRunnable(this, status, orderId, message));
    }

    /**
     * Reports the page's status to the game listener and then always closes the screen and calls
     * closeGprs, whatever the status. For example, status 2 with message "timeout" calls
     * listener.fail(payParams, "支付失败：timeout"). With no listener, a success is recorded through
     * OperationDao and a cancel or failure is dropped. Status 0 or any unknown value reports
     * nothing.
     */
    public final void payCallBack(final int status, final String orderId, final String message) {
        ZYRechargeListener listener = ZYGameManager.getZYRechargeListener();
        switch (status) {
            case ZY_PAY_CANCEL:
                if (listener != null) {
                    listener.fail(payParams, "用户取消支付");
                }
                break;
            case ZY_PAY_SUCCESS:
                if (listener != null) {
                    listener.success(payParams, orderId);
                } else {
                    OperationDao.getInstance(RechargeActivity.this).addOperation("013", "");
                }

                break;
            case ZY_PAY_FAIL:
                if (listener != null) {
                    listener.fail(payParams, "支付失败：" + message);
                }

                break;

        }
        finish();
        NetworkUtils.closeGprs(RechargeActivity.this);
    }

    // 标题栏设置

    /**
     * 隐藏标题栏返回按钮
     */
    @JavascriptInterface public void eltavo_pay_hide_backbtn() {
        // Views may only be changed on the UI thread, so each title-bar bridge call posts a
        // runnable instead of touching views directly.
        mHandler.post(new HideBackButtonRunnable(this));

    }

    /**
     * 显示标题栏返回按钮
     */
    @JavascriptInterface public void eltavo_pay_show_backbtn() {
        mHandler.post(new ShowBackButtonRunnable(this));
    }

    /**
     * 设置标题
     * @param title
     */
    @JavascriptInterface public void eltavo_set_title(final String title) {
        mHandler.post(new SetTitleRunnable(this, title));
    }

    /**
     * 显示关闭按钮
     */
    @JavascriptInterface public void eltavo_show_close_button() {
        mHandler.post(new ShowCloseButtonRunnable(this));
    }

    /**
     * 隐藏关闭按钮
     */
    @JavascriptInterface public void eltavo_hide_close_button() {
        mHandler.post(new HideCloseButtonRunnable(this));
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Undoes all three registrations made in onCreate.
        unRegisterWxPayReceiver();
    }

    // 微信支付
    /**
     * 调用微信支付
     * @code 返回码
     * @prepay_id 交易会话ID
     */
    @JavascriptInterface public void eltavo_pay_by_wx(String result) {
        try {
            // Reset first so that a stale cancel flag does not abort this new payment in onResume.
            mIsPayBack = false;
            JSONObject json = new JSONObject(result);
            String code = json.getString("code");
            // Payment starts only when code is "SUCCESS". A missing prepay_id or orderId makes
            // getString throw, which is caught below, so nothing starts. For example,
            // {"code":"SUCCESS","prepay_id":"p1","orderId":"o1"} stores "p1" and a handler for
            // "o1".
            if (!TextUtils.isEmpty(code) && code.equals("SUCCESS")) {
                DroiAccount.sendAppAnalyticData(this, "droi_pay_sdk_recharage", "droi_pay_wx");
                mPrePayId = json.getString("prepay_id");
                String orderId = json.getString("orderId");
                mWxCallBackListener = new WxPayResultHandler(this, orderId);
                // 启动支付
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        // preparePay runs on the UI thread because this bridge method is called
                        // off it.
                        mWxPayManager.preparePay(mPrePayId, mWxCallBackListener);
                    }
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static guard against starting Alipay twice. eltavo_pay_by_alipay sets it; a result other
     * than 1, a JSON error or callBackToWeb clears it.
     */
    private static boolean sAlipayStart = false;

    public String resutlt;//成功失败结果

    @JavascriptInterface public void eltavo_pay_by_alipay(String json) {
        // While a payment is in progress, repeat calls return before even the analytics event is
        // sent.
        if (sAlipayStart) return;
        DroiAccount.sendAppAnalyticData(RechargeActivity.this, "droi_pay_sdk_recharage", "droi_pay_alipay");
        // 支付宝
        sAlipayStart = true;
        try {
            JSONObject obj = new JSONObject(json);
            // Only result 1 starts the payment, with orderNumber, propsName and amount as strings
            // and mAlipayHandler receiving the outcome.
            if (obj.getInt("result") == 1) {//1表示成功
                AlipayUtils.pay(this, obj.getString("orderNumber"), obj.getString("propsName"), obj.getString("amount"), mAlipayHandler);
            } else {
                sAlipayStart = false;
            }
        } catch (JSONException e) {
            sAlipayStart = false;
            e.printStackTrace();
        }
    }

    public int mCurrentTime = 0; // 当前已轮询次数

    /**
     * Static, so it affects whichever instance resumes next.
     */
    public static void setIsPayBack(boolean isPayBack) {
        mIsPayBack = isPayBack;
    }

    /**
     * Created as a field initializer, before onCreate. It handles the Alipay outcome and also the
     * logout message.
     */
    private Handler mAlipayHandler = new AlipayHandler(this);

    /**
     * Forwards the code to the ZYGameManager handler and does nothing when there is no handler
     * yet.
     */
    public final void accountUpdate(int what) {
        if (ZYGameManager.getHandler() != null) {
            ZYGameManager.getHandler().sendEmptyMessage(what);
        }
    }

    public int MAX_QUERY_TIME = 3; // 最大轮询次数

    private AccountUpdateReceiver accountUpdateReceiver;

    /**
     * Creates mWxPayManager and registers three receivers: package add, replace and remove events
     * (matched only because the "package" data scheme is added), the WeChat pay result action, and
     * an AccountUpdateReceiver on one custom action. The first two are inner classes created
     * through mWxPayManager.
     */
    private void registerWxPayReceiver() {
        mWxPayManager = new WxPayManager(this);
        mInstallReceiver = mWxPayManager.new InstallReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.PACKAGE_REMOVED");
        filter.addAction("android.intent.action.PACKAGE_REPLACED");
        filter.addAction("android.intent.action.PACKAGE_ADDED");
        filter.addDataScheme("package");
        registerReceiver(mInstallReceiver, filter);

        mWxPayReceiver = mWxPayManager.new WxPayReceiver();
        filter = new IntentFilter();
        filter.addAction("com.eltavo.pay.sdk.WX_PAY_RESULT");
        registerReceiver(mWxPayReceiver, filter);
        accountUpdateReceiver = new AccountUpdateReceiver();
        filter = new IntentFilter();
        filter.addAction("com.scott.sayhi");
        RechargeActivity.this.registerReceiver(accountUpdateReceiver, filter);

    }

    /**
     * Must be paired with registerWxPayReceiver, because unregisterReceiver throws for a receiver
     * that was never registered.
     */
    private void unRegisterWxPayReceiver() {
        unregisterReceiver(mWxPayReceiver);
        unregisterReceiver(mInstallReceiver);
        RechargeActivity.this.unregisterReceiver(accountUpdateReceiver);
    }

    private int JW_MAX_QUERY_TIME = 4;

    private int mJWCurrentTime = 0;

    /**
     * 回调计费结果给web
     * @param oderId
     * @param state  0 没有结果/未支付  1 支付成功  2支付失败  -1用户取消
     */
    public final void callBackToWeb(String oderId,int state) {
        sAlipayStart = false;
        if (webView != null) {
            JSONObject json = new JSONObject();
            try {
                this.mZYOrderId = oderId;
                json.put("status", state);
                json.put("orderId", oderId);
                json.put("outOrderId", mPrePayId);
                json.put("apiVersion", 24);
                webView.loadUrl("javascript:iWechatPaymentResult(" + json.toString() + ")");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface public boolean isAnonymousLogin() {
        // 如果是匿名登陆就返回true
        return DroiAccount.checkAnonymAccount();
    }

    @JavascriptInterface public String get_account_info() {
        // The return value is not used; the fields below are read from
        // ZYGameManager.getAppDetail().
        DroiAccount.getOpenIdToken();
        // Fresh values are copied only when the SDK is in LOGIN state with login initialised, or
        // in LOGIN_INIT state with a non-zero open id. Otherwise the earlier cached values are
        // returned.
        if ((ZYGameManager.isLoginInit() && ZYGameManager.SDK_STAUTS == ZYGameManager.LOGIN)
            || (ZYGameManager.SDK_STAUTS == ZYGameManager.LOGIN_INIT && ZYGameManager.getAppDetail().getOpenId() != 0)) {
            mOpenId = ZYGameManager.getAppDetail().getOpenId();
            mToken = ZYGameManager.getAppDetail().getToken();
        }
        JSONObject json = new JSONObject();
            try {
                json.put("userId", mOpenId);
                String accesstoken = mToken;
                // A missing token is sent as an empty string, so the page always gets an
                // accessToken field.
                if (mToken == null) {
                    accesstoken = "";
                }
                json.put("accessToken", accesstoken);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        return json.toString();
    }

    private String token;

    @JavascriptInterface public void login() {
        // Login is started on the UI thread because bridge calls arrive off it.
        runOnUiThread(new LoginRunnable(this));

    }

    public TextView btnCode;

    private PopupWindow popupWindow;

    public AlertDialog dialog;

    @JavascriptInterface public void bind_phone() {
        // Only anonymous accounts get the bind popup; for other accounts the call does nothing.
        if (ZYGameManager.isAnonymysLogin()) {
            DroiAccount.sendAppAnalyticData(RechargeActivity.this, "droi_pay_sdk_center", "droi_center_bindphone_click");
            popupBindAnonymousPhone();
        }
    }

    @JavascriptInterface public void popupBindAnonymousPhone() {
        DroiAccount.bindMobileForAnonymAccount(this, new BindPhoneCallback(this));

    }


    @JavascriptInterface public void account_setting() {
        RechargeActivity.this.runOnUiThread(new AccountSettingRunnable(this));
    }

    @JavascriptInterface public String get_bindphone() {
        // 查询服务器用户名是否存在
        DroiAccount.checkAccountExist(AccountManager.buildUserInfo().getUsername(),new CheckAccountCallback(this));
        String username = ZYGameManager.getUserName();
        if (!TextUtils.isEmpty(username)) {
            return username;
        }
        return null;

    }

    @JavascriptInterface public void update_password() {
        DroiAccount.sendAppAnalyticData(RechargeActivity.this, "droi_pay_sdk_center", "droi_center_repassword_click");
        // Anonymous accounts have no user name for the reset, so they are sent to phone binding
        // instead; a named account with an empty name does nothing.
        if (ZYGameManager.isAnonymysLogin())
        {// 匿名用户 绑定手机号
            popupBindAnonymousPhone();
        } else {
            String username = ZYGameManager.getUserName();
            if (!TextUtils.isEmpty(username)) {
                DroiAccount.resetPasswordByUser(this, username, new ResetPasswordCallback(this));
            }

        }
    }

    private void showRepassWordDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(ResourceHelper.getLayoutId(this, "zy_resert_password_pop"), null);
        builder.setView(view);
        dialog = builder.show();
        etPhoneNumber = (EditText) view.findViewById(ResourceHelper.getViewId(this, "lib_droi_account_password"));
        btnOk = (Button) view.findViewById(ResourceHelper.getViewId(this, "lib_droi_account_btn_ok"));
        Button btnCancle = (Button) view.findViewById(ResourceHelper.getViewId(this, "lib_droi_account_btn_cancle"));
        TextView tvTitle = (TextView) view.findViewById(ResourceHelper.getViewId(this, "lib_droi_account_title"));
        etCode = (EditText) view.findViewById(ResourceHelper.getViewId(this, "et_code"));

        String username = ZYGameManager.getUserName();
        if (!TextUtils.isEmpty(username)) {
            tvTitle.setText("用户：" + username);
        }
        btnCode = (TextView) view.findViewById(ResourceHelper.getViewId(this, "get_code"));
        etPassword = (EditText) view.findViewById(ResourceHelper.getViewId(this, "et_password"));
        ImageView ivPassword_type = (ImageView) view.findViewById(ResourceHelper.getViewId(this, "iv_password_type"));

        etPhoneNumber.addTextChangedListener(textWatcher);
        etCode.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);

        ivPassword_type.setOnClickListener(new PasswordVisibilityListener(this, ivPassword_type));
        btnCode.setOnClickListener(new SendCodeClickListener(this));
        // 绑定点击事件
        btnOk.setOnClickListener(new SubmitClickListener(this));
        btnCancle.setOnClickListener(new DismissDialogListener(this));

    }

    public EditText etPhoneNumber;
    public EditText etCode;
    public EditText etPassword;
    public Button btnOk;
    public boolean isSee = false;

    private TextWatcher textWatcher = new PasswordInputWatcher(this);

    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        this.getWindow().setAttributes(lp);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK shows a toast, for the password-change and user-info request codes; all
        // other results are ignored.
        switch (requestCode) {
            case REQUEST_CODE_MODIFY_PWD:
                if (resultCode == Activity.RESULT_OK) {
                    Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                }
                break;
            case REQUEST_CODE_USER_INFO:
                if (resultCode == Activity.RESULT_OK) {
                    Toast.makeText(getApplicationContext(), "登出帐号", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取用户昵称和头像
     * @return json
     */
    @JavascriptInterface public String get_user_info() {
        JSONObject json = new JSONObject();
        try {
            json.put("nickName", AccountManager.buildUserInfo().getNickName());
            System.out.println("ss......." + AccountManager.buildUserInfo().getNickName());
            json.put("avatar", "file://" + AccountManager.buildUserInfo().getAvatar());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @JavascriptInterface public void logout() {
        // The logout task runs on the shared thread pool, so it does not wait behind other
        // AsyncTasks. The token is invalidated right away and the logout code is sent to
        // mAlipayHandler before the screen closes.
        new LogoutTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        com.droi.account.shared.DroiAccount.getInstance(getApplicationContext()).tokenInvalidate();
        Message msg =Message.obtain();
        msg.what = ACCOUNT_LOGUT_OUT;
        mAlipayHandler.sendMessage(msg);
        finish();
    }

    @JavascriptInterface public void back_enable() {
        // Lets the page mark back handling as allowed after backPressed has cleared the flag.
        mBackFlag = true;
    }

    /**
     * 退出确认对话框
     */
    @JavascriptInterface public void exit_dialog() {
        DroiAccount.sendAppAnalyticData(RechargeActivity.this, "droi_pay_sdk_recharage", "droi_show_logout_dialog");
        // The dialog is built on the UI thread, themed with DialogBaseTheme, and its buttons are
        // handled by RechargeOkListener and RechargeCancelListener.
        runOnUiThread(new Runnable() {
            @Override public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(RechargeActivity.this, ResourceHelper.getStyleId(RechargeActivity.this, "DialogBaseTheme"));
                builder.setTitle("提示");
                builder.setMessage("是否退出？");
                builder.setPositiveButton("确定", new RechargeOkListener(RechargeActivity.this));
                builder.setNegativeButton("取消", new RechargeCancelListener(RechargeActivity.this));
                builder.create().show();
            }
        });
    }
}
