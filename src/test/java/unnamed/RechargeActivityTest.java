/*
 * Drives a real RechargeActivity opened from the game's pay flow and calls the methods its page
 * script calls. It checks the effects through the WebView's last loaded URL, view visibility,
 * dialogs, toasts, the clipboard and the events the game listener recorded. Calls that post to the
 * main looper take effect only after idle(), and delayed ones only after the clock is advanced.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.alipay.sdk.AliPay;
import com.droi.sdk.account.DroiAccount;
import com.eltavo.pay.sdk.RechargeActivity;
import com.eltavo.pay.sdk.ZYGameManager;
import com.tencent.mm.WeChatPay;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

public class RechargeActivityTest extends SdkTestBase {

    private String lastUrl(RechargeActivity page) {
        // Calls from the activity into the page are loadUrl calls with a javascript: address, so
        // this also shows the last call made into the page.
        return shadowOf(page.webView).getLastLoadedUrl();
    }

    /** Calls the page as its script does: from the WebView's bridge thread, not the UI thread. */
    private static void fromScript(Runnable call) throws InterruptedException {
        Thread bridge = new Thread(call);
        bridge.start();
        // join waits until the call returns; idle then runs whatever it posted to the main looper.
        bridge.join();
        idle();
    }

    @Test
    public void opensItsAddressAndClosesOrAsksOnBack() {
        RechargeActivity page = openPayPage(6f);
        assertEquals("http://127.0.0.1:8990/pay?token=" + server.lastOrder().optString("token"), lastUrl(page));
        assertEquals(View.GONE, page.mCloseBtn.getVisibility());

        page.backPressed();
        // The first back press goes to the page's script instead of closing anything.
        assertEquals("javascript:iDroiBack()", lastUrl(page));
        PayState.allowWebBack = false;
        // Advances the main looper 300 ms so the delayed back handling runs and shows the exit
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button only closes the dialog; the page stays open.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(exit.isShowing());
        assertFalse(page.isFinishing());
        page.exit_dialog();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Confirming exit reports a failure with an empty message to the game.
        assertEquals(Collections.singletonList("fail:"), events);
        assertTrue(page.isFinishing());

        RechargeActivity closed = openPayPage(6f);
        closed.mBackBtn.performClick();
        // Calling back_enable after a back click does not finish this page, even after the delay;
        // only the close button does.
        closed.back_enable();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(closed.isFinishing());
        closed.mCloseBtn.performClick();
        assertTrue(closed.isFinishing());
    }

    @Test
    public void scriptSetsTitleButtonsClipboardAndBack() {
        RechargeActivity page = openPayPage(6f);
        // These script calls post to the UI thread, so the views change only after idle().
        page.eltavo_set_title("支付");
        page.eltavo_show_close_button();
        page.eltavo_pay_hide_backbtn();
        idle();
        assertEquals("支付", page.mTitleTv.getText().toString());
        assertEquals(View.VISIBLE, page.mCloseBtn.getVisibility());
        assertEquals(View.GONE, page.mBackBtn.getVisibility());
        page.eltavo_hide_close_button();
        page.eltavo_pay_show_backbtn();
        idle();
        assertEquals(View.GONE, page.mCloseBtn.getVisibility());
        assertEquals(View.VISIBLE, page.mBackBtn.getVisibility());

        page.eltavo_copy_gift_code("GIFT-1");
        assertEquals("GIFT-1", ((ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        page.eltavo_back();
        assertTrue(page.isFinishing());
        // Leaving through eltavo_back also clears the in-payment flag that opening the page set.
        assertFalse(PayState.inPayment);
    }

    @Test
    public void payResultReachesTheGameAndEndsThePage() {
        StringBuilder results = new StringBuilder();
        // The expected output reads -1 as user cancel, 1 as success with the order id, and 2 as
        // failure with the page's message appended.
        for (int status : new int[]{-1, 1, 2}) {
            RechargeActivity page = openPayPage(6f);
            page.eltavo_pay_result(status, "o-" + status, "余额不足");
            idle();
            assertTrue(page.isFinishing());
            // openPayPage clears events, so each appended list holds only that page's result.
            results.append(events).append(';');
        }
        assertEquals("[fail:用户取消支付];[success:o-1];[fail:支付失败：余额不足];", results.toString());
    }

    private RechargeActivity wechatPage() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = WeChatPay.PACKAGE;
        // Installing a package under WeChatPay.PACKAGE before the page opens makes package lookups
        // find it.
        shadowOf(game.getPackageManager()).installPackage(wechat);
        return openPayPage(6f);
    }

    @Test
    public void wechatPayPollsTheOrderAndTellsThePage() throws Exception {
        RechargeActivity page = wechatPage();
        String orderId = server.lastOrder().optString("orderId");
        server.markPaid(orderId);
        WeChatPay.setNextResult(WeChatPay.ERR_OK);
        String pay = new JSONObject().put("code", "SUCCESS").put("prepay_id", "wx-1").put("orderId", orderId).toString();
        // Runs off the UI thread as the script would, with the order already marked paid so the
        // status query succeeds.
        fromScript(() -> page.eltavo_pay_by_wx(pay));
        // The keys are added in the same order as in the page's message because the assertion
        // compares text; outOrderId echoes prepay_id.
        String expected = new JSONObject().put("status", 1).put("orderId", orderId).put("outOrderId", "wx-1")
                .put("apiVersion", 24).toString();
        assertEquals("javascript:iWechatPaymentResult(" + expected + ")", lastUrl(page));
        assertTrue(page.isRecharegSuccess);
    }

    @Test
    public void unpaidOrderIsAskedAtMostMaxQueryTimesMore() throws Exception {
        RechargeActivity page = wechatPage();
        String orderId = server.lastOrder().optString("orderId");
        WeChatPay.setNextResult(WeChatPay.ERR_OK);
        // Nothing marks this order paid, so the status query keeps failing until the counter
        // reaches MAX_QUERY_TIME and the page gets status 2.
        page.eltavo_pay_by_wx(new JSONObject().put("code", "SUCCESS").put("prepay_id", "wx-2").put("orderId", orderId).toString());
        idle();
        assertEquals(page.MAX_QUERY_TIME, page.mCurrentTime);
        assertFalse(page.isRecharegSuccess);
        String failed = new JSONObject().put("status", 2).put("orderId", orderId).put("outOrderId", "wx-2")
                .put("apiVersion", 24).toString();
        assertEquals("javascript:iWechatPaymentResult(" + failed + ")", lastUrl(page));
    }

    @Test
    public void alipayPaidOrderReachesThePage() throws Exception {
        RechargeActivity page = openPayPage(6f);
        String orderId = server.lastOrder().optString("orderId");
        server.markPaid(orderId);
        AliPay.setNextResult(AliPay.PAID);
        page.eltavo_pay_by_alipay(new JSONObject().put("result", 0).toString());
        // Only the second call carries an order; the first, with result 0, has no assertion of its
        // own.
        page.eltavo_pay_by_alipay(new JSONObject().put("result", 1).put("orderNumber", orderId)
                .put("propsName", "60 gems").put("amount", "6").toString());
        // The result arrives from another thread, so this waits up to 100 × 20 ms = 2 s, running
        // posted work between sleeps.
        for (int i = 0; i < 100 && !page.isRecharegSuccess; i++) {
            Thread.sleep(20);
            idle();
        }
        // Alipay results reach the page through the same iWechatPaymentResult function as WeChat
        // results.
        assertTrue(lastUrl(page).startsWith("javascript:iWechatPaymentResult({\"status\":1,\"orderId\":\"" + orderId));
    }

    @Test
    public void accountInfoForThePage() throws Exception {
        RechargeActivity page = openPayPage(6f);
        JSONObject account = new JSONObject(page.get_account_info());
        // userId is the open id as a number, and accessToken is the stored token.
        assertEquals(ZYGameManager.getAppDetail().getOpenId(), account.getInt("userId"));
        assertEquals(ZYGameManager.getAppDetail().getToken(), account.getString("accessToken"));
        JSONObject user = new JSONObject(page.get_user_info());
        assertEquals(AccountManager.buildUserInfo().getNickName(), user.getString("nickName"));
        assertFalse(page.isAnonymousLogin());
        assertEquals("13800138000", page.get_bindphone());
    }

    @Test
    public void accountCallsFromThePage() throws Exception {
        RechargeActivity page = openPayPage(6f);
        page.update_password();
        // The toast comes from ResetPasswordCallback after an OK reply.
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        page.account_setting();
        page.login();
        idle();
        assertEquals(Collections.singletonList("login"), events);

        // exit_dialog is called from a non-UI thread and still shows its dialog.
        fromScript(page::exit_dialog);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        page.logout();
        idle();
        assertTrue(page.isFinishing());
        assertEquals(Arrays.asList("login", "logout", "login"), events);
    }

    @Test
    public void guestBindsPhoneFromThePage() {
        login(null);
        // The page is opened directly with a url extra, after a guest login with no phone.
        RechargeActivity page = Robolectric.buildActivity(RechargeActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1:8990/recharge")).setup().get();
        assertTrue(page.isAnonymousLogin());
        DroiAccount.setTypedPhone("13900139000");
        page.bind_phone();
        // bind_phone takes the typed phone; afterwards the account is no longer anonymous and its
        // user name is that phone.
        assertFalse(page.isAnonymousLogin());
        assertEquals("13900139000", ZYGameManager.getUserName());
    }

}
