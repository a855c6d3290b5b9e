/*
 * Keeps the OK button enabled only while the phone, code and password fields all hold text, and
 * checks again after every edit; the two earlier TextWatcher hooks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.eltavo.pay.sdk.RechargeActivity;

/**
 * Enables the OK button only while phone, code and password all hold text.
 */
public class PasswordInputWatcher implements TextWatcher {
	final RechargeActivity activity;

	public PasswordInputWatcher(RechargeActivity activity) {
		this.activity = activity;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		// It reads all three fields instead of s, so one instance gives the same answer whichever
		// field changed.
		activity.btnOk.setEnabled(!TextUtils.isEmpty(activity.etPhoneNumber.getText())
				&& !TextUtils.isEmpty(activity.etCode.getText())
				&& !TextUtils.isEmpty(activity.etPassword.getText()));
	}
}
