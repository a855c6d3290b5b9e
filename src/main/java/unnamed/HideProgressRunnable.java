package unnamed;

import android.view.View;

/**
 * Hides the progress bar with View.GONE, so it takes no layout space.
 */
class HideProgressRunnable implements Runnable {
	final PayWebChromeClient chromeClient;

	HideProgressRunnable(PayWebChromeClient chromeClient) {
		this.chromeClient = chromeClient;
	}

	@Override
	public void run() {
		this.chromeClient.activity.bar.setVisibility(View.GONE);
	}
}
