/*
 * Callback that takes a finished HttpResponse with its result code and body.
 */
package unnamed;

/**
 * Single-method callback that receives a completed HttpResponse.
 */
public interface ResponseListener {
	void onResponse(HttpResponse response);
}
