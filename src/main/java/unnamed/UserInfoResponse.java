/*
 * Parses a user info reply into an id, a user type, a secret, three totals, three official
 * amounts, a user status and email fields, each exposed through a getter. Fields are set only for
 * a SUCCESS code, with missing keys giving zero or an empty string.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoResponse extends BaseResponseHandler {

	public UserInfoResponse(ResponseListener l) {
		super(l);
	}

	private int uin;

	private int utype;

	/**
	 * Filled from the secret key, or an empty string when it is absent.
	 */
	private String secret;

	/**
	 * The three totals come from the *_total keys and are kept apart from the three office_*
	 * amounts below.
	 */
	private float presentTotal;
	private float consumeTotal;
	private float rechargeTotal;

	private float officeRecharge;
	private float officePresent;
	private float officeConsume;

	/**
	 * Filled from the ustatus key.
	 */
	private int userStatus;

	private String email;
	/**
	 * Filled from the estatus key, while email comes from the email key.
	 */
	private int emailStatus;

	@Override
	void onSuccess(String responseBody) {
		try {
			if (response.resultCode == ResultCode2.SUCCESS) {
				// A body that isn't valid JSON sets nothing. A value of the wrong type stops
				// parsing at its key, so that field and all later fields keep their earlier
				// values.
				JSONObject obj = new JSONObject(responseBody);
				uin = JsonUtils.optInt(obj,"uin", 0);
				utype = JsonUtils.optInt(obj, "utype", 0);
				secret = JsonUtils.optString(obj, "secret", "");
				presentTotal = JsonUtils.optFloat(obj, "present_total", 0.0f);
				consumeTotal = JsonUtils.optFloat(obj, "consume_total", 0.0f);
				rechargeTotal = JsonUtils.optFloat(obj, "recharge_total", 0.0f);
				officePresent = JsonUtils.optFloat(obj, "office_present", 0.0f);
				officeConsume = JsonUtils.optFloat(obj, "office_consume", 0.0f);
				// The office_* keys fill officePresent, officeConsume and officeRecharge.
				officeRecharge = JsonUtils
						.optFloat(obj, "office_recharge", 0.0f);
				userStatus = JsonUtils.optInt(obj, "ustatus", 0);
				email = JsonUtils.optString(obj, "email", "");
				emailStatus = JsonUtils.optInt(obj, "estatus", 0);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public int getUin() {
		return uin;
	}

	public float getPresentTotal() {
		return presentTotal;
	}

	public float getConsumeTotal() {
		return consumeTotal;
	}

	public float getRechargeTotal() {
		return rechargeTotal;
	}

	public float getOfficePresent() {
		return officePresent;
	}

	public float getOfficeConsume() {
		return officeConsume;
	}

	public float getOfficeRecharge() {
		return officeRecharge;
	}

	public int getUserStatus() {
		return userStatus;
	}

	public int getEmailStatus() {
		return emailStatus;
	}

	public String getEmail() {
		return email;
	}
	
	public int getUtype() {
		return utype;
	}

	public String getSecret() {
		return secret;
	}
}
