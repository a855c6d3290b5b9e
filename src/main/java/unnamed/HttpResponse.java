/*
 * Immutable pair of a ResultCode2 and a body string, consumed by BaseResponseHandler.handle.
 */
package unnamed;

/**
 * 服务器应答：返回码和应答内容
 */
public class HttpResponse {
    public final ResultCode2 resultCode;
    public final String body;

    public HttpResponse(ResultCode2 resultCode, String body) {
        this.resultCode = resultCode;
        this.body = body;
    }
}
