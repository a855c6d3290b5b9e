package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.eltavo.pay.sdk.ZYGameManager;

/**
 * Checks the account plug-in status off the UI thread and acts on the result on the UI thread.
 */
public class InstallCheckTask extends AsyncTask<Void, Integer, Integer> {
    
    private Context context;
    
    public InstallCheckTask(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return AccountApkInstaller.checkStatus(context);
    }
    
    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        // 0 continues account init, 1 offers install, 2 fails init, and 3 offers an upgrade. Any
        // other code is ignored.
        switch (result) {
        case AccountApkInstaller.INSTALLED: // 安装完成
            ZYGameManager.accountInit(context);
            break;
        case AccountApkInstaller.NEED_INSTALL: // 安装
            // Install and upgrade build the same dialog with the same handler and message
            // ACCOUNT_APK_INSTALL; only the tip text and button label differ.
            ZYGameManager.mAccountDialog = new PayAccountDialog(context, ResourceHelper.getStyleId(context, "AccountDialog"), ZYGameManager.mHandler, ZYGameManager.ACCOUNT_APK_INSTALL, context.getResources().getString(ResourceHelper.getStringId(context, "zy_pay_account_install_tip")), context.getResources().getString(ResourceHelper.getStringId(context, "zy_pay_install_tip")), context.getResources().getString(ResourceHelper.getStringId(context, "zy_pay_install")));
            ZYGameManager.mAccountDialog.show();
            break;
        case AccountApkInstaller.FAILED: // 失败
            ZYGameManager.initFailed("安装示例帐号插件失败");
            break;
        case AccountApkInstaller.NEED_UPGRADE: // 升级
            ZYGameManager.mAccountDialog = new PayAccountDialog(context, ResourceHelper.getStyleId(context, "AccountDialog"), ZYGameManager.mHandler, ZYGameManager.ACCOUNT_APK_INSTALL, context.getResources().getString(ResourceHelper.getStringId(context, "zy_pay_account_update_tip")), context.getResources().getString(ResourceHelper.getStringId(context, "zy_pay_install_tip")), context.getResources().getString(ResourceHelper.getStringId(context, "zy_update")));
            ZYGameManager.mAccountDialog.show();
            break;
        default:
            break;
        }
    }

}
