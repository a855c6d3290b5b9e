/*
 * Every getter resolves a name through Resources.getIdentifier against the running app's own
 * package, so the named resources must be packaged in the host app. Each pair, such as getLayout
 * and getLayoutId, returns the same value.
 */
package unnamed;

import android.content.Context;

/**
 * 按名字取资源编号
 */
public class ResourceHelper {

    private static int getIdentifier(Context context, String name, String type) {
        // Returns 0 when no resource of that name and type exists, and callers pass that 0 on
        // unchanged.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayout(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getLayoutId(Context context, String name) {
        return getLayout(context, name);
    }

    public static int getString(Context context, String name) {
        return getIdentifier(context, name, "string");
    }

    public static int getStringId(Context context, String name) {
        return getString(context, name);
    }

    public static int getStyle(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    public static int getStyleId(Context context, String name) {
        return getStyle(context, name);
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getViewId(Context context, String name) {
        return getId(context, name);
    }

    public static int getDimen(Context context, String name) {
        return getIdentifier(context, name, "dimen");
    }

    /**
     * Despite its general name, this looks up drawables only.
     */
    public static int getResourceId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }
}
