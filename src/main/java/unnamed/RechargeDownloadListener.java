/*
 * Hands any download the WebView page starts to the system as a view intent for its URL, so
 * another app opens it; the user agent, content disposition, type and length are ignored.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.eltavo.pay.sdk.RechargeActivity;

/**
 * Opens a download address from the page outside the WebView.
 */
public class RechargeDownloadListener implements DownloadListener {
	final RechargeActivity activity;

	public RechargeDownloadListener(RechargeActivity activity) {
		this.activity = activity;
	}

	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
