package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.droi.sdk.account.DroiAccount;
import com.eltavo.pay.sdk.ZYGameManager;

/**
 * Closes the bind-finished dialog after logging the bind success analytics event.
 */
public class BindSuccessListener implements OnClickListener {

    private final Dialog dialog;

    public BindSuccessListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DroiAccount.sendAppAnalyticData(ZYGameManager.getApplicationContext(), "droi_pay_sdk_bind_phone", "droi_anonym_bind_success");
        dialog.dismiss();
    }

}
