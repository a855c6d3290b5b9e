/*
 * Requests a recharge token in the background when connected, then passes it to processResult with
 * null pay parameters. On failure it shows a toast and closes the data connection.
 */
package unnamed;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.eltavo.pay.sdk.utils.NetworkUtils;

public class RequestRechargeTask extends PayState {
	private Context context;
	private RechargeTokenResponse result;
	
	public RequestRechargeTask(Context context) {
		super(context,context.getString(ResourceHelper.getStringId(context,"request_recharge")));
		this.context = context;
	}

	@Override
	protected Void doInBackground(Void... params) {
		super.doInBackground(params);
		// connected is read after the base call. When it is false no request is sent and result
		// stays null.
		if(connected)
		  result = PayApi.requestRecharge();
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		
		if(this.result != null && this.result.getResultCode() == ResultCode2.SUCCESS){
			processResult(null, this.result.getToken(), context);
		}else if(this.result!=null&& this.result.getResultCode() == ResultCode2.SYSTEM_LOGIN_TOKEN_AUTH_TOKEN_INVALID_OR_EXPIRED){
			Toast.makeText(context, "请求充值出错，请重启游戏", Toast.LENGTH_SHORT).show();
			NetworkUtils.closeGprs(context);
		}
		else {
			// Any other result code shows its message in a toast and also logs it; no result (no
			// network) shows the network failure.
			String message = this.result == null ? context.getString(ResourceHelper.getStringId(context,"net_work_fail")) : this.result.getResultCode().message;
			Toast.makeText(context,message, Toast.LENGTH_SHORT).show();
			Log.e("result", message);
			NetworkUtils.closeGprs(context);
		}
	}
}
