/*
 * Request with action 23 that sends only the base device fields, because neither JSON hook is
 * overridden.
 */
package unnamed;

/**
 * (23)
 */
public class EmptyRequest extends BaseRequest {

    private static final short ACTION_CODE = 23;

    private String label;

    public EmptyRequest() {
        this.action = ACTION_CODE;
    }
}
