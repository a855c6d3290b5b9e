/*
 * Base class for each request type that follows. Each request gets a request id in the constructor
 * and is serialized by buildPayload. buildPayload takes the JSON from buildBaseJson, turns it into
 * text with toRequestString, encrypts the bytes when getEncryptionMode returns 2, and
 * Base64-encodes the result. Subclasses set action, override the two JSON hooks to shape the body,
 * and may override getEncryptionMode.
 */
package unnamed;

import android.os.Build;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基础请求
 */
public abstract class BaseRequest {
    public static final String TAG = BaseRequest.class.getSimpleName();

    protected SdkConfig sdk;
    protected DeviceInfo deviceInfo;

    /*
    * 数据编号
    */
    public short requestId;

    /*
    * headerSize - 包头尺寸
    */
    public short headerSize;

    /*
    * action接口编号
    */
    public short action;
    /**
     * 数据加密方式：
     * 0:不加密；2:加密
     */
    public byte encryptionMode = 0;

    /* header头信息 */
    public byte[] header = new byte[21];

    /**
     * 协议版本号
     */
    protected static final int PROTOCOL_VERSION = 1;

    public BaseRequest() {
        sdk = SdkConfig.getInstance();
        deviceInfo = DeviceInfo.getInstance();
        // This call is virtual and runs before the subclass's own fields are set, which works
        // because the overrides return constants.
        this.encryptionMode = getEncryptionMode();
        requestId = RequestIdGenerator.nextId();
        headerSize = 24;
    }

    /**
     * 基本请求数据
     */
    protected JSONObject buildBaseJson() {
        // If filling throws, the exception is printed and the partly filled object is still
        // returned.
        JSONObject baseJson = null;
        try {
            baseJson = new JSONObject();
            baseJson.put("appid", SdkConfig.getAppId());
            baseJson.put("IMEI", deviceInfo.getDeviceId());
            int OS_TYPE = 1;
            baseJson.put("os", OS_TYPE);
            baseJson.put("model", Build.MODEL);
            baseJson.put("version", Build.VERSION.RELEASE);
            baseJson.put("network", deviceInfo.getNetworkType());

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return baseJson;
    }

    /**
     * 处理字符串
     *
     * @return Base64编码后的请求数据
     */
    public byte[] buildPayload() {
        // Encryption runs on the raw text bytes and Base64 comes last, so with mode 0 the result
        // is plain Base64 of the JSON text with no line breaks.
        return Base64.encode(encryptPayload(toRequestString(buildBaseJson())), Base64.NO_WRAP);
    }

    /**
     * 数据加密
     */
    private byte[] encryptPayload(String paramStr) {
        byte[] resultBytes = paramStr.getBytes();
        // This reads getEncryptionMode() again instead of the encryptionMode field, so assigning
        // the field does not change encryption. Modes 0, 1 and unknown values leave the bytes as
        // they are.
        switch (getEncryptionMode()) {
            case 0:
                break;
            case 1:

                break;
            case 2:
                try {
                    resultBytes = CipherUtil.encrypt(resultBytes);
                } catch (Exception e) {
                    // On failure resultBytes still holds the unencrypted bytes, and those are
                    // returned.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return resultBytes;
    }

    /**
     * OperationLogRequest overrides this to return 0.
     */
    protected byte getEncryptionMode() {
        return 2;
    }

    protected String toRequestString(JSONObject baseJsonObject) {
        return baseJsonObject.toString();
    }
}
