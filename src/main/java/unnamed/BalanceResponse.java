/*
 * Parses a balance query reply into three float amounts and a uin, which stay in fields for the
 * getters. Parsing reads the result code that the base handler keeps in response.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceResponse extends BaseResponseHandler {

	public BalanceResponse(ResponseListener l) {
		super(l);
	}
	private float officeConsume;
	private float officeRecharge;
	private float officePresent;
	private int uin;
	@Override
	void onSuccess(String responseBody) {
		try {
			if(response.resultCode == ResultCode2.SUCCESS){
				JSONObject obj = new JSONObject(responseBody);
				officeConsume = JsonUtils.optFloat(obj,"office_consume", 0.0f);
				officeRecharge = JsonUtils.optFloat(obj,"office_recharge",0.0f);
				officePresent = JsonUtils.optFloat(obj,"office_present", 0.0f);
				uin = JsonUtils.optInt(obj,"uin",0);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public float getOfficeConsume() {
		return officeConsume;
	}
	public float getOfficeRecharge() {
		return officeRecharge;
	}
	public float getOfficePresent() {
		return officePresent;
	}
	public int getUin() {
		return uin;
	}
}
