/*
 * Drives GameActivity twice under Robolectric against a local PayServer, then prints the server's
 * order count, last order and recorded operations. run starts the server, sets a typed phone on
 * DroiAccount and plays a plain login. It then registers a channel token with the server and plays
 * again with that token as an extra. The finally block always stops the server. play builds and
 * sets up the activity, then polls the main looper until the activity starts another activity or
 * the time limit is reached.
 */
package com.eltavo.pay.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.droi.sdk.account.DroiAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import payserver.PayServer;

/**
 * Runs the example game under Robolectric against the pay server stand-in, started here on the manifest's
 * port, once through login and once through a channel's login check, and prints what reached the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    @Test
    public void run() throws Exception {
        PayServer server = PayServer.start(8990);
        try {
            DroiAccount.setTypedPhone("13800138000");
            play(new Intent());
            // Registered before the second play, which sends this same token in its login check.
            server.addChannelToken("channel-token-1");
            play(new Intent().putExtra(GameActivity.EXTRA_CHANNEL_TOKEN, "channel-token-1"));
            System.out.println("[server] orders: " + server.orderCount() + ", last: " + server.lastOrder());
            System.out.println("[server] operations: " + server.operations());
        } finally {
            server.stop();
        }
    }

    private void play(Intent intent) throws InterruptedException {
        Intent start = intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), GameActivity.class);
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, start).setup();
        Intent page = null;
        // Up to 200 rounds of 50 ms, about ten seconds in all. Each round sleeps so background
        // work can post its results, idles the main looper so those callbacks run, then asks
        // whether the activity has started the pay page.
        for (int i = 0; i < 200 && page == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            page = shadowOf(game.get()).getNextStartedActivity();
        }
        System.out.println("[game] pay page: " + (page == null ? "not opened" : page.getStringExtra("url")));
        // Destroying runs GameActivity.onDestroy, so the SDK is torn down before the next play
        // builds a fresh activity.
        game.destroy();
    }
}
