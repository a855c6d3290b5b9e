/*
 * Touch handler that gives the touched view focus on press or release if it lacks focus, and
 * ignores all other touch actions.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.eltavo.pay.sdk.RechargeActivity;

public class FocusTouchListener implements OnTouchListener {
	final RechargeActivity activity;

	public FocusTouchListener(RechargeActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			if (!v.hasFocus()) {
				v.requestFocus();
				v.requestFocusFromTouch();
			}
			break;
		default:
			break;
		}
		// False leaves the event unconsumed, so the view's own click and touch handling still
		// runs.
		return false;
	}
}
