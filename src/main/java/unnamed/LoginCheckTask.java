/*
 * Runs PayApi.channelAuth off the main thread, passing the pay channel as text and the channel's
 * access token. Back on the main thread, a SUCCESS result sets the SDK status to LOGIN_INIT. The
 * code number and message are then passed as text to the check listener held in ZYGameManager.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

import com.eltavo.pay.sdk.ZYGameManager;
import com.eltavo.pay.sdk.listener.IZYLoginCheckListener;

/**
 * 渠道登录校验：成功时应答保存 AppDetail，返回码和信息交给校验监听
 */
public class LoginCheckTask extends AsyncTask<Void, Void, SessionResponse> {
    private final Activity activity;
    private final int payChannel;
    private final String accessToken;

    public LoginCheckTask(Activity activity, int payChannel, String accessToken) {
        this.activity = activity;
        this.payChannel = payChannel;
        this.accessToken = accessToken;
    }

    @Override
    protected SessionResponse doInBackground(Void... params) {
        return PayApi.channelAuth(activity, String.valueOf(payChannel), accessToken);
    }

    @Override
    protected void onPostExecute(SessionResponse result) {
        ResultCode2 code = result.getResultCode();
        if (code == ResultCode2.SUCCESS) {
            ZYGameManager.SDK_STAUTS = ZYGameManager.LOGIN_INIT;
        }
        // The listener is read from ZYGameManager when the task finishes, not when it starts; if
        // none is set, the result is dropped.
        IZYLoginCheckListener listener = ZYGameManager.getLoginCheckListener();
        if (listener != null) {
            listener.checkResult(String.valueOf(code.code), code.message);
        }
    }
}
