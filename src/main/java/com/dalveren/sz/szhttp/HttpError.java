/*
 * Wraps each kind of HTTP failure in one exception: a thrown Throwable, a raw Retrofit response,
 * or a decoded backend Result carrying a business error code. The static from factories pick the
 * constructor, and request can attach the original request afterwards for logging. errorCode ranks
 * the sources: the backend error code first, then an HTTP status of 400 or more, then a code
 * derived from the cause.
 */
package com.dalveren.sz.szhttp;

import com.dalveren.sz.szhttp.dto.Result;

import errorcode.ClientErrorCodes;

import java.io.IOException;

import okhttp3.Request;

import retrofit2.Response;

public class HttpError extends Exception {
    public static final String TAG = "HttpError";
    private static final long serialVersionUID = 1L;

    private Request request;  //原始请求
    private Response<?> response; //服务器响应
    private Result<?> result; //BE response

    public static final int ERR_NO_HTTP_CODE = -1;
    public static final int ERR_NO_BIZ_CODE = -1;
    public static final int ERR_CLIENT_WRONG_DATA = -1;
    public static final int ERR_CLIENT_NO_NETWORK = -3;


    private HttpError(Throwable t) {
        super(t);
    }

    public static <T> HttpError from(Response<?> r) {
        return new HttpError(r);
    }



    /**
     * No message is passed to super, so getMessage falls through to result.err_msg.
     */
    private HttpError(Result<?> r) {
        this.result = r;
    }

    public static <T> HttpError from(Result<T> r) {
        return new HttpError(r);
    }

    private HttpError(Response<?> r) {
        // A successful response that still ended up here is reported as empty backend data; the
        // message includes the response's text.
        super(r == null ? "response is null" : (r.isSuccessful() ? "BE返回的数据为空：" + r : r.toString()));
        response = r;
    }



    public static HttpError from(Throwable t) {
        // An existing HttpError is returned unchanged, so repeated wrapping never nests one inside
        // another.
        return t instanceof HttpError ? ((HttpError) t) : new HttpError(t);
    }

    public static HttpError fromCanceled() {
        return from(newCanceledException());
    }


    private static IOException newCanceledException() {
        return new IOException("Canceled");
    }

    //http code, -1 if there is no response
    public int httpCode() {
        return response != null ? response.code() : ERR_NO_HTTP_CODE;
    }

    //BE biz error code, -1 means non-biz error
    public int bizCode() {
        return result != null ? result.err_code : ERR_NO_BIZ_CODE;
    }

    //BE status code
    //here is some thing like http code and biz code .
    public int errorCode(){
        // e.g. a 500 response with no Result gives 500, while a 200 response with no Result falls
        // through to clientCode.
        if (result != null) return result.err_code;
        if (httpCode() >= 400) return httpCode();
        return clientCode();
    }

    //BE msg
    public String errorMsg() {
        // TODO i18n
        return result != null ? result.err_msg : super.getMessage();
    }

    /**
     * Gives the same result as errorMsg, because getMessage is overridden to return errorMsg.
     */
    public String hint() {
        //TODO i18n
        return result != null ? result.err_msg : getMessage();
    }



    public int clientCode() {
        return ClientErrorCodes.fromThrowable(getCause());
    }



    /**
     * Returns this so the request can be attached by chaining onto a from call.
     */
    public HttpError request(Request req) {
        request = req;
        return this;
    }

    @Override
    public String getMessage() {
        // Every message goes through errorMsg, which reads super.getMessage directly; calling
        // getMessage there would recurse without end.
        return errorMsg();
    }

    @Override
    public String toString() {
        return "HttpError{" +
                "throwable=" + getCause() +
                ", request=" + request +
                ", response=" + response +
                ", result=" + result +
                '}';
    }
}
