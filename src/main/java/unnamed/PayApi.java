/*
 * Each public helper pairs a request with an empty response handler and hands both to send().
 * send() posts the request, may retry it once, lets the handler parse the final response, and
 * returns that same handler. post() wraps the payload in a binary header and turns any failure
 * into a NET_ERROR response whose body is an empty JSON object. The two flags gate operation-log
 * uploads, so flushPending starts a new batch only after the previous one was accepted.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.eltavo.pay.sdk.ZYGameManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;

/**
 * 支付服务器接口。每个请求以包头加请求数据 POST 到服务器地址（meta-data zy_pay_server），
 * 会话密钥和向量随请求一起发送；服务器不认公钥时换上它给的公钥、重建会话再发一次。
 * 连接失败时返回码为 NET_ERROR。调用会阻塞，只在后台线程里调用。
 */
public class PayApi {
    /**
     * Set here just before an upload task starts; while it is true, flushPending starts no other
     * task. Tests reset it between runs.
     */
    public static boolean uploading = false;
    /**
     * Starts false, so flushPending does nothing until an uploadRecords call in this process has
     * moved the saved last id forward.
     */
    private static boolean lastUploadMovedOn = false;

    private static final String SERVER_META = "zy_pay_server";
    /**
     * Milliseconds, applied separately to connecting and to each read.
     */
    private static final int TIMEOUT = 15000;

    /**
     * The value is read from meta-data on every call, so a changed value applies to the next
     * request and the next page address.
     */
    public static String getServerUrl() {
        return AppInfoUtil.getMetaData(ZYGameManager.getApplicationContext(), SERVER_META);
    }

    /** (62) 用账号的 open id 登录支付服务器，成功时保存 AppDetail */
    public static SessionResponse openIdLogin() {
        return send(new OpenIdLoginRequest(null, null), new SessionResponse(null));
    }

    /** (54) 渠道校验，成功时保存 AppDetail */
    public static SessionResponse channelAuth(Context context, String channelId, String accessToken) {
        return send(new ChannelAuthRequest(context, channelId, accessToken), new SessionResponse(null));
    }

    /** (56) 下单：amount 是要付的部分，fromOfficePresent 是用赠送余额付的部分 */
    public static TokenResponse createOrder(String orderId, String extra, int payType, float amount, String propsName,
                                            float fromOfficePresent) {
        return send(new RechargeRequest(orderId, extra, propsName, amount, payType, fromOfficePresent),
                new TokenResponse(null));
    }

    /** (57) 订单状态 */
    public static OrderStatusResponse queryOrderStatus(String orderId) {
        return send(new OrderQueryRequest(orderId), new OrderStatusResponse(null));
    }

    /** (63) 余额 */
    public static BalanceResponse queryBalance(String orderId) {
        return send(new BalanceQueryRequest(orderId), new BalanceResponse(null));
    }

    /** (16) 校验会话，得到充值页面的令牌 */
    public static RechargeTokenResponse requestRecharge() {
        return send(new SessionCheckRequest(), new RechargeTokenResponse(null));
    }

    /** (65) 攻略页面的令牌 */
    public static StrategyTokenResponse requestStrategy(Context context, String strategyId) {
        return send(new StrategyTokenRequest(context, strategyId), new StrategyTokenResponse(null));
    }

    /** (58) 上传操作日志，一次最多 10 条 */
    public static UploadRecordResponse uploadRecords(Context context) {
        // Comparing the saved last id before and after the send shows whether the server accepted
        // this batch. For example, 10 before and 20 after sets the flag, while an unchanged 10
        // clears it and stops flushPending.
        int lastOpId = OperationDao.getInstance(context).getLastOpId();
        UploadRecordResponse response = send(new OperationLogRequest(context), new UploadRecordResponse(null, context));
        lastUploadMovedOn = OperationDao.getInstance(context).getLastOpId() > lastOpId;
        return response;
    }

    /**
     * 上次上传已被服务器确认、且还有未上传的记录时，接着上传下一批
     */
    public static void flushPending(Context context) {
        OperationDao dao = OperationDao.getInstance(context);
        if (!uploading && lastUploadMovedOn && dao.hasPending()) {
            uploading = true;
            new UploadRecordTask(context).execute(new Void[0]);
        }
    }

    static <T extends BaseResponseHandler> T send(BaseRequest request, T handler) {
        HttpResponse response = post(request);
        // Only one retry happens; whatever the second post returns, even the same key error, goes
        // to the handler.
        if (response.resultCode == ResultCode2.INVALIDATE_PUBLIC_KEY) {
            try {
                SdkConfig sdk = SdkConfig.getInstance();
                // The key is read from the body before setRsaKey runs, so a reply without
                // publickey leaves the key unchanged and the handler gets the key-error response.
                // post() builds the payload again for the retry, after generateSession.
                sdk.setRsaKey(new JSONObject(response.body).getString("publickey"));
                sdk.generateSession();
                response = post(request);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        handler.handle(response);
        return handler;
    }

    private static HttpResponse post(BaseRequest request) {
        try {
            SdkConfig sdk = SdkConfig.getInstance();
            // The payload is built first because the header's last field is its byte length.
            byte[] payload = request.buildPayload();
            // Writes into request.header in place, big-endian as ByteBuffer defaults to, in this
            // order: header size, request id, protocol version, action, encryption mode, payload
            // length.
            ByteBuffer.wrap(request.header).putShort(request.headerSize).putShort(request.requestId)
                    .put((byte) BaseRequest.PROTOCOL_VERSION).putShort(request.action).put(request.encryptionMode)
                    .putInt(payload.length);
            HttpURLConnection connection = (HttpURLConnection) new URL(getServerUrl()).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("appid", SdkConfig.getAppId());
            connection.setRequestProperty("key", sdk.getSessionKey());
            connection.setRequestProperty("iv", sdk.getSessionIv());
            OutputStream out = connection.getOutputStream();
            out.write(request.header);
            out.write(payload);
            out.close();
            // For an HTTP error status getInputStream throws, which also ends in NET_ERROR.
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            String text = body.toString("UTF-8");
            // The result code comes from the body's integer result field; a body that is not JSON,
            // or that lacks this field, lands in the catch below.
            return new HttpResponse(ResultCode2.fromCode(new JSONObject(text).getInt("result")), text);
        } catch (Exception e) {
            e.printStackTrace();
            return new HttpResponse(ResultCode2.NET_ERROR, "{}");
        }
    }
}
