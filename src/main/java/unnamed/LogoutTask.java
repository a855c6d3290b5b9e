/*
 * AsyncTask whose background step calls DroiAccount.onAccountQuit; it has no result and no
 * post-execute step.
 */
package unnamed;

import android.os.AsyncTask;

import com.droi.sdk.account.DroiAccount;

/**
 * Signs the Droi account out off the UI thread.
 */
public class LogoutTask extends AsyncTask<Void, Void, Void> {

	@Override
	protected Void doInBackground(Void... params) {
		DroiAccount.onAccountQuit();
		return null;
	}
}
