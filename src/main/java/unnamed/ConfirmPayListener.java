package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.AsyncTask;
import android.view.View;
import android.view.View.OnClickListener;

 /**
  * Handles the main button of the dialog that PayConfirmTask builds by starting one of two
  * background tasks, each given the official present balance, and then closing the dialog.
  */
 class ConfirmPayListener implements OnClickListener {
	private final boolean confirm;
	private final Dialog dialog;
	final PayConfirmTask task;

	ConfirmPayListener(PayConfirmTask task, boolean confirm, Dialog dialog) {
	  this.task = task;

	  this.confirm = confirm;
	  this.dialog = dialog;
	}

	@SuppressLint("NewApi")
	public void onClick(View view) {
		// confirm is the dialog's hasEnoughBalance flag: true starts a RechargeTask and false a
		// PayOrderTask, and either one is stored on the shared PayConfirmTask.
		if (confirm) {
		  task.rechargeTask = new RechargeTask(task.context, task.payParams, task.balanceResult.getOfficePresent());
		  // The thread-pool executor lets the task run alongside other AsyncTasks instead of
		  // queuing on the serial default executor; the NewApi suppression covers this call.
		  task.rechargeTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		  
		  if (dialog.isShowing())
		    dialog.dismiss();
		} else {
		  task.payTask = new PayOrderTask(task.context, task.payParams, task.balanceResult.getOfficePresent());
		  task.payTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
		  
		  if (dialog.isShowing())
		    dialog.dismiss();
		}
	}
  }
