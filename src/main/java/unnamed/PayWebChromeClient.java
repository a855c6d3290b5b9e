package unnamed;

import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.eltavo.pay.sdk.RechargeActivity;

public class PayWebChromeClient extends WebChromeClient {
	final RechargeActivity activity;

	public PayWebChromeClient(RechargeActivity activity) {
		this.activity = activity;
	}

	public void onProgressChanged(WebView view, int newProgress) {
		// At 100 the bar is shown full, then hidden 250 ms later. Any lower value makes it visible
		// again.
		if (newProgress == 100) {
			this.activity.bar.setProgress(newProgress);
			new Handler().postDelayed(
					new HideProgressRunnable(this), 250L);
		} else {
			this.activity.bar.setVisibility(View.VISIBLE);
			this.activity.bar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}
}
