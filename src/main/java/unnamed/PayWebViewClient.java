/*
 * WebView client for the payment pages. It keeps every followed link inside the same WebView and
 * refuses pages with SSL errors. It also updates flags shared with the activity and with PayState.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eltavo.pay.sdk.RechargeActivity;

public class PayWebViewClient extends WebViewClient {
	final RechargeActivity activity;

	public PayWebViewClient(RechargeActivity activity) {
		this.activity = activity;
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// Once a page from the checked payment gateway host starts loading, the shared
		// PayState.canGoBack flag is cleared.
		if (url.contains("gateway.95516.com"))
			PayState.canGoBack = false;
	}

	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// cancel() stops the load rather than proceeding past the certificate error.
		handler.cancel();
	}

	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
	}

	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		this.activity.mBackFlag = false;
	}
}
