/*
 * For a SUCCESS code, a body whose isSuccess field is the string "0" makes the OperationDao store
 * OperationLogRequest.lastOpId through updateLastOpId.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadRecordResponse extends BaseResponseHandler {

	public UploadRecordResponse(ResponseListener l,Context context) {
	    super(l);
		this.context=context;
	}

	private static final String TAG="RecordResponse";
	private Context context;
	
	@Override
	void onSuccess(String responseBody) {
		try{
			if(response.resultCode == ResultCode2.SUCCESS){
				JSONObject obj = new JSONObject(responseBody);
				OperationDao dao=OperationDao.getInstance(context);
				
				// A missing isSuccess defaults to "1", so only an explicit "0" updates the stored
				// id.
				if(JsonUtils.optString(obj,"isSuccess","1").equals("0")){
					dao.updateLastOpId(OperationLogRequest.lastOpId);
			    }
			}
			
		}catch (JSONException je) {
			je.printStackTrace();
		}
	}
}
