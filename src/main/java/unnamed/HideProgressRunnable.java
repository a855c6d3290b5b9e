package unnamed;

/**
 * Hides the progress bar; 8 is View.GONE, so it takes no layout space.
 */
class HideProgressRunnable implements Runnable {
	final PayWebChromeClient chromeClient;

	HideProgressRunnable(PayWebChromeClient chromeClient) {
		this.chromeClient = chromeClient;
	}

	@Override
	public void run() {
		this.chromeClient.activity.bar.setVisibility(8);
	}
}
