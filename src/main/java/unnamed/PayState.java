/*
 * A subclass calls super in each step, as RechargeTask does: the progress dialog shows before the
 * background work, connected is set during it, and the dialog is dismissed after it. processResult
 * then opens the page. The three static flags are read by the recharge page and all reset to true
 * each time a page opens.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.eltavo.pay.sdk.ZYGameManager;
import com.eltavo.pay.sdk.entity.PayParams;
import com.eltavo.pay.sdk.utils.NetworkUtils;

/**
 * 支付任务的基类：运行时显示进度文字，后台先看网络是否可用，结果出来后打开支付服务器上的页面
 */
public class PayState extends AsyncTask<Void, Void, Void> {
    public static boolean inPayment = false;
    public static boolean canGoBack = true;
    public static boolean allowWebBack = true;

    private final Context context;
    private final String progressText;
    private ProgressDialog progressDialog;
    protected boolean connected;

    public PayState(Context context, String progressText) {
        this.context = context;
        this.progressText = progressText;
    }

    @Override
    protected void onPreExecute() {
        // The dialog is indeterminate and not cancelable, so the user cannot close it before
        // onPostExecute.
        progressDialog = ProgressDialog.show(context, null, progressText, true, false);
    }

    @Override
    protected Void doInBackground(Void... params) {
        connected = NetworkUtils.isNetworkAvailable(context);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 打开支付页面；params 为 null 时是单纯充值
     */
    protected void processResult(PayParams params, String token, Context context) {
        // The server URL and page are joined with no separator, so the meta-data value must end in
        // one. For example, a base ending in / with token t gives base + pay?token=t.
        openPage(params, (params == null ? "recharge" : "pay") + "?token=" + token, context);
    }

    /**
     * 打开攻略页面
     */
    protected void processResult(String token, Context context) {
        openPage(null, "strategy?token=" + token, context);
    }

    private void openPage(PayParams params, String page, Context context) {
        inPayment = true;
        canGoBack = true;
        allowWebBack = true;
        ZYGameManager.startRechargeActivity(params, PayApi.getServerUrl() + page, context);
    }
}
