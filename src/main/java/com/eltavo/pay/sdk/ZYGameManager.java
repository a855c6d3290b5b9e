/*
 * Static entry point of a payment and account SDK: every method shares the caller's context,
 * listeners and init flags held in static fields. login(...) stores the login listener and modes,
 * then starts account init through AccountManager with a LoginSuccessListener. init(...) records a
 * non-login init unless login already set one, and prepares the payment cache directory. pay(...)
 * checks that state, then validates parameters and runs PayOrderTask on a background executor.
 * Async tasks and dialog listeners read the stored listeners and handler back through the getters,
 * and onDestroy resets all shared state so a later init starts fresh.
 */
package com.eltavo.pay.sdk;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.droi.sdk.account.DroiAccount;
import com.droi.sdk.analytics.DroiAnalytics;
import com.droi.sdk.core.Core;
import com.eltavo.pay.sdk.entity.PayParams;
import com.eltavo.pay.sdk.listener.IZYLoginCheckListener;
import com.eltavo.pay.sdk.listener.ZYInitListener;
import com.eltavo.pay.sdk.listener.ZYLoginListener;
import com.eltavo.pay.sdk.listener.ZYRechargeListener;

import java.io.File;

import unnamed.AnonymCancelListener;
import unnamed.AnonymUpdateListener;
import unnamed.AppDetail;
import unnamed.AppInfoUtil;
import unnamed.AccountManager;
import unnamed.BindSuccessListener;
import unnamed.ContextCleaner;
import unnamed.FileCacheManager;
import unnamed.InstallCheckTask;
import unnamed.LoginCheckTask;
import unnamed.LoginSuccessListener;
import unnamed.OperationDao;
import unnamed.PayAccountDialog;
import unnamed.PayOrderTask;
import unnamed.ResourceHelper;
import unnamed.SdkConfig;
import unnamed.UserInfoCallback;
import unnamed.ZYMessageHandler;

/**
 * Because all state is static, one SDK session exists per process; a second login or init
 * overwrites the listeners and context of the first.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ZYGameManager {

    public static final int LOIGN_THEME_PORTRAIT = 0;
    public static final int LOIGN_THEME_LANDSCAPE = 1;

    /**
     * Set by init and read through getInitLisnter by initFailed; cleared in onDestroy.
     */
    private static ZYInitListener initLisnter;
    /**
     * Set by login; accountLogout calls its logout only when it is non-null.
     */
    public static ZYLoginListener sZyLoginListener;
    protected static boolean isNetworkAvailable;
    private static ZYRechargeListener rechargeListener;
    /**
     * The context passed to the latest login or init, used for dialogs, resources and preferences;
     * null before either call and after onDestroy, so getUserName and setUserName need one of them
     * first.
     */
    public static Context sAppContext;
    /**
     * Stored only by pay, and only when the caller passed a FragmentActivity; returned by
     * getContextFromCPContext.
     */
    private static FragmentActivity fragmentActivityContext;
    private static IZYLoginCheckListener sLoginCheckListener;
    /**
     * Created by bindPhone when an open id token is present.
     */
    public static Dialog mAccountDialog;
    /**
     * Kept so installDroiApk can see whether an earlier install check is still running.
     */
    private static InstallCheckTask mInstallAsynTask;
    //登录模式 loginType
    public static final int LOGIN_TYPE = 0;
    /**
     * LOGIN_TYPE and NO_LOGIN_TYPE are the values of SDK_INIT_TYPE; the separate loginType
     * argument of login goes into mLoginType and is handed to AccountManager.initSdk.
     */
    public static final int NO_LOGIN_TYPE = 1;
    /**
     * Read by accountInit, so login must set it before account init starts.
     */
    protected static int mLoginType = 0;

    //SDK INIT 过程状态查询
    public static final short ACCOUNT_APK_INSTALL = 0;
    public static final short ACCOUNT_INSTALLED = 1;
    public static final short ACCOUNT_NEED_LOGIN = 2;
    public static final short ACCOUNT_HAS_LOGIN = 3;
    public static final short ACCOUNT_LOGIN_CANCEL = 4;
    public static final short ACCOUNT_LOGOUT = 5;
    public static final short ACCOUNT_BIND_PHONE = 6;
    public static final short ACCOUNT_BINDED = 7;
    /**
     * ACCOUNT_BIND_PHONE is the mode given to PayAccountDialog in bindPhone; REQ_INSTALL is the
     * request code matched in onActivityResultCallBack.
     */
    public static final short REQ_INSTALL = 99;

    //初始化类型
    private static int SDK_INIT_TYPE = -1;//-1 未初始化 0:登录初始化1:非登录初始化
    /**
     * onDestroy puts this back to true, so a later init without the flag shows the float view
     * again.
     */
    private static boolean sNeedFloatView = true;//默认显示
    /**
     * Created lazily by initHandler and passed to PayAccountDialog; nulled by onDestroy so the
     * next login or init builds a new one.
     */
    public static Handler mHandler;
    //支付登录检测标记
    public static boolean sLoginCheckForPay = false;
    //用户名持久化
    public static final String NAME_PREFERENCE = "zy_userName";
    /**
     * Key in the NAME_PREFERENCE file under which setUserName stores the last user name.
     */
    public static final String USER_NAME = "username";
    //渠道参数
    private static final String CHANNEL_META = "zy_channel";

    //初始化过程标记
    public static int SDK_STAUTS = -1;
    /**
     * Values of SDK_STAUTS: login sets NO_LOGIN and onDestroy puts it back to -1.
     */
    public static  final int NO_LOGIN = 0;
    public static final int LOGIN = 1;
    public static final int LOGIN_INIT = 2;
    public static final int NO_LOGIN_INIT = 3;
    /**
     * Filled by bindPhone from DroiAccount; only index 1 is checked.
     */
    private static String[] openIdToken;
    /**
     * Channel name built by initSDK from the zy_channel meta-data plus the app suffix.
     */
    private static String channel;

    /**
     * Defaults the init type to LOGIN_TYPE, so a later init(...) keeps login mode and isLoginInit
     * returns true.
     */
    public static void login(Context activity, ZYLoginListener listener , int loginType) {
        login(activity, listener ,loginType , LOGIN_TYPE);
    }

    /**
     * The listener and both modes are stored before accountInit runs, because accountInit passes
     * mLoginType to AccountManager.initSdk.
     */
    public static void login(Context activity, ZYLoginListener listener , int loginType, int initType) {
        sZyLoginListener = listener;
        mLoginType = loginType;
        SDK_INIT_TYPE = initType;
        SDK_STAUTS = NO_LOGIN;
        initHandler();
        initContext(activity);
        accountInit(activity);
    }

    /**
     * 初始化 SDk:默认不登录，获取配置成功
     *
     * @param loader 初始化监听 成功 和失败
     */
    public static void init(Context activity, ZYInitListener loader) {
        ZYGameManager.initLisnter = loader;
        // A login that already set LOGIN_TYPE is kept; only -1 or NO_LOGIN_TYPE becomes
        // NO_LOGIN_TYPE. Example: login(...) then init(...) leaves the value at 0, so pay later
        // takes the login-check path.
        if (SDK_INIT_TYPE != LOGIN_TYPE) {
            SDK_INIT_TYPE = NO_LOGIN_TYPE;
        }
        initHandler();
        initContext(activity);
        payInit();
    }

    /**
     * Sets the channel name on Core before initializing Core, DroiAccount and DroiAnalytics with
     * the given context.
     */
    public static void initSDK(Context activity) {
        String suffix = AppInfoUtil.getSuffix(activity);
        String channelCode = AppInfoUtil.getMetaData(activity, CHANNEL_META);
        try {
            channel = channelCode + suffix;
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        Log.e("ccccc", channel);
        Core.setChannelName(channel);
        Core.initialize(activity);
        DroiAccount.initialize(activity);
        DroiAnalytics.initialize(activity);
    }

    /**
     * 初始化 SDk:默认不登录，获取配置成功
     *
     * @param bShowFloatMeun 是否显示浮动菜单(默认显示)
     * @param loader         初始化监听 成功 和失败
     */
    public static void init(Context activity, ZYInitListener loader, boolean bShowFloatMeun) {
        // Stored before delegating, so isShowFloatView reports the caller's choice from then on.
        sNeedFloatView = bShowFloatMeun;
        init(activity, loader);
    }

    /**
     * Both branches store the same object, so sAppContext may be an Activity rather than the
     * application context; BindToPhone relies on that by casting it to Activity.
     */
    private static void initContext(Context activity) {
        if (activity instanceof FragmentActivity) {
            sAppContext = (FragmentActivity) activity;
        } else {
            sAppContext = activity;
        }
    }


    public static boolean isShowFloatView() {
        return sNeedFloatView;
    }



    /**
     * Records an operation code through OperationDao, then hands account setup to AccountManager
     * with a new LoginSuccessListener and the current mLoginType.
     */
    public static void accountInit(Context context) {
        OperationDao.getInstance(context).record("003", "");
        AccountManager.initSdk(context, new LoginSuccessListener(), mLoginType);
    }

    private static void installDroiApk(Context activity) {
        // A new InstallCheckTask starts only when none exists or the last one is not RUNNING, so
        // repeated calls during a check do not start parallel installs.
        if (mInstallAsynTask == null || mInstallAsynTask.getStatus() != AsyncTask.Status.RUNNING) {
            mInstallAsynTask = new InstallCheckTask(activity);
            // On API 11 and later the task goes to the thread pool executor so it runs beside
            // other AsyncTasks instead of waiting on the default serial queue.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                mInstallAsynTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                mInstallAsynTask.execute();
            }
        }
    }

    /**
     * Forwards the failure message only when an init listener is registered; otherwise it is
     * dropped.
     */
    public static void initFailed(String msg) {
        if (ZYGameManager.getInitLisnter() != null) {
            ZYGameManager.getInitLisnter().iniFail(msg);
        }
    }

    /**
     * The listener is told, the account quits and account init restarts only when login(...)
     * registered a listener; the init type reset and the token clearing happen in every case, so
     * isLoginInit is false until the next login.
     */
    public static void accountLogout() {
        if (ZYGameManager.sZyLoginListener != null) {
            ZYGameManager.sZyLoginListener.logout();
            DroiAccount.onAccountQuit();
            accountInit(ZYGameManager.sAppContext);
        }
        SDK_INIT_TYPE = -1;
        clearUrls();
    }

    /**
     * Shows the anonymous-account upgrade dialog that pay opens when the current account is
     * anonymous; its two buttons get listeners that receive the dialog.
     */
    public static void showDialog() {
        View view = LayoutInflater.from(sAppContext).inflate(ResourceHelper.getLayout(sAppContext, "zy_pay_anonyms_dialog"), null);
        final Dialog dialog = new Dialog(sAppContext, ResourceHelper.getStyle(sAppContext, "AccountDialog"));
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.getWindowManager().getDefaultDisplay();
        window.setGravity(Gravity.CENTER);
        dialog.show();
        if (window != null) {
            // Width and height come from dimension resources and are applied to the window after
            // show().
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = sAppContext.getResources().getDimensionPixelSize(ResourceHelper.getDimen
                    (sAppContext, "zy_anmonys_dialog_with"));
            params.height = sAppContext.getResources().getDimensionPixelSize(ResourceHelper.getDimen
                    (sAppContext, "zy_anmonys_dialog_height"));
            window.setAttributes(params);
        }

        TextView updateTv = (TextView) view.findViewById(ResourceHelper.getId(sAppContext, "zy_update_account"));
        TextView cancelTv = (TextView) view.findViewById(ResourceHelper.getId(sAppContext, "zy_no_update"));
        TextView contentTv = (TextView) view.findViewById(ResourceHelper.getId(sAppContext, "zy_content"));
        contentTv.setText(sAppContext.getResources().getString(ResourceHelper.getString(sAppContext, "zy_anonymous_show")));
        // Outside touches do not close the dialog, so it ends only through one of its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        cancelTv.setOnClickListener(new AnonymCancelListener(dialog));
        updateTv.setOnClickListener(new AnonymUpdateListener(dialog));
    }

    /**
     * Inserts the formatted phone number, wrapped in a colored font tag, into the zy_bind_number
     * string, which needs a %s placeholder, and renders the result with Html.fromHtml.
     */
    public static void showBindFinishDialog(String phonenum) {
        final Dialog dialog = new Dialog(sAppContext, ResourceHelper.getStyle(sAppContext, "AccountDialog"));
        View view = LayoutInflater.from(sAppContext).inflate(ResourceHelper.getLayout(sAppContext, "zy_bindfinish_dialog"), null);
        dialog.setContentView(view);
        dialog.show();

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);

        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = sAppContext.getResources().getDimensionPixelSize(ResourceHelper.getDimen
                    (sAppContext, "zy_anmonys_dialog_with"));
            params.height = sAppContext.getResources().getDimensionPixelSize(ResourceHelper.getDimen
                    (sAppContext, "zy_anmonys_dialog_height"));
            window.setAttributes(params);
        }

        TextView contentTv = (TextView) view.findViewById(ResourceHelper.getId(sAppContext, "tv_content"));
        TextView okTv = (TextView) view.findViewById(ResourceHelper.getId(sAppContext, "zy_ok"));

        String desc = String.format(sAppContext.getText(ResourceHelper.getString(sAppContext, "zy_bind_number")).toString(),
                "<font color=\"#4a4a4a\">" + DroiAccount.getPhoneNumberFormat(phonenum) + "</font>");
        contentTv.setText(Html.fromHtml(desc));

        dialog.setCanceledOnTouchOutside(false);

        okTv.setOnClickListener(new BindSuccessListener(dialog));
    }

    /**
     * sAppContext must be an Activity here; any other context makes the cast throw
     * ClassCastException.
     */
    public static void BindToPhone() {
        DroiAccount.bindMobileForAnonymAccount((Activity) sAppContext, new UserInfoCallback());
    }

    public static boolean isAnonymysLogin() {
        return DroiAccount.checkAnonymAccount();
    }

    public static int getLoginType(){
       return  mLoginType;
    }

    /**
     * 支付模块初始化
     */
    private static void payInit() {
        // Creates the storage directory when absent, then a cache keyed by the hash code of the
        // FileCacheManager singleton; an existing cache under that key is left as is.
        File file = new File(SdkConfig.storageDir);
        // 文件夹不存在创建
        if (!file.exists()) {
            file.mkdirs();
        }
        FileCacheManager fileManager = FileCacheManager.getInstance();
        // 如果不存在创建
        String cacheKey = String.valueOf(fileManager.hashCode());
        if (!fileManager.exists(cacheKey)) {
            // 创建缓存
            fileManager.createCache(String.valueOf(fileManager.hashCode()),
                    false);
        }
    }

    public static boolean isLoginInit() {
        if (SDK_INIT_TYPE == ZYGameManager.LOGIN_TYPE) {
            return true;
        }
        return false;
    }

    /**
     * Loaded means the app info exists and has a positive app id; an id of 0 counts as not loaded.
     */
    public static boolean isAppDetailLoaded() {
        return getAppDetail() != null && getAppDetail().getAppId() > 0;
    }

    public static AppDetail getAppDetail() {
        return SdkConfig.getInstance().getAppInfo();
    }

    public static Context getApplicationContext() {
        return sAppContext;
    }

    /**
     * 记录上次登录的用户名
     */
    public static void setUserName(String userName) {
        // commit() writes synchronously, so the name is on disk when this returns.
        ZYGameManager.getApplicationContext().getSharedPreferences(NAME_PREFERENCE, Activity.MODE_PRIVATE).edit().putString(USER_NAME, userName).commit();
    }

    /**
     * 获取用户名
     */
    public static String getUserName(){
        // Returns an empty string when no name has been saved yet.
        return ZYGameManager.getApplicationContext().getSharedPreferences(NAME_PREFERENCE, Activity.MODE_PRIVATE).getString(USER_NAME, "");
    }

    public static void bindPhone(Context mContext) {
        openIdToken = DroiAccount.getOpenIdToken();
        // Index 1 of the open id token decides the path: non-empty shows the bind-phone dialog,
        // empty shows the account-missing toast.
        if (!TextUtils.isEmpty(openIdToken[1])) {
            mAccountDialog = new PayAccountDialog(mContext, ResourceHelper.getStyle(mContext, "AccountDialog"), mHandler, ACCOUNT_BIND_PHONE,
                    mContext.getResources().getString(ResourceHelper.getString(mContext,
                            "zy_pay_account_bind_phone_tip")), mContext.getResources().getString(ResourceHelper.getString(mContext,
                    "zy_pay_account_login")), mContext.getResources().getString(ResourceHelper
                    .getString(mContext, "zy_pay_account_bind_phone")));
            mAccountDialog.show();
        } else {
            Toast.makeText(mContext, ResourceHelper.getString(mContext, "zy_pay_account_no_exit"), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * @param payParams  支付对象信息
     * @param activity   上下文
     * @param rechargeLs 支付结果监听
     */
    @SuppressLint("NewApi")
    public static void pay(PayParams payParams, Context activity, ZYRechargeListener rechargeLs) {

        // Kept for getContextFromCPContext; other context types leave the earlier value in place.
        if (activity instanceof FragmentActivity) {
            fragmentActivityContext = (FragmentActivity) activity;
        }
        // In login mode with app details not loaded, account init is restarted with
        // sLoginCheckForPay set and this payment request ends here; rechargeLs gets no call on
        // this path.
        if (isLoginInit() && getApplicationContext() != null && !isAppDetailLoaded()) {
            sLoginCheckForPay = true;
            accountInit(getApplicationContext());
            return;
        }
        // Without a context or app details, for example pay before any init, the listener fails at
        // once with the init-not-finished message.
        if (getApplicationContext() == null || !isAppDetailLoaded()) {
            rechargeLs.fail(payParams, "初始化未完成");
            return;
        }
        // An anonymous account logs an analytics event and shows the upgrade dialog instead of
        // paying; the listener is not called.
        if (DroiAccount.checkAnonymAccount()) {
            DroiAccount.sendAppAnalyticData(ZYGameManager.getApplicationContext(),
                    "droi_pay_sdk_anonym_update", "droi_anonym_update_page");
            showDialog();
            return;
        }
        // Stored only after the guards above, so getZYRechargeListener returns it to whatever
        // reports the result of this payment.
        rechargeListener = rechargeLs;
        // Example: orderId "A1", propsName "Gem" and amount 0 give bError true, so the listener
        // fails with the bad-parameters message and no task starts.
        boolean bError = TextUtils.isEmpty(payParams.getOrderId()) || TextUtils.isEmpty(payParams.getPropsName()) || payParams.getAmount() <= 0;
        if (!bError) {
            PayOrderTask payTask = new PayOrderTask(activity, payParams, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                payTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                payTask.execute();
            }
        } else {
            rechargeLs.fail(payParams, "支付参数不正确");
        }
    }

    /**
     * Returns the FragmentActivity last passed to pay, or null if pay has not received one.
     */
    private static FragmentActivity getContextFromCPContext() {
        if (fragmentActivityContext != null) {
            return fragmentActivityContext;
        }
        return null;
    }

    public static void startRechargeActivity(PayParams payParams, String url,
                                              Context activity) {
        // FLAG_ACTIVITY_CLEAR_TOP reuses a RechargeActivity already in the task and finishes the
        // activities above it; the params travel as a Serializable extra beside the url.
        Intent intent = new Intent(activity, RechargeActivity.class);
        Bundle bundle = new Bundle();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("url",url);
        bundle.putSerializable("params", payParams);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static ZYRechargeListener getZYRechargeListener() {
        return rechargeListener;
    }

    /**
     * Drops the stored listener so later results are not delivered to a finished payment.
     */
    public static void cleanZYRechargeListener() {
        rechargeListener = null;
    }

    public static ZYInitListener getInitLisnter() {
        return initLisnter;
    }

    public static Handler getHandler(){
        return mHandler;
    }

    public static void onActivityResultCallBack(int requestCode,
                                                int resultCode, Intent data) {

        // Only REQ_INSTALL is handled, and it shows the cancel toast whatever resultCode is; every
        // other request code is ignored.
        switch (requestCode) {
            case REQ_INSTALL:
                Toast.makeText(sAppContext, "取消安装", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a custom toast near the top of the screen, offset by the zy_pay_wel_margintop
     * dimension; a null context shows nothing.
     */
    public static void showWelCom(Context activity) {
        if (activity == null){
            return ;
        }
        final View view = LayoutInflater.from(activity).inflate(ResourceHelper.getLayout(activity,"zy_pay_welcome_layout"),null);
        TextView txt = (TextView)view.findViewById(ResourceHelper.getId(activity,"zy_pay_wel_text_id"));
        String nickName = AccountManager.buildUserInfo().getNickName();
        // With an empty nick name the layout's own text stays in place instead of the formatted
        // welcome line.
        if (!TextUtils.isEmpty(nickName)){
            String desc = String.format(activity.getText(ResourceHelper.getString(activity,
                    "zy_pay_account_welcome")).toString(), nickName);
            txt.setText(desc);
        }
        Toast toast = new Toast(activity);
        toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, activity.getResources()
                .getDimensionPixelSize(ResourceHelper.getDimen(activity, "zy_pay_wel_margintop")));
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * 此方法在CP中对应的activity的configuration
     * change调用
     */
    public static void onConfigurationChanged(Context activity) {

        // Either missing piece ends the call early; when both exist the app info is only read and
        // no state is changed.
        if (getApplicationContext() == null) {
            return;
        }
        if (SdkConfig.getInstance().getAppInfo() == null) {
            return;
        }
        SdkConfig.getInstance().getAppInfo();
    }

    /**
     * Activity的ondestoy调用
     */
    public static void onDestroy(Context context) {
        // clearUrls and the local data clearing run before sAppContext is nulled, because
        // clearUrls skips its work once the context is gone.
        if ( getApplicationContext()!= null) {
            clearUrls();
            SdkConfig.getInstance().clearLocalData(getApplicationContext());
        }
        // The statics below go back to their declared defaults, so a later login or init rebuilds
        // the handler and listeners.
        ContextCleaner.clean(context);
        SDK_STAUTS = -1;
        SDK_INIT_TYPE = -1;
        initLisnter = null;
        mHandler = null;
        fragmentActivityContext = null;
        sAppContext = null;
        rechargeListener = null;
        initLisnter = null;
        sNeedFloatView = true;
        sLoginCheckForPay = false;
    }

    /**
     * 清除账号管理信息
     */
    public static void clearUrls() {
        // Does nothing without a context; otherwise token, secret, user id, pending info and user
        // name in SdkConfig are all set to null.
        if (ZYGameManager.getApplicationContext() != null) {
            SdkConfig sdkConfig = SdkConfig.getInstance();
            sdkConfig.setToken(null);
            sdkConfig.setSecret(null);
            sdkConfig.setUserId(null);
            sdkConfig.setPendingInfo(null);
            sdkConfig.setUsername(null);
        }
    }

    /**
     * @param activity 接入CP
     * @param payChannel 支付渠道
     * @param accessToken 渠道校验的access_token
     * @param loginCheckListener 返回结果
     */
    public static void loginCheck( Activity activity, int payChannel, String accessToken, IZYLoginCheckListener loginCheckListener) {
        // An empty or null token fails at once with code "-2" and leaves the previously stored
        // listener unchanged.
        if (TextUtils.isEmpty(accessToken)) {
            loginCheckListener.checkResult("-2","accessToken is NULL");
            return;
        }
        // Stored before the task starts so the result can be read back through
        // getLoginCheckListener.
        sLoginCheckListener = loginCheckListener;
        LoginCheckTask mAsyncTask = new LoginCheckTask(activity,payChannel, accessToken);
        // The test is strict, so on API 11 itself the execute() branch is taken.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            mAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            mAsyncTask.execute();
        }
    }

    public static IZYLoginCheckListener getLoginCheckListener(){
      return   sLoginCheckListener;
    }

    /**
     * Creates the handler only once; later calls keep the existing one until onDestroy nulls it.
     */
    public static void initHandler(){
        if (mHandler != null){
            return;
        }
        mHandler = new ZYMessageHandler();
    }

}
