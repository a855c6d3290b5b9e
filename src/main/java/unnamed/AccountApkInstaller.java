/*
 * Manages the account plugin apk bundled in the game's assets. checkStatus looks up the installed
 * package's version, then confirms the bundled apk can be opened, and returns one of the four
 * status constants. installApk copies the asset into SdkConfig.storageDir and launches the system
 * package installer. When started from an Activity, the installer's result comes back to that
 * activity under ZYGameManager.REQ_INSTALL. A copy failure is reported through
 * ZYGameManager.initFailed instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.eltavo.pay.sdk.ZYGameManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 账号插件：游戏把插件的 apk 放在 assets 里，SDK 检查它是否已安装、是否要升级，并交给系统安装
 */
public class AccountApkInstaller {
    public static final String ACCOUNT_PACKAGE = "com.droi.account";
    public static final String ACCOUNT_APK = "DroiAccount.apk";
    public static final int MIN_VERSION_CODE = 2;

    public static final int INSTALLED = 0;
    public static final int NEED_INSTALL = 1;
    public static final int FAILED = 2;
    public static final int NEED_UPGRADE = 3;

    /**
     * 已安装且版本够新为 0；否则要安装（1）或升级（3），没有可安装的 apk 时为 2
     */
    public static int checkStatus(Context context) {
        int status;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(ACCOUNT_PACKAGE, 0);
            // Version 2 or higher returns INSTALLED at once, without checking the assets; version
            // 1 falls through as NEED_UPGRADE.
            if (info.versionCode >= MIN_VERSION_CODE) {
                return INSTALLED;
            }
            status = NEED_UPGRADE;
        } catch (PackageManager.NameNotFoundException e) {
            status = NEED_INSTALL;
        }
        // The asset is opened only to prove it exists. An installed plugin that is too old but has
        // no bundled apk therefore yields FAILED, not NEED_UPGRADE.
        try {
            context.getAssets().open(ACCOUNT_APK).close();
            return status;
        } catch (IOException e) {
            return FAILED;
        }
    }

    /**
     * 把 apk 复制到 SDK 的存储目录，交给系统安装界面
     */
    public static void installApk(Context context) {
        File apk = new File(SdkConfig.storageDir, ACCOUNT_APK);
        try {
            // Creates the storage directory when it is absent. If it cannot be created, the
            // failure shows up as an IOException when the output file is opened.
            apk.getParentFile().mkdirs();
            InputStream in = context.getAssets().open(ACCOUNT_APK);
            OutputStream out = new FileOutputStream(apk);
            byte[] buffer = new byte[8192];
            // Copies 8 KB at a time until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            ZYGameManager.initFailed("安装示例帐号插件失败");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // An Activity gets the installer's result back under REQ_INSTALL. Any other Context needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, ZYGameManager.REQ_INSTALL);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
