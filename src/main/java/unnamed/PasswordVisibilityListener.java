/*
 * Click handler that toggles the password field between plain and masked text and swaps the icon
 * to match. The state lives in the activity's isSee flag, so the activity's starting value decides
 * what the first click does: false means the first click reveals the password.
 */
package unnamed;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.eltavo.pay.sdk.RechargeActivity;

public class PasswordVisibilityListener implements OnClickListener {
	final RechargeActivity activity;
	private final ImageView visibilityIcon;

	public PasswordVisibilityListener(RechargeActivity activity,
			ImageView visibilityIcon) {
		this.activity = activity;
		this.visibilityIcon = visibilityIcon;
	}

	public void onClick(View v) {
		if (!this.activity.isSee) {
			this.activity.isSee = true;
			// The icon is looked up by resource name each time the field is toggled.
			this.visibilityIcon.setBackgroundResource(ResourceHelper
					.getResourceId(this.activity, "droi_icon_on"));
			this.activity.etPassword
					.setTransformationMethod(HideReturnsTransformationMethod
							.getInstance());
		} else {
			this.activity.isSee = false;
			this.visibilityIcon.setBackgroundResource(ResourceHelper
					.getResourceId(this.activity, "droi_icon_off"));
			this.activity.etPassword
					.setTransformationMethod(PasswordTransformationMethod
							.getInstance());
		}
	}
}
