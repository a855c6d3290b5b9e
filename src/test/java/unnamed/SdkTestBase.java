/*
 * Each test starts from a freshly set up game activity with the SDK initialised and static SDK
 * state reset, and ends by destroying the SDK for that activity. Helpers log the game in, build
 * PayParams and open the pay page that the SDK launches. Everything is recorded through one
 * listener object.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.alipay.sdk.AliPay;
import com.droi.sdk.account.DroiAccount;
import com.eltavo.pay.sdk.RechargeActivity;
import com.eltavo.pay.sdk.ZYGameManager;
import com.eltavo.pay.sdk.entity.PayParams;
import com.eltavo.pay.sdk.listener.IZYLoginCheckListener;
import com.eltavo.pay.sdk.listener.ZYInitListener;
import com.eltavo.pay.sdk.listener.ZYLoginListener;
import com.eltavo.pay.sdk.listener.ZYRechargeListener;
import com.tencent.mm.WeChatPay;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import payserver.PayServer;

/**
 * A game activity, the pay server stand-in on the manifest's port, AsyncTasks run in place, and a listener that
 * records what the SDK told the game. Views are laid out with native graphics, as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class SdkTestBase {
    /**
     * Static, so the server started for the first test is reused by all later ones in the run.
     */
    protected static PayServer server;
    protected FragmentActivity game;
    /**
     * Each entry is the callback name and its detail joined by a colon, such as success:g-1.
     */
    protected final List<String> events = new ArrayList<>();
    protected final Game listener = new Game();

    @Before
    public void startGame() throws Exception {
        if (server == null) {
            server = PayServer.start(8990);
        }
        // doInBackground then runs on the calling thread during execute, while onPostExecute is
        // still posted to the main looper and needs idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Static flags survive between tests, so a leftover true would stop flushPending from
        // starting an upload.
        PayApi.uploading = false;
        DroiAccount.setTypedPhone(null);
        // Pay SDK results default to cancel; tests that need success set them before paying.
        WeChatPay.setNextResult(WeChatPay.ERR_USER_CANCEL);
        AliPay.setNextResult(AliPay.CANCELLED);
        game = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ZYGameManager.initSDK(game);
    }

    @After
    public void endGame() {
        ZYGameManager.onDestroy(game);
    }

    /**
     * Runs only tasks that are due now; delayed tasks need idleFor.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The game logs in; with a phone, the guest account is bound to it. */
    protected void login(String phone) {
        ZYGameManager.login(game, listener, ZYGameManager.LOIGN_THEME_PORTRAIT);
        // Lets the posted login callbacks run before binding.
        idle();
        if (phone != null) {
            DroiAccount.setTypedPhone(phone);
            ZYGameManager.BindToPhone();
            idle();
        }
    }

    protected static PayParams params(String orderId, String name, float amount) {
        PayParams params = new PayParams();
        params.setOrderId(orderId);
        params.setPropsName(name);
        params.setAmount(amount);
        params.setExtraParam("x=1");
        return params;
    }

    /** Logs in with a phone, pays, and opens the pay page that pay() started. */
    protected RechargeActivity openPayPage(float amount) {
        // The fixed phone is the one the account tests expect back from the page.
        login("13800138000");
        ZYGameManager.pay(params("g-1", "60 gems", amount), game, listener);
        idle();
        // The shadow records the Intent instead of launching it, so the page is built from it by
        // hand.
        Intent page = shadowOf(game).getNextStartedActivity();
        // Clears the login events so tests see only what the page reports.
        events.clear();
        return Robolectric.buildActivity(RechargeActivity.class, page).setup().get();
    }

    /**
     * One object serves as all four listener types, so every callback lands in the same events
     * list.
     */
    protected class Game implements ZYLoginListener, ZYInitListener, IZYLoginCheckListener, ZYRechargeListener {
        public void login() {
            events.add("login");
        }

        public void logout() {
            events.add("logout");
        }

        public void iniFail(String msg) {
            events.add("iniFail:" + msg);
        }

        public void checkResult(String code, String msg) {
            events.add("check:" + code + ":" + msg);
        }

        public void success(PayParams params, String orderId) {
            events.add("success:" + orderId);
        }

        public void fail(PayParams params, String msg) {
            events.add("fail:" + msg);
        }
    }
}
