package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.droi.sdk.account.DroiAccount;
import com.eltavo.pay.sdk.ZYGameManager;

/**
 * Cancel button of the anonymous account upgrade dialog. It logs an analytics event, then closes
 * the dialog.
 */
public class AnonymCancelListener implements OnClickListener {

    private final Dialog dialog;

    public AnonymCancelListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DroiAccount.sendAppAnalyticData(ZYGameManager.getApplicationContext(), "droi_pay_sdk_anonym_update", "droi_anonym_dialog_cancel");
        dialog.dismiss();
    }

}
