/*
 * Uploads records on a background thread while PayApi.uploading is raised. When the upload
 * finishes it lowers the flag and, if the network is available, calls PayApi.flushPending.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.eltavo.pay.sdk.utils.NetworkUtils;

public class UploadRecordTask extends AsyncTask {

	private Context context=null;
	private String tag="UploadRecordTask";

	public UploadRecordTask(Context context){
		this.context=context;
	}

	protected Object uploadRecords(Void... arg){
		try {
			PayApi.uploading=true;
			// Any exception is logged and yields null; onPostExecute ignores the result either
			// way.
			return PayApi.uploadRecords(context);
		}catch(Exception e){
			Log.i(tag," UploadRecordTask exception !!");
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result){
		// The flag is cleared on the main thread before the flush, including after a failed
		// upload.
		PayApi.uploading=false;
		if(NetworkUtils.isNetworkAvailable(context)){
			PayApi.flushPending(context);
		}
	}


	@Override
	protected Object doInBackground(Object... params) {
		return uploadRecords((Void[])params);
	}
}
