/*
 * Click handler for the send-code button that checks the phone number field. Only when the number
 * is non-empty and passes InputValidator.isValidPhone does it start an SMS countdown timer on that
 * button.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.eltavo.pay.sdk.RechargeActivity;

public class SendCodeClickListener implements OnClickListener {
	final RechargeActivity activity;

	public SendCodeClickListener(RechargeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		String phone = this.activity.etPhoneNumber.getText().toString();
		// Empty is tested first, so a blank field gets the empty-number toast, not the invalid
		// one; neither toast starts a timer.
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(this.activity.getApplicationContext(),
					"手机号码不能为空", Toast.LENGTH_SHORT).show();
		} else if (!InputValidator.isValidPhone(phone)) {
			Toast.makeText(this.activity.getApplicationContext(),
					"手机号码不正确", Toast.LENGTH_SHORT).show();
		} else if (!TextUtils.isEmpty(phone)
				&& InputValidator.isValidPhone(phone)) {
			// 60 second countdown on the code button, ticking every second
			SmsCountdownTimer timer = new SmsCountdownTimer(
					this.activity.btnCode, 60000L, 1000L);
			timer.start();
		}
	}
}
