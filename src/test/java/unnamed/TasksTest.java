/*
 * Robolectric tests that run the SDK's background tasks against the shared base's local pay
 * server: pay confirmation, recharge and strategy page requests, the account plugin install check
 * and operation upload. Each test checks the dialogs, started activities, toasts, listener events
 * and server records a task leaves behind. loginAndListen gives a signed-in player with a listener
 * and an empty event list, confirmDialog runs PayConfirmTask and returns the dialog it shows, and
 * view finds that dialog's text views by resource name. Every execute() is followed by idle()
 * before anything is asserted. The shadow activity's started intents are read in order, and each
 * getNextStartedActivity call consumes one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.droi.sdk.account.DroiAccount;
import com.eltavo.pay.sdk.ZYGameManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TasksTest extends SdkTestBase {

    /** Logs in with a phone and registers the recharge listener, as pay() does. */
    private void loginAndListen() {
        login("13800138000");
        ZYGameManager.pay(params("", "gems", 1f), game, listener);
        // Whatever pay() reported for the empty order id is dropped, so assertions on events see
        // only what each test's own steps add.
        events.clear();
    }

    /**
     * Runs PayConfirmTask for the order with goods name "60 gems", lets it finish with idle(), and
     * returns the newest dialog, which the tests treat as the confirm dialog. Callers that pass an
     * empty orderId ignore the return value and check the events instead.
     */
    private Dialog confirmDialog(String orderId, float amount) {
        new PayConfirmTask(game, orderId, params(orderId, "60 gems", amount)).execute();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Resolves the id name with ResourceHelper against the game activity and casts the view to
     * TextView, so it also serves the buttons whose label and click the tests need. An id that
     * names any other kind of view throws ClassCastException.
     */
    private TextView view(Dialog dialog, String id) {
        return (TextView) dialog.findViewById(ResourceHelper.getId(game, id));
    }

    /**
     * A present balance of 6 covers the 6.0 price, so the dialog offers direct payment. Paying
     * reports success for the game's order id and leaves the server order with status 1.
     * Cancelling a second dialog then appends the cancel failure.
     */
    @Test
    public void confirmDialogPaysFromBalanceWhenItCoversTheAmount() {
        loginAndListen();
        int uid = ZYGameManager.getAppDetail().getUid();
        // Equal balance and price must count as covering: 6 >= 6 selects the pay-from-balance
        // button checked below.
        server.setPresentBalance(uid, 6f);
        Dialog dialog = confirmDialog("g-2", 6f);
        assertEquals("60 gems", view(dialog, "zy_pay_content_goodname").getText().toString());
        // The balance is shown as the float's text, so 6f reads "6.0".
        assertEquals("6.0", view(dialog, "zy_pay_content_balance").getText().toString());
        assertEquals("确认支付", view(dialog, "zy_pay_dialog_imagebtn_id").getText().toString());
        view(dialog, "zy_pay_dialog_imagebtn_id").performClick();
        idle();
        assertEquals(Collections.singletonList("success:g-2"), events);
        // The order the click created is the newest one on the server, and status 1 marks it as
        // paid.
        assertEquals(1, server.lastOrder().optInt("status"));

        // No idle() comes between this cancel click and the assertion, so the cancel failure must
        // reach the listener straight from the click.
        view(confirmDialog("g-3", 6f), "zy_pay_dialog_cancel").performClick();
        assertEquals(Arrays.asList("success:g-2", "fail:用户取消支付"), events);
    }

    /**
     * With 5 of 6 in the balance the dialog switches to a recharge button. The order it places
     * asks only for the missing part, books the balance as office_present, and opens the pay page
     * for that order's token.
     */
    @Test
    public void confirmDialogOrdersTheRestWhenBalanceIsShort() {
        loginAndListen();
        server.setPresentBalance(ZYGameManager.getAppDetail().getUid(), 5f);
        Dialog dialog = confirmDialog("g-4", 6f);
        assertEquals("充值支付", view(dialog, "zy_pay_dialog_imagebtn_id").getText().toString());
        // The longer label must still fit on one line.
        assertEquals(1, view(dialog, "zy_pay_dialog_imagebtn_id").getLineCount());
        view(dialog, "zy_pay_dialog_imagebtn_id").performClick();
        idle();
        JSONObject order = server.lastOrder();
        // Worked numbers: the price of 6 minus the balance of 5 gives an amount of 1.0, and the
        // whole balance of 5 goes into office_present.
        assertEquals(1.0, order.optDouble("amount"), 0.001);
        assertEquals(5.0, order.optDouble("office_present"), 0.001);
        assertEquals("http://127.0.0.1:8990/pay?token=" + order.optString("token"),
                shadowOf(game).getNextStartedActivity().getStringExtra("url"));

        // An empty order id fails with 接口参数出错 (interface parameter error). The list holds only
        // this failure, which also shows that the recharge path above reported nothing to the
        // listener.
        confirmDialog("", 6f);
        assertEquals(Collections.singletonList("fail:接口参数出错。"), events);
    }

    /**
     * Both page requests open a page that carries a session token. Once the server forgets its
     * sessions, each request fails with its own toast and starts nothing. With no active network,
     * both fail with the same network toast.
     */
    @Test
    public void rechargeAndStrategyTasksOpenTheirPages() {
        login(null);
        new RequestRechargeTask(game).execute();
        idle();
        // The recharge URL must carry the same token that the login stored in the app detail.
        assertEquals("http://127.0.0.1:8990/recharge?token=" + ZYGameManager.getAppDetail().getToken(),
                shadowOf(game).getNextStartedActivity().getStringExtra("url"));
        new RequestStrategyTask(game, "s-1").execute();
        idle();
        assertTrue(shadowOf(game).getNextStartedActivity().getStringExtra("url").startsWith("http://127.0.0.1:8990/strategy?token="));

        // From here on the server knows no session, so requests made with the stored credentials
        // are refused.
        server.expireSessions();
        new RequestRechargeTask(game).execute();
        idle();
        assertEquals("请求充值出错，请重启游戏", ShadowToast.getTextOfLatestToast());
        new RequestStrategyTask(game, "s-1").execute();
        idle();
        assertEquals("请求攻略出错，请重启游戏", ShadowToast.getTextOfLatestToast());
        // Both earlier intents were already consumed by getNextStartedActivity, so null here means
        // neither refused request opened a page.
        assertEquals(null, shadowOf(game).getNextStartedActivity());

        // A null active network makes the device look offline to ConnectivityManager, and both
        // tasks must then answer with the network toast.
        shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        new RequestRechargeTask(game).execute();
        idle();
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
        new RequestStrategyTask(game, "s-1").execute();
        idle();
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Registers a package under the account plugin's package name, with the given versionCode, in
     * Robolectric's package manager, so that InstallCheckTask finds the plugin installed.
     */
    private void installAccountPlugin(int versionCode) {
        PackageInfo plugin = new PackageInfo();
        plugin.packageName = AccountApkInstaller.ACCOUNT_PACKAGE;
        plugin.versionCode = versionCode;
        shadowOf(game.getPackageManager()).installPackage(plugin);
    }

    /**
     * The install check runs three times. With no plugin it offers 安装 (install), and confirming
     * starts a view intent for a result with REQ_INSTALL. With version 1 it offers 升级 (upgrade),
     * and cancelling reports an init failure. At MIN_VERSION_CODE it asks nothing and the account
     * ends up signed in.
     */
    @Test
    public void installCheckOffersInstallOrUpgradeOrGoesOn() {
        ZYGameManager.init(game, listener);
        new InstallCheckTask(game).execute();
        idle();
        // The task keeps its dialog in the static ZYGameManager.mAccountDialog, so the test reads
        // the dialog from there.
        Dialog install = ZYGameManager.mAccountDialog;
        assertEquals("安装", view(install, "zy_account_confirm").getText().toString());
        view(install, "zy_account_confirm").performClick();
        idle();
        ShadowActivity.IntentForResult installer = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, installer.intent.getAction());
        assertEquals(ZYGameManager.REQ_INSTALL, installer.requestCode);

        // Version 1 must be below MIN_VERSION_CODE for the upgrade offer asserted next.
        installAccountPlugin(1);
        new InstallCheckTask(game).execute();
        idle();
        assertEquals("升级", view(ZYGameManager.mAccountDialog, "zy_account_confirm").getText().toString());
        view(ZYGameManager.mAccountDialog, "zy_account_cancel").performClick();
        idle();
        assertEquals(Collections.singletonList("iniFail:安装示例账号插件失败!"), events);
        // Only containsAll is checked, so other operation ids may have been uploaded alongside 001
        // and 002.
        assertTrue(server.operations().containsAll(Arrays.asList("001", "002")));

        // A plugin at exactly MIN_VERSION_CODE counts as current, so no dialog is expected.
        installAccountPlugin(AccountApkInstaller.MIN_VERSION_CODE);
        new InstallCheckTask(game).execute();
        idle();
        // DroiAccount's token is empty until a sign-in, so a non-empty one shows that the check
        // went on to sign in.
        assertFalse(DroiAccount.getOpenIdToken()[1].isEmpty());
    }

    /**
     * Twelve operations are queued and one more is recorded. After idle() the server must hold all
     * thirteen, in order, as the last ones it received, and nothing may be left pending locally.
     */
    @Test
    public void operationsUploadInBatchesUntilNoneAreLeft() {
        ZYGameManager.init(game, listener);
        OperationDao dao = OperationDao.getInstance(game);
        // %03d pads to three digits, giving the ids "100" to "111".
        for (int i = 0; i < 12; i++) {
            dao.addOperation(String.format("%03d", 100 + i), "");
        }
        // The test relies on this record() call, followed by idle(), to upload everything queued
        // before it.
        dao.record("112", "test");
        idle();
        List<String> uploaded = server.operations();
        // Only the last 13 are compared, because the server may already hold operations uploaded
        // during init.
        assertEquals(Arrays.asList("100", "101", "102", "103", "104", "105", "106", "107", "108", "109", "110", "111", "112"),
                uploaded.subList(uploaded.size() - 13, uploaded.size()));
        assertFalse(dao.hasPending());
        // 13 is the 12 added operations plus the one recorded.
        assertEquals(13, dao.getLastOpId());
    }
}
