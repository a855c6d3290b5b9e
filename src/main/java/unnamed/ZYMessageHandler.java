package unnamed;

import android.os.Handler;
import android.os.Message;

import com.droi.sdk.account.DroiAccount;
import com.eltavo.pay.sdk.ZYGameManager;
import com.eltavo.pay.sdk.listener.ZYRechargeListener;

/**
 * Dispatches by msg.what; for ACCOUNT_APK_INSTALL and ACCOUNT_BIND_PHONE, arg1 selects the user's
 * choice. Most branches record an operation code before acting.
 */
public class ZYMessageHandler extends Handler {

    /**
     * A no-argument Handler binds to the looper of the thread that constructs it, and these
     * callbacks run on that thread.
     */
    public ZYMessageHandler(){
        super();
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case ZYGameManager.ACCOUNT_APK_INSTALL: // 安装账号插件
            switch (msg.arg1) {
            case 1: // 安装
                OperationDao.getInstance(ZYGameManager.sAppContext).record("001", "");
                AccountApkInstaller.installApk(ZYGameManager.sAppContext);
                break;
            case 2: // 取消
                OperationDao.getInstance(ZYGameManager.sAppContext).record("002", "");
                ZYGameManager.initFailed("安装示例账号插件失败!");
                break;
            default:
                break;
            }
            break;
        case ZYGameManager.ACCOUNT_HAS_LOGIN: // 回调登录成功
            OperationDao.getInstance(ZYGameManager.sAppContext).record("016", "");
            if (ZYGameManager.sZyLoginListener != null) {
                // Unlike LoginSuccessListener, this path leaves SDK_STAUTS unchanged.
                ZYGameManager.sZyLoginListener.login();
            }
            break;
        case ZYGameManager.ACCOUNT_LOGIN_CANCEL: // 取消登录回调
            OperationDao.getInstance(ZYGameManager.sAppContext).record("004", "");
            ZYGameManager.initFailed("取消登录");
            break;
        case ZYGameManager.ACCOUNT_LOGOUT: // 注销
            ZYGameManager.accountLogout();
            DroiAccount.sendAppAnalyticData(ZYGameManager.getApplicationContext(), "droi_pay_sdk_center", "droi_center_logout_click");
            // Local context cleanup comes last, after logout and the analytics event.
            ContextCleaner.clean(ZYGameManager.getApplicationContext());
            break;
            
        case ZYGameManager.ACCOUNT_BIND_PHONE: // 绑定手机
            switch (msg.arg1) {
            case 1: // 确认
                OperationDao.getInstance(ZYGameManager.sAppContext).record("007", "");
                break;
            case 2: // 取消绑定
                OperationDao.getInstance(ZYGameManager.sAppContext).record("008", "");
                ZYRechargeListener zyRechargeListener = ZYGameManager.getZYRechargeListener();
                if(zyRechargeListener != null) {
                	// Cancelling the bind reports a recharge failure with a null first argument.
                	zyRechargeListener.fail(null, "取消绑定");
                }
                break;
            default:
                break;
            }
            break;
        default:
            break;
        }
    }
    
}
