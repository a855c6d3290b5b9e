/*
 * Queries the balance for an order in the background, then either reports failure to the recharge
 * listener or shows a confirmation dialog. The dialog's buttons get CancelPayListener and
 * ConfirmPayListener, which read this task's package-private payParams, context and balanceResult
 * and store the next PayOrderTask or RechargeTask back into it. The dialog is built only after a
 * successful query, so balanceResult is always set by the time the listeners read it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eltavo.pay.sdk.ZYGameManager;
import com.eltavo.pay.sdk.entity.PayParams;
import com.eltavo.pay.sdk.listener.ZYRechargeListener;
import com.eltavo.pay.sdk.utils.NetworkUtils;

public class PayConfirmTask extends PayState {
	
	private String orderId;
	PayParams payParams;
	
	BalanceResponse balanceResult = null;
	Context context;
	PayOrderTask payTask;
	RechargeTask rechargeTask;
	
	public PayConfirmTask(Context context,String orderId,PayParams payParams) {
		super(context,context.getString(ResourceHelper.getStringId(context,"query_account_balance")));
		this.context = context;
		this.orderId = orderId;
		this.payParams = payParams;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		super.doInBackground(params);
		// connected is read after the base call. When it is false no query is sent and
		// balanceResult stays null.
		if(connected)
			balanceResult = PayApi.queryBalance(orderId);
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		
		ZYRechargeListener listener = ZYGameManager.getZYRechargeListener();
		// With no connection, failure is reported with the net_work_fail string and the method
		// returns early, without closing the data connection.
		if (!connected) {
		  if (listener != null) {
			listener.fail(payParams, context.getString(ResourceHelper.getStringId(context,"net_work_fail")));
		  }
		  
		  return;
        }
		
		// A reply with any code other than SUCCESS passes that code's message to the listener and
		// closes the data connection.
		if(balanceResult!=null&&balanceResult.getResultCode()==ResultCode2.SUCCESS){
			buildConfirmDialog().show();
		}else {
			if (listener != null) {
			  listener.fail(payParams, balanceResult.getResultCode().message);
			}
			
			NetworkUtils.closeGprs(context);
		}
	}
	
	 private  Dialog buildConfirmDialog(){
	        // Back presses and outside touches can't close the dialog, so the user has to pick one
	        // of its two buttons.
	        final Dialog dialog=new Dialog(context,ResourceHelper.getStyleId(context,"zhuoyi_dialog"));
	        View layout = LayoutInflater.from(context).inflate(ResourceHelper.getLayoutId(context,"zy_pay_dialog_layout"), null);
	        dialog.setContentView(layout);
	        dialog.setCanceledOnTouchOutside(false);
	        dialog.setCancelable(false);
	        TextView zy_pay_dialog_cancel =  (TextView) layout.findViewById(ResourceHelper.getViewId(context,"zy_pay_dialog_cancel"));
	        TextView zy_pay_content_goodname= (TextView) layout.findViewById(ResourceHelper.getViewId(context,"zy_pay_content_goodname"));
	        TextView zy_pay_content_amount=  (TextView) layout.findViewById(ResourceHelper.getViewId(context,"zy_pay_content_amount"));
	        TextView zy_pay_content_balance= (TextView) layout.findViewById(ResourceHelper.getViewId(context, "zy_pay_content_balance"));
	        TextView zy_pay_dialog_imagebtn= (TextView) layout.findViewById(ResourceHelper.getViewId(context,"zy_pay_dialog_imagebtn_id"));
	        // The amount and balance are shown in float form, for example "6.0".
	        float amount = payParams.getAmount();
	        zy_pay_content_goodname.setText(payParams.getPropsName());
	        zy_pay_content_amount.setText(amount+"");
	        float balance = balanceResult.getOfficePresent();
	        zy_pay_content_balance.setText(balance+"");

	        // True when the present balance covers the amount. A balance of 10.0 against 6.0 gives
	        // true and 5.0 against 6.0 gives false; equal values count as enough.
	        boolean hasEnoughBalance=!(balance<amount);
	        
			// The button label follows the same comparison: a short balance shows the recharge-pay
			// string, otherwise the confirm-pay string.
			if (balance < amount) {
				zy_pay_dialog_imagebtn.setText(ResourceHelper.getStringId(context, "zy_recharge_pay"));
			} else {
				zy_pay_dialog_imagebtn.setText(ResourceHelper.getStringId(context, "zy_confirm_pay"));
			}
			
			zy_pay_dialog_cancel.setOnClickListener(new CancelPayListener(this,dialog));
			zy_pay_dialog_imagebtn.setOnClickListener(new ConfirmPayListener(this,hasEnoughBalance,dialog));
	        return dialog;
	    }

}
