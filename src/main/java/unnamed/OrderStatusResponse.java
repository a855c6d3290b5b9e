/*
 * Parses an order status reply into an order id and an integer status, which the getters expose.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderStatusResponse extends BaseResponseHandler {

	public OrderStatusResponse(ResponseListener l) {
		super(l);
	}

	private int orderStatus;
	private String orderId;

	
	public String getOrderId() {
		return orderId;
	}

	public int getOrderStatus() {
		return orderStatus;
	}
	
	
	@Override
	void onSuccess(String responseBody) {
		try {
			if(response.resultCode == ResultCode2.SUCCESS){
				// Set before parsing, so it stays 3 if the body isn't valid JSON; a parsed body
				// with no orderStatus gives -1, and one with no orderId gives an empty string.
				orderStatus = 3;
				JSONObject obj = new JSONObject(responseBody);

				orderId = JsonUtils.optString(obj, "orderId","");
				orderStatus = JsonUtils.optInt(obj, "orderStatus", -1);
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
