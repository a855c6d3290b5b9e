/*
 * Counts down on a TextView. Each tick shows the remaining seconds and disables clicks; at the end
 * a "get again" label appears and clicks are enabled again.
 */
package unnamed;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class SmsCountdownTimer extends CountDownTimer{
	 private TextView countdownView;
	
	public SmsCountdownTimer(TextView countdownView, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.countdownView = countdownView;
	}
	@Override
    public void onTick(long millisUntilFinished) {   
	        countdownView.setClickable(false);
	        // Integer division truncates, so 59800 ms shows 59, followed by "seconds until
	        // resend".
	        countdownView.setText(millisUntilFinished / 1000 + "秒后可重新发送");
	        SpannableString spannableString = new SpannableString(countdownView.getText().toString());   
	        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.RED);
	        // Colours the first two characters red, which covers a two-digit count. A one-digit
	        // count such as 9 also colours the first character after it.
	        spannableString.setSpan(colorSpan1, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
	        countdownView.setText(spannableString);
	    }
    @Override
    public void onFinish() {
	        countdownView.setText("重新获取");
	        countdownView.setClickable(true);
	    }
}
