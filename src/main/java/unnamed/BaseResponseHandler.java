/*
 * handle stores the response before calling onSuccess, so a subclass parsing the body can already
 * use getResultCode; the listener runs last. getResultCode needs handle to have run first.
 */
package unnamed;

/**
 * 应答处理：保存应答，交给子类解析，再交给监听（有的话）
 */
public class BaseResponseHandler {
    protected HttpResponse response;
    private final ResponseListener listener;

    public BaseResponseHandler(ResponseListener l) {
        this.listener = l;
    }

    void handle(HttpResponse response) {
        this.response = response;
        onSuccess(response.body);
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    void onSuccess(String responseBody) {
    }

    public ResultCode2 getResultCode() {
        return response.resultCode;
    }
}
