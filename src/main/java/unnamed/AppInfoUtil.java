/*
 * Reads the running app's manifest metadata, version name and label through PackageManager, each
 * call doing a fresh lookup.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class AppInfoUtil {

    /**
     * 应用的 meta-data，数字也以文字返回；没有时为 null
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none. A numeric value becomes text
            // through String.valueOf, for example the integer 1001 becomes "1001".
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 渠道名的后缀：下划线加应用版本名
     */
    public static String getSuffix(Context context) {
        // Version name "1.2" gives "_1.2". An unknown package gives "_", and a null version name
        // gives "_null".
        return "_" + getVersionName(context);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }
}
