/*
 * Serves first as the DroiCallback and then as the AsyncTask. An OK Droi result starts it on the
 * thread pool; a result that is not OK ends the flow with no callback. doInBackground calls
 * PayApi.openIdLogin. On success the listener gets buildUserInfo; on failure the result's message
 * goes to initFailed.
 */
package unnamed;

import android.os.AsyncTask;

import com.droi.sdk.DroiCallback;
import com.droi.sdk.DroiError;
import com.eltavo.pay.sdk.ZYGameManager;

/**
 * Droi 账号登录成功后，用它的 open id 登录支付服务器：成功时回调登录，失败时初始化失败
 */
public class OpenIdLoginTask extends AsyncTask<Void, Void, SessionResponse> implements DroiCallback {
    private final UserInfoListener listener;

    public OpenIdLoginTask(UserInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void result(Object result, DroiError error) {
        if (error.isOk()) {
            // An AsyncTask can be executed only once, so each login needs a new OpenIdLoginTask,
            // as AccountManager.initSdk creates.
            executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    protected SessionResponse doInBackground(Void... params) {
        return PayApi.openIdLogin();
    }

    @Override
    protected void onPostExecute(SessionResponse result) {
        if (result.getResultCode() == ResultCode2.SUCCESS) {
            listener.onUserLogin(AccountManager.buildUserInfo());
        } else {
            ZYGameManager.initFailed(result.getResultCode().message);
        }
    }
}
