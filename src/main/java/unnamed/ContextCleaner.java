/*
 * Dismisses ZYGameManager's shared account dialog if it is still showing. It always clears the
 * static reference, so later calls see no dialog.
 */
package unnamed;

import android.content.Context;

import com.eltavo.pay.sdk.ZYGameManager;

/**
 * 清理 SDK 留在界面上的东西：关掉还开着的账号对话框
 */
public class ContextCleaner {

    public static void clean(Context context) {
        if (ZYGameManager.mAccountDialog != null && ZYGameManager.mAccountDialog.isShowing()) {
            ZYGameManager.mAccountDialog.dismiss();
        }
        ZYGameManager.mAccountDialog = null;
    }
}
