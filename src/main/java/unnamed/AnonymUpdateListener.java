package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.droi.sdk.account.DroiAccount;
import com.eltavo.pay.sdk.ZYGameManager;

public class AnonymUpdateListener implements OnClickListener {

    private final Dialog dialog;

    public AnonymUpdateListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DroiAccount.sendAppAnalyticData(ZYGameManager.getApplicationContext(), "droi_pay_sdk_anonym_update", "droi_anonym_dialog_update");
        dialog.dismiss();
        // sAppContext must hold an Activity for this cast to succeed. The dialog is already
        // dismissed when binding starts.
        DroiAccount.bindMobileForAnonymAccount((Activity)ZYGameManager.sAppContext, new AnonymBindCallback(this));
    }
    
}
