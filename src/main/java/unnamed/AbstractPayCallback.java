/*
 * Lets an implementer supply only execute; the four PayCallback result hooks default to empty
 * bodies that ignore their arguments.
 */
package unnamed;

public abstract class AbstractPayCallback implements PayCallback {

	public abstract Object execute(Object... params);
	
	public void onResult(Object result,HttpResponse response) {};
	
	public void onFailure(String desc) {};
	
	public void onSuccess(String desc) {};
	
	public void onError(String err) {};

}
