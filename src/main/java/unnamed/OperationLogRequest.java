/*
 * Builds the action 58 upload of stored operation log entries. toRequestString adds the RSA public
 * key and login state, then a data object with channel, version, device and app details and a
 * timestamp. It also reads up to ten rows from OperationDao into an op list. The payload uses
 * encryption mode 0, so it is only Base64-encoded, and the static lastOpId ends holding the id of
 * the last row included.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * (58)（上传操作日志）
 */
public class OperationLogRequest extends BaseRequest {

    private static final short ACTION_CODE = 58;
    private static final int MAX_RECORDS = 9;//最后一条记录的下标，最多读取10条
    private Context context;

    /**
     * This field is static, so it is shared by all instances and overwritten on each build. With
     * 15 stored rows it ends holding the _id of the tenth row read; with no rows it keeps its
     * previous value.
     */
    public static int lastOpId = 0;

    public OperationLogRequest(Context context) {
        this.context = context;
        action = ACTION_CODE;
    }

    @Override
    protected JSONObject buildBaseJson() {
        return new JSONObject();
    }

    @Override
    protected String toRequestString(JSONObject baseJsonObject) {
        try {
            baseJsonObject.put("publickey", sdk.getRsaKey());
            baseJsonObject.put("isLoginAuth",0);
            baseJsonObject.put("uid",SdkConfig.getInstance().getAppInfo().getUid());
            baseJsonObject.put("access_token",SdkConfig.getInstance().getAppInfo().getAccessToken());
            JSONObject dataJson ;
                dataJson = new JSONObject();
                dataJson.put("ch", SdkConfig.getInstance().getChannel());
                dataJson.put("v", SdkConfig.sdkVersion);
                dataJson.put("apk_v", AppInfoUtil.getVersionName(context));
                dataJson.put("imei", DeviceInfo.getInstance().getDeviceId());
                dataJson.put("imsi", DeviceInfo.getInstance().getChannel());
                dataJson.put("apk", context.getPackageName());
                dataJson.put("apk_n", AppInfoUtil.getAppName(context));
                dataJson.put("apk_id", SdkConfig.getAppId());
                dataJson.put("v_os", Build.VERSION.RELEASE);
                dataJson.put("model", Build.MODEL);
                // This is the build time in milliseconds since the epoch, not the time of any
                // entry.
                dataJson.put("dt_c", System.currentTimeMillis());

            OperationDao dao = OperationDao.getInstance(context);
            Cursor mCursor = dao.queryAll();

            JSONArray opArray = new JSONArray();
            JSONObject opJson;

            // For an empty table moveToFirst is false, and an empty op array is sent.
            if (mCursor.moveToFirst()) {
                int length = mCursor.getCount();
                for (int i = 0; i < length; i++) {
                    opJson = new JSONObject();
                    opJson.put("op_id", mCursor.getString(mCursor.getColumnIndex("op")));
                    String fromw = mCursor.getString(mCursor.getColumnIndex("fromw"));
                    if(TextUtils.isEmpty(fromw) == false) {
                        opJson.put("from", fromw);
                    }
                    lastOpId = Integer.parseInt(mCursor.getString(mCursor.getColumnIndex("_id")));
                    opArray.put(opJson);
                    // With 3 rows the length bound ends the loop after i = 2. With 15 rows it
                    // breaks at i = 9 without moving the cursor on.
                    if (i < MAX_RECORDS) {
                        mCursor.moveToNext();
                    } else {
                        break;
                    }
                }
            }
            mCursor.close();
            dao.close();
            // op holds the text of the array, not a nested JSON array.
            dataJson.put("op", opArray.toString());
            baseJsonObject.put("data", dataJson);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.toRequestString(baseJsonObject);
    }

    /**
     * Returning 0 makes encryptPayload skip CipherUtil, and the base constructor also sets
     * encryptionMode to 0.
     */
    @Override
    protected byte getEncryptionMode() {
        return 0;
    }

}
