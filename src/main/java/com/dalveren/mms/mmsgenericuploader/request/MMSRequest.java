/*
 * Gives request classes a shared way to report how a request ended. notifyResult turns a cancel,
 * an exception or an OkHttp response into a RequestInfo and passes it to the registered
 * RequestCallback. An error code of 0 means success. The requestType field is copied into every
 * RequestInfo, so set it with setRequestType before results are reported; otherwise it is reported
 * as null.
 */
package com.dalveren.mms.mmsgenericuploader.request;

import com.dalveren.mms.mmsgenericuploader.util.UploadErrorUtil;

import okhttp3.Protocol;
import okhttp3.Response;

public class MMSRequest {

    public static enum RequestType {
        Signaling_Request, File_Transfer_Request
    }

    public RequestType requestType;

    final public String identifier;

    /**
     * This holds the shared logging.Logger instance from getInstance, despite the field name
     * config.
     */
    final public logging.Logger config;

    public RequestCallback listener;

    public interface RequestCallback {
        void onRequestResult(RequestInfo requestInfo);
    }

    public MMSRequest(String identifier) {
        this.identifier = identifier;
        this.config = logging.Logger.getInstance();
    }

    /**
     * A mutable record of one request's outcome. concurrentCount, packageLoadSize and sliceSize
     * start at 0, and toString leaves out filePath.
     */
    public static class RequestInfo {
        public RequestType requestType = null;
        public int errCode = 0;
        public String errMsg;
        public String domain;
        public int setRetryCount = 0;
        public int actualRetryCount = 0;
        public int concurrentCount = 0;
        public long packageLoadSize = 0;
        public long sliceSize = 0;
        public long cost = 0;
        public Protocol protocol = null;
        public String filePath;

        @Override
        public String toString() {
            return "RequestInfo{" +
                    "requestType=" + requestType +
                    ", errCode=" + errCode +
                    ", errMsg='" + errMsg + '\'' +
                    ", domain='" + domain + '\'' +
                    ", setRetryCount=" + setRetryCount +
                    ", actualRetryCount=" + actualRetryCount +
                    ", concurrentCount=" + concurrentCount +
                    ", packageLoadSize=" + packageLoadSize +
                    ", sliceSize=" + sliceSize +
                    ", cost=" + cost +
                    ", protocol=" + protocol +
                    '}';
        }
    }

    /**
     * The url argument is stored as domain. concurrentCount, packageLoadSize and sliceSize are
     * always set to 0 here, so any caller that needs them must set them afterwards.
     */
    public RequestInfo createRequestInfo(final int errCode, final String errMsg,
                                         final String url, final int setRetryCount,
                                         final int actualRetryCount, final long cost, String filePath) {
        RequestInfo requestInfo = new RequestInfo();
        requestInfo.requestType = requestType;
        requestInfo.errCode = errCode;
        requestInfo.errMsg = errMsg;
        requestInfo.domain = url;
        requestInfo.setRetryCount = setRetryCount;
        requestInfo.actualRetryCount = actualRetryCount;
        requestInfo.concurrentCount = 0;
        requestInfo.packageLoadSize = 0;
        requestInfo.sliceSize = 0;
        requestInfo.cost = cost;
        requestInfo.filePath = filePath;

        return requestInfo;
    }

    public void notifyResult(final Exception exception,
                             final Response response,
                             boolean isCancel,
                             String domain,
                             final int setRetryCount,
                             final int actualRetryCount,
                             final long cost, String filePath) {

        RequestInfo requestInfo = null;
        // Cancellation takes priority over an exception, and an exception over a response. If
        // nothing is cancelled and both exception and response are null, requestInfo stays null
        // and no callback fires.
        if (isCancel) {
            requestInfo = createRequestInfo(51001, "user cancel", domain, setRetryCount, actualRetryCount, cost, filePath);
        } else if (exception != null) {
            String errorMsg = exception.toString();
            // The error code is derived by UploadErrorUtil from the exception's toString text, and
            // that same text becomes errMsg.
            requestInfo = createRequestInfo(UploadErrorUtil.getErrorCode(errorMsg), errorMsg, domain, setRetryCount, actualRetryCount, cost, filePath);
        } else if (response != null) {
            String errorMsg = response.message();
            int code = response.code();
            // A successful response (2xx in OkHttp) is reported as code 0. Any other response
            // keeps its HTTP status, so a 404 is reported as errCode 404 with the response
            // message.
            if (response.isSuccessful()) {
                code = 0;
            }
            requestInfo = createRequestInfo(code, errorMsg, domain, setRetryCount, actualRetryCount, cost, filePath);
        }

        // When no listener is set, the result is dropped without error.
        if (listener != null && requestInfo != null) {
            listener.onRequestResult(requestInfo);
        }
    }

    public void setListener(RequestCallback listener) {
        this.listener = listener;
    }

    public void setRequestType(RequestType requestType) {
        this.requestType = requestType;
    }
}
