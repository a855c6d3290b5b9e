/*
 * Requests a strategy token for strategyId in the background when connected. It then hands the
 * token to processResult, or shows a toast and closes the data connection, branching in the same
 * order as the recharge request task.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.eltavo.pay.sdk.utils.NetworkUtils;

public class RequestStrategyTask extends PayState{
	private Context context;
    private String strategyId;
	private StrategyTokenResponse result;
	 
	public RequestStrategyTask(Context context,String strategyId) {
		super(context,context.getString(ResourceHelper.getStringId(context,"request_strategy"))) ;
		this.context = context;
        this.strategyId = strategyId;
	}

	@Override
	protected Void doInBackground(Void... params) {
		super.doInBackground(params);
		// connected is read after the base call. When it is false no request is sent and result
		// stays null.
		if(connected)
		result = PayApi.requestStrategy(context,strategyId);
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if(this.result != null && this.result.getResultCode() == ResultCode2.SUCCESS) {
			// Uses the token-and-context form of processResult, which takes no pay parameters.
			processResult(this.result.getToken(), context);
		}else if(this.result!=null&& this.result.getResultCode() == ResultCode2.SYSTEM_LOGIN_TOKEN_AUTH_TOKEN_INVALID_OR_EXPIRED){
			Toast.makeText(context, "请求攻略出错，请重启游戏", Toast.LENGTH_SHORT).show();
			NetworkUtils.closeGprs(context);
		}
		else {
			// Other result codes show the server message, and no result (no network) the network
			// failure. Each failure path closes the data connection.
			String message = this.result == null ? context.getString(ResourceHelper.getStringId(context,"net_work_fail")) : this.result.getResultCode().message;
			Toast.makeText(context,message, Toast.LENGTH_SHORT).show();
			NetworkUtils.closeGprs(context);
		}	
	}
}
