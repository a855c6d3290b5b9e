package unnamed;

/**
 * Single-method callback that receives a completed HttpResponse.
 */
public interface ResponseCallback {
	void onResponse(HttpResponse response);
}
