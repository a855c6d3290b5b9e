/*
 * Reads the device's ANDROID_ID and builds random alphanumeric strings from one shared
 * SecureRandom.
 */
package unnamed;

import android.content.Context;
import android.provider.Settings;

import java.security.SecureRandom;

public class DeviceUtils {
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom random = new SecureRandom();

    /**
     * 设备唯一标识（ANDROID_ID），取不到时为 null
     */
    public static String getUniqueId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String randomString(short length) {
        StringBuilder sb = new StringBuilder(length);
        // Each character is drawn uniformly from the 62 letters and digits, so length 8 has 62^8
        // possible results. Length 0 gives "".
        for (int i = 0; i < length; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
