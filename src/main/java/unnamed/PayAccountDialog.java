/*
 * Builds the dialog from layout and view ids looked up by name, then fills in the title, content
 * and confirm label. Both buttons go to one click handler, which closes the dialog and reports
 * through the given Handler which button was pressed.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

/**
 * 带标题、内容和两个按钮的对话框：确认发 arg1 为 1 的消息，取消发 2
 */
public class PayAccountDialog extends Dialog implements View.OnClickListener {
    private final Handler handler;
    private final int what;
    private final View confirmView;

    public PayAccountDialog(Context context, int theme, Handler handler, int what, String content, String title,
                            String confirm) {
        super(context, theme);
        this.handler = handler;
        this.what = what;
        setContentView(ResourceHelper.getLayout(context, "zy_pay_account_dialog"));
        // Only outside touches are blocked; a back press still cancels the dialog without calling
        // onClick, so no message is sent then.
        setCanceledOnTouchOutside(false);
        ((TextView) findViewById(ResourceHelper.getId(context, "zy_account_title"))).setText(title);
        ((TextView) findViewById(ResourceHelper.getId(context, "zy_account_content"))).setText(content);
        confirmView = findViewById(ResourceHelper.getId(context, "zy_account_confirm"));
        ((TextView) confirmView).setText(confirm);
        confirmView.setOnClickListener(this);
        findViewById(ResourceHelper.getId(context, "zy_account_cancel")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (handler != null) {
            // Any view other than confirmView counts as cancel; the what value from the
            // constructor lets the receiver tell this dialog's messages apart from others.
            handler.sendMessage(handler.obtainMessage(what, v == confirmView ? 1 : 2, 0));
        }
    }
}
