/*
 * A single-method callback that receives an HttpResponse together with an integer status.
 */
package unnamed;

public interface StatusCallback {
	void onStatus(HttpResponse resp, int status);
}
