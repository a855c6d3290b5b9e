// Stand-in for Droi's account service (not the real one).
package com.droi.account.shared;

import android.content.Context;

/**
 * Stand-in for Droi's shared account (not the real one): invalidating the token signs the account out.
 */
public class DroiAccount {
    private static DroiAccount instance;

    public static synchronized DroiAccount getInstance(Context context) {
        if (instance == null) {
            instance = new DroiAccount();
        }
        return instance;
    }

    public void tokenInvalidate() {
        com.droi.sdk.account.DroiAccount.onAccountQuit();
    }
}
