/*
 * Declares execute, which takes any arguments and returns an object, plus four hooks for a result,
 * success, failure and error.
 */
package unnamed;

public interface PayCallback {
	
	public Object execute(Object... params);
	
	public void onResult(Object result,HttpResponse response);
	
	public void onSuccess(String desc);
	
	public void onFailure(String desc);
	
	public void onError(String err);
}
