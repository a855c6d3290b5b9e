/*
 * Lazily created singleton that reads the device id, network type and SIM operator from
 * ZYGameManager's application context on every call, caching nothing. ZYGameManager's application
 * context must already be available.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.eltavo.pay.sdk.ZYGameManager;

/**
 * 设备信息，取自 SDK 当前的上下文
 */
public class DeviceInfo {
    private static DeviceInfo instance;

    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    public String getDeviceId() {
        String id = DeviceUtils.getUniqueId(ZYGameManager.getApplicationContext());
        // A null or empty id is replaced by SdkConfig.emptyDeviceId.
        return TextUtils.isEmpty(id) ? SdkConfig.emptyDeviceId : id;
    }

    /**
     * 网络类型：WIFI、MOBILE 等，无网络时为空
     */
    public String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) ZYGameManager.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }

    /**
     * SIM 卡运营商编号
     */
    public String getChannel() {
        TelephonyManager tm = (TelephonyManager) ZYGameManager.getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // getSimOperator gives the SIM's MCC and MNC digits; without a TelephonyManager the result
        // is an empty string.
        return tm == null ? "" : tm.getSimOperator();
    }
}
