/*
 * Robolectric tests of ZYGameManager's static entry points, from init and login through
 * loginCheck, pay, logout, account broadcasts and the welcome, upgrade and bind-phone dialogs, to
 * onDestroy. Each test drives the manager with the shared base's helpers and with DroiAccount's
 * test hooks, which act out what a person types or taps. It then calls idle() and checks the
 * listener's events (recorded as "kind:detail" strings), the static flags and dialogs the manager
 * exposes, and what the local pay server recorded. Because the manager's state is static, several
 * tests first call init or onDestroy to reach the state they need.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.droi.sdk.account.DroiAccount;
import com.droi.sdk.analytics.DroiAnalytics;
import com.droi.sdk.core.Core;
import com.eltavo.pay.sdk.RechargeActivity;
import com.eltavo.pay.sdk.ZYGameManager;
import com.eltavo.pay.sdk.entity.PayParams;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

public class ZYGameManagerTest extends SdkTestBase {

    /**
     * This test calls nothing itself, so it checks what the shared setup left behind: the channel
     * name handed to Core, and analytics started.
     */
    @Test
    public void initSdkHandsTheChannelToDroi() {
        assertEquals("zy_demo_3.0.1", Core.getChannelName());
        assertTrue(DroiAnalytics.isInitialized());
    }

    /**
     * With false as the third argument the manager starts without login. It must still create its
     * storage directory, named after the FileCacheManager instance's hashCode under
     * SdkConfig.storageDir, but leave login init and the float view off.
     */
    @Test
    public void initMakesStorageInNonLoginMode() {
        ZYGameManager.init(game, listener, false);
        assertTrue(new File(SdkConfig.storageDir, String.valueOf(FileCacheManager.getInstance().hashCode())).isDirectory());
        assertFalse(ZYGameManager.isLoginInit());
        assertFalse(ZYGameManager.isShowFloatView());
    }

    /**
     * login(null) signs in without a phone. The test expects exactly one login event, the LOGIN
     * status, app id 1001 from the server and an uploaded operation 003.
     */
    @Test
    public void loginSignsInAndStoresTheAppDetail() {
        login(null);
        assertEquals(Collections.singletonList("login"), events);
        assertEquals(ZYGameManager.LOGIN, ZYGameManager.SDK_STAUTS);
        assertTrue(ZYGameManager.isLoginInit());
        assertEquals(1001, ZYGameManager.getAppDetail().getAppId());
        assertTrue(server.operations().contains("003"));
    }

    @Test
    public void loginCheckReportsTheServersAnswer() {
        ZYGameManager.init(game, listener);
        // An empty token is refused without waiting for the server: its -2 event comes first in
        // the list even though no idle() follows.
        ZYGameManager.loginCheck(game, 1, "", listener);
        // The server learns good-token only after the empty-token call; bad-token is never
        // registered, so its check gets 500002.
        server.addChannelToken("good-token");
        ZYGameManager.loginCheck(game, 1, "bad-token", listener);
        idle();
        // A refused token must not load the app detail.
        assertFalse(ZYGameManager.isAppDetailLoaded());
        ZYGameManager.loginCheck(game, 1, "good-token", listener);
        idle();
        assertEquals(Arrays.asList("check:-2:accessToken is NULL", "check:500002:token无效或非法", "check:0:成功"), events);
        assertTrue(ZYGameManager.isAppDetailLoaded());
        // A successful check leaves the status at LOGIN_INIT, not at LOGIN as a full login does.
        assertEquals(ZYGameManager.LOGIN_INIT, ZYGameManager.SDK_STAUTS);
    }

    /**
     * Paying for a valid order places a server order and opens RechargeActivity on that order's
     * pay page. The PayParams go along as a serializable extra whose order id is the game's own.
     */
    @Test
    public void payOpensThePayPageForAnOrder() {
        login("13800138000");
        PayParams params = params("g-7", "60 gems", 6f);
        ZYGameManager.pay(params, game, listener);
        idle();
        Intent page = shadowOf(game).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8990/pay?token=" + server.lastOrder().optString("token"), page.getStringExtra("url"));
        assertEquals("g-7", ((PayParams) page.getSerializableExtra("params")).getOrderId());
        // The game's order id reaches the server as urecharge_id, and the amount 6f reads back as
        // 6.0.
        assertEquals("g-7", server.lastOrder().optString("urecharge_id"));
        assertEquals(6.0, server.lastOrder().optDouble("amount"), 0.001);
    }

    /**
     * Four states are checked in order. Destroyed, and then initialised but signed out: each fails
     * with 初始化未完成 (init not finished). Signed in without a phone: a dialog shows and nothing is
     * reported. Bound to a phone: bad parameters fail.
     */
    @Test
    public void payChecksInitAccountAndParams() {
        ZYGameManager.onDestroy(game);
        ZYGameManager.pay(params("g-1", "gems", 6f), game, listener);
        // remove(0) checks the single event and also empties the list for the next step.
        assertEquals("fail:初始化未完成", events.remove(0));

        ZYGameManager.init(game, listener);
        ZYGameManager.pay(params("g-1", "gems", 6f), game, listener);
        assertEquals("fail:初始化未完成", events.remove(0));

        login(null);
        events.clear();
        ZYGameManager.pay(params("g-1", "gems", 6f), game, listener);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(events.isEmpty());

        DroiAccount.setTypedPhone("13800138000");
        // After this binding the test expects pay() to get as far as the parameter check.
        ZYGameManager.BindToPhone();
        // An empty order id, an empty goods name and a zero amount must each fail separately,
        // giving three identical events.
        ZYGameManager.pay(params("", "gems", 6f), game, listener);
        ZYGameManager.pay(params("g-1", "", 6f), game, listener);
        ZYGameManager.pay(params("g-1", "gems", 0f), game, listener);
        assertEquals(Collections.nCopies(3, "fail:支付参数不正确"), events);
    }

    /**
     * With local data cleared after login, pay() in login mode must sign in again.
     * sLoginCheckForPay is set before idle(), and the second sign-in adds a second login event and
     * reloads the app detail.
     */
    @Test
    public void payInLoginModeWithoutDetailSignsInAgain() {
        login(null);
        SdkConfig.getInstance().clearLocalData(game);
        ZYGameManager.pay(params("g-1", "gems", 6f), game, listener);
        assertTrue(ZYGameManager.sLoginCheckForPay);
        idle();
        assertEquals(Arrays.asList("login", "login"), events);
        assertTrue(ZYGameManager.isAppDetailLoaded());
    }

    /**
     * Logout reports logout and then signs in again, so the events read login, logout, login. The
     * token set just before must be gone afterwards, and login init must be off.
     */
    @Test
    public void accountLogoutSignsInAgainAndClearsCredentials() {
        login(null);
        SdkConfig.getInstance().setToken("t");
        ZYGameManager.accountLogout();
        idle();
        assertEquals(Arrays.asList("login", "logout", "login"), events);
        assertNull(SdkConfig.getInstance().getToken());
        assertFalse(ZYGameManager.isLoginInit());
    }

    @Test
    public void accountBroadcastsReachTheGameWithThePayPageClosed() {
        ZYGameManager.init(game, listener);
        DroiAccount.cancelNextLogin();
        ZYGameManager.login(game, listener, ZYGameManager.LOIGN_THEME_PORTRAIT);
        idle();
        DroiAccount.cancelNextLogin();
        ZYGameManager.pay(params("g-1", "gems", 6f), game, listener);
        idle();
        // DroiAccount reports each cancelled sign-in both by callback and by broadcast. Yet the
        // first login and the pay() after it must together add only one iniFail event, and
        // sLoginCheckForPay must end up false.
        assertEquals(Collections.singletonList("iniFail:取消登录"), events);
        assertFalse(ZYGameManager.sLoginCheckForPay);

        // A sign-in made on Droi's own screens reaches the manager only as a broadcast. It must
        // still produce a login event and upload operations 004 and 016.
        DroiAccount.signInOnDroiScreens();
        idle();
        assertEquals(Arrays.asList("iniFail:取消登录", "login"), events);
        assertTrue(server.operations().containsAll(Arrays.asList("004", "016")));

        server.addChannelToken("channel-1");
        ZYGameManager.loginCheck(game, 1, "channel-1", listener);
        idle();
        // Deleting the account after a channel login check must reach the game as a logout.
        // subList(2, 4) skips the two events from above.
        DroiAccount.deleteAccount();
        idle();
        assertEquals(Arrays.asList("check:0:成功", "logout"), events.subList(2, 4));
    }

    /**
     * The welcome toast comes first, then the upgrade dialog twice: declining keeps the guest
     * account, and accepting binds the typed phone and confirms with the number masked.
     */
    @Test
    public void welcomeAndUpgradeDialogs() {
        login(null);
        ZYGameManager.showWelCom(game);
        TextView welcome = (TextView) ShadowToast.getLatestToast().getView()
                .findViewById(ResourceHelper.getId(game, "zy_pay_wel_text_id"));
        // The welcome text is the nickname from AccountManager's user info followed by 欢迎回来
        // (welcome back).
        assertEquals(AccountManager.buildUserInfo().getNickName() + "，欢迎回来", welcome.getText().toString());

        ZYGameManager.showDialog();
        Dialog upgrade = ShadowDialog.getLatestDialog();
        upgrade.findViewById(ResourceHelper.getId(game, "zy_no_update")).performClick();
        assertFalse(upgrade.isShowing());
        // Declining the upgrade leaves the account anonymous.
        assertTrue(ZYGameManager.isAnonymysLogin());

        DroiAccount.setTypedPhone("13812345678");
        ZYGameManager.showDialog();
        ShadowDialog.getLatestDialog().findViewById(ResourceHelper.getId(game, "zy_update_account")).performClick();
        assertEquals("13812345678", ZYGameManager.getUserName());
        Dialog finished = ShadowDialog.getLatestDialog();
        TextView content = (TextView) finished.findViewById(ResourceHelper.getId(game, "tv_content"));
        // The masked form keeps the first three and last four digits: 13812345678 gives
        // 138****5678, the same result as DroiAccount.getPhoneNumberFormat.
        assertEquals("绑定成功！您的账号为138****5678，请牢记。", content.getText().toString());
        finished.findViewById(ResourceHelper.getId(game, "zy_ok")).performClick();
        assertFalse(finished.isShowing());
    }

    /**
     * The bind-phone dialog's confirm and cancel buttons must both reach the manager. Confirming
     * reports nothing and cancelling reports 取消绑定 (bind cancelled); together they upload
     * operations 007 and 008.
     */
    @Test
    public void bindPhoneDialogReachesTheMessageHandler() {
        login("13800138000");
        // As in TasksTest.loginAndListen, pay() only serves to register the listener here, and its
        // event is cleared next.
        ZYGameManager.pay(params("", "gems", 1f), game, listener);
        events.clear();
        ZYGameManager.bindPhone(game);
        ZYGameManager.mAccountDialog.findViewById(ResourceHelper.getId(game, "zy_account_confirm")).performClick();
        ZYGameManager.bindPhone(game);
        ZYGameManager.mAccountDialog.findViewById(ResourceHelper.getId(game, "zy_account_cancel")).performClick();
        idle();
        assertEquals(Collections.singletonList("fail:取消绑定"), events);
        assertTrue(server.operations().containsAll(Arrays.asList("007", "008")));

        // Once DroiAccount has signed the account out, bindPhone must refuse at once with a toast,
        // with no idle() needed.
        DroiAccount.onAccountQuit();
        ZYGameManager.bindPhone(game);
        assertEquals("账号不存在，请先登录", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The user name starts empty after init. An install result of 0 (Activity.RESULT_CANCELED) for
     * REQ_INSTALL shows the 取消安装 (install cancelled) toast. onDestroy drops the application
     * context and the loaded app detail.
     */
    @Test
    public void userNameInstallResultAndDestroy() {
        ZYGameManager.init(game, listener);
        assertEquals("", ZYGameManager.getUserName());
        ZYGameManager.setUserName("13800138000");
        assertEquals("13800138000", ZYGameManager.getUserName());
        ZYGameManager.onActivityResultCallBack(ZYGameManager.REQ_INSTALL, 0, null);
        assertEquals("取消安装", ShadowToast.getTextOfLatestToast());
        ZYGameManager.onConfigurationChanged(game);
        ZYGameManager.onDestroy(game);
        assertNull(ZYGameManager.getApplicationContext());
        assertFalse(ZYGameManager.isAppDetailLoaded());
    }
}
