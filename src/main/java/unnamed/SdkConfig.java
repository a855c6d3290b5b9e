package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.eltavo.pay.sdk.ZYGameManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.UUID;

/**
 * Process-wide singleton holding app id, app key, channel, device id, session key material and
 * login data; built on the first getInstance call.
 */
public class SdkConfig {
	public static final String sdkVersion = "3.0.1";

	private static SdkConfig instance;

	private Properties properties;

	/**
	 * Resolved once when the class loads; the properties file lives in a hidden directory under
	 * external storage.
	 */
	public static final String storageDir = Environment.getExternalStorageDirectory() + File.separator + ".ZhuoYiGame"
			+ File.separator;
	public static final String propertiesPath = storageDir + "ZhuoYiGame.properties";
	
	// sdk存储
	private static final String prefName = "zy";
	private static final String phoneIdKey = "phone_id";
	private static final String appInfoKey = "app_info";
	private static final String messageLastIdKey = "message_app_last_id";
	private static final String autoLoginKey = "is_auto_login";
	private static final String userKey = "user";
	
	// 配置参数
	private static final String appIdKey = "zy_app_id";
	private static final String appKeyKey = "zy_app_key";
	private static final String channelKey = "zy_channel";
	private static String appId;
	private static String appKey;
	private static final String defaultChannel = "-1";
	private static String channel = defaultChannel;
	private String rsaKey;
	private String deviceId;
	public static final String emptyDeviceId = "00000000000000000000000000000000";
	private SdkCallbackHolder callbackHolder;

	
	//安全加密
	public static final short keyLength = 24;
	private static final String encryptionKeyHex = "D2FFD013976967292412A36501AC1911387920116A540BBB3DAB1843C9EFA42B4856E9651A33287C4232286F63E770E744F95C5DDC443EF0344EE6E2E14FBC3B";
	private String sessionKey;
	private String sessionIv;

	// 单例模式
	public static synchronized SdkConfig getInstance() {
		if (instance == null) {
			instance = new SdkConfig();
		}
		return instance;
	}

	private SdkConfig() {
		init();
	}

	/**
	 * Order matters: properties load first, and rsaKey must be set before generateSession encrypts
	 * with it. The static ids are only loaded while still empty, so values set earlier are kept.
	 */
	private void init() {
		loadProperties();
		if (TextUtils.isEmpty(appId)) {
			appId = loadAppId();
		}
		if (TextUtils.isEmpty(appKey)) {
			appKey = loadAppKey();
		}
		// This is an identity comparison: it is true only while channel still holds the initial
		// defaultChannel constant, so a channel already loaded is not loaded again.
		if (channel == defaultChannel) {
			channel = loadChannel();
		}
		// Stays emptyDeviceId until setDeviceId replaces it.
		deviceId = emptyDeviceId;

		appInfo = loadAppInfo();
		rsaKey = encryptionKeyHex;
		initCallback();
		generateSession();
	}
	
	public void initCallback() {
		callbackHolder = new SdkCallbackHolder();
	}

	public SdkCallbackHolder getCallback() {
		return callbackHolder;
	}

	private String loadAppId() {
		return AppInfoUtil.getMetaData(ZYGameManager.getApplicationContext(), appIdKey);
	}

	private AppDetail loadAppInfo() {
		SharedPreferences sp = ZYGameManager.getApplicationContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);
		String infojson = sp.getString(appInfoKey, null);
		return new AppDetail(infojson);
	}

	/**
	 * Clears every key in the preference file, including the phone id and the stored app info, and
	 * empties the in-memory appInfo, as loading it from the cleared file would.
	 */
	public void clearLocalData(Context context) {
		appInfo = new AppDetail(null);
		Editor editor = context.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
		editor.clear();
		editor.commit();
	}

	private String loadChannel() {
		// Falls back to defaultChannel when the meta-data is missing or empty, so this never
		// returns null.
		String str = defaultChannel;
		String channelStr = AppInfoUtil.getMetaData(ZYGameManager.getApplicationContext(), channelKey);
		if(!TextUtils.isEmpty(channelStr)) {
			str = channelStr;
		}
		return str;
	}

	private int loadLastMessageId() {
		SharedPreferences sp = ZYGameManager.getApplicationContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);
		return sp.getInt(messageLastIdKey, 0);
	}

	/**
	 * Fallback order is the stored id, then the device unique id, then a random UUID. Any new id
	 * is saved, so later calls return the same value.
	 */
	private String loadPhoneId() {
		SharedPreferences sp = ZYGameManager.getApplicationContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);
		String id = sp.getString(phoneIdKey, "");
		if (TextUtils.isEmpty(id)) {
			id = DeviceUtils.getUniqueId(ZYGameManager.getApplicationContext());
			if (TextUtils.isEmpty(id)) {
				id = UUID.randomUUID().toString();
			}
			savePhoneId(id);
		}
		return id;
	}
	
	private boolean savePhoneId(String id) {
		SharedPreferences sp= ZYGameManager.getApplicationContext().getSharedPreferences(prefName, Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		return editor.putString(phoneIdKey, id).commit();
	}

	private String loadAppKey() {
		return AppInfoUtil.getMetaData(ZYGameManager.getApplicationContext(),
				appKeyKey);
	}

	/**
	 * Makes a fresh 24-character key and 8-character IV, then replaces both fields with the Base64
	 * of their RSA encryption. A field whose encryption throws keeps its raw value.
	 */
	public synchronized void generateSession() {
		sessionKey = DeviceUtils.randomString(keyLength);
		sessionIv = DeviceUtils.randomString((short) 8);
		// CipherUtil must receive the plain bytes before the fields are overwritten with encrypted
		// text.
		CipherUtil.storeKey(sessionKey.getBytes());
		CipherUtil.storeIv(sessionIv.getBytes());
		try {
			sessionKey = new String(Base64.encode(
					RsaCipher.encrypt(sessionKey.getBytes(), rsaKey, "10001"),
					Base64.NO_WRAP));
			sessionIv = new String(Base64.encode(
					RsaCipher.encrypt(sessionIv.getBytes(), rsaKey, "10001"),
					Base64.NO_WRAP));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A missing file is created empty, with its folder, rather than loaded. Read errors are printed
	 * and leave properties empty or partly loaded, but never null.
	 */
	private void loadProperties() {
		File file = new File(propertiesPath);
		properties = new Properties();
		FileInputStream is = null;
		if (file.exists()) {
			try {
				is = new FileInputStream(file);
				properties.load(is);
				is.close();
				is = null;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			try {
				file.getParentFile().mkdirs();
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	private AppDetail appInfo;
	private String token;
	private String secret;
	private String userId;
	private String username;
	private String pendingInfo;

	public String getSessionKey() {
		return this.sessionKey;
	}
	
	public String getSessionIv() {
		return this.sessionIv;
	}

	public void setRsaKey(String rsaKey) {
		this.rsaKey = rsaKey;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * Rethrows the original exception unwrapped when the app key meta-data is missing or empty.
	 */
	public static String getAppKey() {
        try {
            if (TextUtils.isEmpty(appKey)) {
                throw new Exception("app_key不可为空！");
            }
            return appKey;
        } catch(Exception e) {
            throw SdkConfig.<RuntimeException>sneakyThrow(e);
        }
	}

	public String getChannel() {
        try {
            // Only null fails here, so the default channel "-1" passes.
            if (channel == null) {
                throw new Exception("渠道不可为空！");
            }
            return channel;
        } catch(Exception e) {
            throw SdkConfig.<RuntimeException>sneakyThrow(e);
        }
	}

	/**
	 * Stores the app info as JSON. When it has no app id, null is written instead, which removes
	 * the stored entry.
	 */
	public void setAppInfo(AppDetail appInfo) {
		this.appInfo = appInfo;
		String infojson = null;
		if(hasAppInfo()) {
			infojson = this.appInfo.toJsonString(true);
		}
		ZYGameManager.getApplicationContext().getSharedPreferences(prefName, Context.MODE_PRIVATE).edit()
				.putString(appInfoKey, infojson).commit();
	}
	
	public AppDetail getAppInfo() {
		return this.appInfo;
	}
	
	/**
	 * An appInfo without an app id counts as absent.
	 */
	public boolean hasAppInfo() {
		if(appInfo == null || appInfo.getAppId() <= 0) {
			return false;
		}
		return true;
	}

	public static String getAppId() {
		try {
			if(TextUtils.isEmpty(appId)){
				throw new Exception("app_id不可为空！");
			}
			return appId;
		} catch (Exception e) {
			throw SdkConfig.<RuntimeException>sneakyThrow(e);
		}
	}
	
	public String getRsaKey() {
		return this.rsaKey;
	}
	
	/**
	 * Never returns an empty id; falls back to emptyDeviceId.
	 */
	public String getDeviceId() {
		return TextUtils.isEmpty(this.deviceId) ? emptyDeviceId : this.deviceId;
	}
	
	/**
	 * Writes only when the file already exists. Returns false in every other case, including any
	 * I/O error.
	 */
	boolean saveProperties() {
		boolean isSuccess = false;
		File file = new File(propertiesPath);
		FileOutputStream os = null;
		if (file.exists()) {
			try {
				os = new FileOutputStream(file);
				properties.store(os, null);
				os.close();
				os = null;
				isSuccess = true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return isSuccess;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getSecret() {
		return secret;
	}

	public void setSecret(String secret) {
		this.secret = secret;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPendingInfo(String info) {
		this.pendingInfo = info;
	}
	
	public String getPendingInfo() {
		return this.pendingInfo;
	}

	// 不经包装直接重新抛出原异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at call sites, so checked exceptions escape without a
		// throws clause. The return type only lets callers write throw.
		throw (T) thrown;
	}

}
