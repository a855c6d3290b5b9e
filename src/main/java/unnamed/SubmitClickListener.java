/*
 * Click handler for the submit button that checks the phone, password and code fields with
 * InputValidator. When any check fails it shows one toast, for the first failing field in the
 * order phone, password, code. Each field has an empty message and an invalid-format message.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import com.eltavo.pay.sdk.RechargeActivity;

public class SubmitClickListener implements OnClickListener {
	final RechargeActivity activity;

	public SubmitClickListener(RechargeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		String password = this.activity.etPassword.getText().toString();
		String code = this.activity.etCode.getText().toString();
		String phone = this.activity.etPhoneNumber.getText().toString();
		if ((!InputValidator.isValidPassword(password))
				|| (!InputValidator.isValidCode(code))
				|| (!InputValidator.isValidPhone(phone))) {
			// Only the first matching branch runs: with an empty phone and an invalid password,
			// the user sees just the empty-phone toast.
			if (TextUtils.isEmpty(phone))
				Toast.makeText(this.activity.getApplicationContext(),
						"手机号不能为空", Toast.LENGTH_SHORT).show();
			else if ((!TextUtils.isEmpty(phone))
					&& (!InputValidator.isValidPhone(phone)))
				Toast.makeText(this.activity.getApplicationContext(),
						"手机号不正确", Toast.LENGTH_SHORT).show();
			else if (TextUtils.isEmpty(password))
				Toast.makeText(this.activity.getApplicationContext(),
						"密码不能为空", Toast.LENGTH_SHORT).show();
			else if ((!TextUtils.isEmpty(password))
					&& (!InputValidator.isValidPassword(password)))
				Toast.makeText(this.activity.getApplicationContext(),
						"密码为6—16位字母或数字", Toast.LENGTH_SHORT).show();
			else if (TextUtils.isEmpty(code))
				Toast.makeText(this.activity.getApplicationContext(),
						"验证码不能为空", Toast.LENGTH_SHORT).show();
			else if ((!TextUtils.isEmpty(code))
					&& (!InputValidator.isValidCode(code)))
				Toast.makeText(this.activity.getApplicationContext(),
						"验证码有误", Toast.LENGTH_SHORT).show();
		}
	}
}
