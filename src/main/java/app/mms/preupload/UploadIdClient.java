/*
 * Asks the upload server for an upload id before a file is uploaded. requestUploadId builds a POST
 * to the prepare endpoint with auth and request-id headers and a JSON body from buildRequestBody,
 * gets a client from OkHttpCreator, and hands off to sendRequest, which sends it asynchronously.
 * Transport failures and non-successful HTTP statuses re-send the same Request until retryCount
 * passes uploadOption.retryCount. Success needs code 0, a data object whose objectName equals
 * params.fileId, and a non-empty uploadId. Every outcome is reported through
 * UploadIdCallback.onResult on OkHttp's callback thread, and retryCount is set to zero only in the
 * constructor.
 */
package app.mms.preupload;

import android.text.TextUtils;

import app.file.path.UploadParams;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalveren.mms.mmsgenericuploader.UploadDef;
import com.dalveren.mms.mmsgenericuploader.okhttp.OkHttpCreator;
import com.dalveren.mms.mmsgenericuploader.request.MMSRequest;
import com.dalveren.mms.mmsgenericuploader.sdkmanager.UploadManager;
import com.dalveren.mms.mmsgenericuploader.util.SignalingUrlUtils;
import com.dalveren.mms.mmsgenericuploader.util.SmartRepeatUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import logging.Logger;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class UploadIdClient {
    public final UploadParams params;
    public final UploadManager.UploadOption uploadOption;
    /**
     * Assigned in requestUploadId just before sendRequest runs; sendRequest dereferences it, so it
     * cannot be called on its own first.
     */
    public OkHttpClient okHttpClient;
    /**
     * Replaced on each requestUploadId call; the enqueued handlers read this field, not a captured
     * argument, so a later call redirects results still pending.
     */
    public UploadIdCallback callback;
    /**
     * One counter shared by transport failures and non-successful HTTP responses, so both kinds
     * draw on the same retry budget.
     */
    public int retryCount;

    public final Logger logger = Logger.getInstance();

    public UploadIdClient(UploadParams params, UploadManager.UploadOption uploadOption) {
        this.params = params;
        this.uploadOption = uploadOption;
        this.retryCount = 0;
    }

    /**
     * Returns {"_header": {...}} as JSON, and logs a copy of it with the token masked.
     */
    public final String buildRequestBody(String requestId) {
        Map<String, Object> _header = new HashMap<>();
        _header.put("biz", params.biz);
        _header.put("version", 1);
        _header.put("Authorization", params.token);

        // 获取本地UTC时间戳，精度为秒
        long timestamp = System.currentTimeMillis() / 1000L;
        _header.put("request_id", requestId);
        _header.put("sign", SignalingUrlUtils.generateUploadId(timestamp, params.biz, requestId));

        _header.put("sdk_version", "1.0");
        _header.put("os_type", 0);
        // Any other mime type leaves the Content-Type key out of the body header.
        if (params.mimeType == UploadDef.MimeType.IMAGE) {
            _header.put("Content-Type", "image/jpeg");
        } else if (params.mimeType == UploadDef.MimeType.VIDEO) {
            _header.put("Content-Type", "video/mp4");
        } else if (params.mimeType == UploadDef.MimeType.AUDIO) {
            _header.put("Content-Type", "audio/aac");
        }

        _header.put("uid", SmartRepeatUtils.getUid());
        // A null or empty app version is sent as "1".
        if (TextUtils.isEmpty(SmartRepeatUtils.getAppVersion())) {
            _header.put("app_version", "1");
        } else {
            _header.put("app_version", SmartRepeatUtils.getAppVersion());
        }
        _header.put("device_id", SmartRepeatUtils.getDeviceId());
        _header.put("os_version", SmartRepeatUtils.getOsVersion());
        _header.put("platform", 1);
        _header.put("support_sdk", SmartRepeatUtils.getSupportSdk());
        _header.put("device_model", SmartRepeatUtils.getDeviceModel());
        _header.put("cpu_model", "2");

        GsonBuilder builder = new GsonBuilder();
        builder.disableHtmlEscaping();
        Gson gson = builder.create();

        Map<String, Object> map = new HashMap<>();
        map.put("_header", _header);
        // 日志中不输出 Authorization
        Map<String, Object> loggedHeader = new HashMap<>(_header);
        loggedHeader.put("Authorization", "***");
        Map<String, Object> loggedMap = new HashMap<>();
        loggedMap.put("_header", loggedHeader);
        logger.log("debug", "MMSGU_UploadIdClient", "GetUploadIdClient", "buildRequestBody", gson.toJson(loggedMap), Thread.currentThread().getName());
        return gson.toJson(map);
    }

    public void requestUploadId(UploadIdCallback callback) {
        this.callback = callback;
        // A UUID string is 36 characters and loses its 4 hyphens, leaving 32 hex characters. The
        // same id goes into X-Request-Id and into the body's request_id. The Request is built
        // once, so every retry reuses this id.
        String requestId = UUID.randomUUID().toString().replaceAll("-", "");
        // no-cache keeps a stored prepare response from being reused without checking with the
        // server.
        CacheControl cacheControl = new CacheControl.Builder()
                .noCache()
                .build();
        Request.Builder builder = new Request.Builder();
        builder.cacheControl(cacheControl);
        builder.addHeader("Authorization", params.token);
        builder.addHeader("X-Request-Id", requestId);
        String contentType;
        if (params.mimeType == UploadDef.MimeType.IMAGE) {
            contentType = "image/jpeg";
        } else if (params.mimeType == UploadDef.MimeType.VIDEO) {
            contentType = "video/mp4";
        } else if (params.mimeType == UploadDef.MimeType.AUDIO) {
            contentType = "audio/aac";
        } else {
            contentType = null;
        }
        builder.addHeader("Content-Type", contentType);
        // With domain "D", bucket "b1" and fileId "f9", this gives "D/api/v3/prepare/b1/f9".
        String url = "{domain}/api/v3/prepare/{bucket}/{fileId}"
                .replace("{domain}", params.uploadDomain)
                .replace("{bucket}", params.bucket)
                .replace("{fileId}", params.fileId);

        builder.url(url);
        String jsonData = buildRequestBody(requestId);
        RequestBody requestBody = RequestBody.create(MediaType.parse(contentType), jsonData);
        builder.post(requestBody);
        Request request = builder.build();
        // The client is looked up by biz and the signaling request type; if none comes back, the
        // caller gets error 99999 and no request is sent.
        okHttpClient = OkHttpCreator.getInstance().getOkHttpClient(params.biz, MMSRequest.RequestType.Signaling_Request);
        if (okHttpClient == null) {
            logger.log("debug", "MMSGU_UploadIdClient", "GetUploadIdClient", "sendRequest", "okhttp client is null", Thread.currentThread().getName());
            if (this.callback != null) {
                this.callback.onResult(false, 99999, "okhttp client create failed!", null);
            }
            return;
        }
        sendRequest(request);
    }

    /**
     * Sends the call through the Firebase Performance wrapper, which records it as a network
     * trace. Retries call this method again with the same Request object.
     */
    public final void sendRequest(Request request) {
        Call call = okHttpClient.newCall(request);
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                retryCount++;
                logger.log("debug", "MMSGU_UploadIdClient", "GetUploadIdClient", "doSendRequest, onFailure", "e:" + e + ", mRetryCount:" + retryCount + ",mUploadOption.retryCount:" + uploadOption.retryCount, Thread.currentThread().getName());
                // With uploadOption.retryCount = 2, the first two failures (counts 1 and 2)
                // re-send the request. The third failure (count 3) is reported, so there are at
                // most three attempts.
                if (retryCount <= uploadOption.retryCount) {
                    sendRequest(request);
                } else {
                    if (callback != null) {
                        int error = 99999;
                        String exceptionString = e.toString();
                        // The error is classified from the exception text in lower case; text that
                        // matches neither case keeps 99999.
                        if (exceptionString.toLowerCase().contains("unable to resolve host")) {
                            error = 91001;
                        } else if (exceptionString.toLowerCase().contains("timeout")) {
                            error = 91002;
                        }
                        callback.onResult(false, error, exceptionString, null);
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                logger.log("debug", "MMSGU_UploadIdClient", "GetUploadIdClient", "doSendRequest, onResponse", "response:" + response, Thread.currentThread().getName());
                // Any status outside 200–299 counts as a failed attempt, even when the response
                // has a body.
                if (!response.isSuccessful()) {
                    retryCount++;
                    logger.log("debug", "MMSGU_UploadIdClient", "GetUploadIdClient", "doSendRequest, onResponse", "mRetryCount:" + retryCount + ", mUploadOption.retryCount:" + uploadOption.retryCount, Thread.currentThread().getName());
                    if (retryCount <= uploadOption.retryCount) {
                        sendRequest(request);
                    } else {
                        if (callback != null) {
                            // After the retries run out, the HTTP status code itself is passed as
                            // the error.
                            callback.onResult(false, response.code(), response.message(), null);
                        }
                    }
                    return;
                }
                ResponseBody body = response.body();
                if (body != null) {
                    try {
                        // Reading the body and parsing the JSON can both throw; either exception
                        // lands in the catch below as error 99999.
                        String responseBody = body.string();
                        logger.log("debug", "MMSGU_UploadIdClient", "GetUploadIdClient", "doSendRequest, onResponse", "responseBody:" + responseBody, Thread.currentThread().getName());
                        JSONObject jsonObject = new JSONObject(responseBody);
                        // A missing code field defaults to -1, so the response counts as a failure
                        // and its code and raw body go to the caller.
                        int code = jsonObject.optInt("code", -1);
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (code == 0 && data != null) {
                            String objectName = data.optString("objectName", "");
                            String uploadId = data.optString("uploadId", "");
                            // The server must echo the requested fileId as objectName; a mismatch
                            // or an empty uploadId fails with 99999.
                            if (TextUtils.equals(objectName, params.fileId) && !TextUtils.isEmpty(uploadId)) {
                                callback.onResult(true, code, "Ok", uploadId);
                            } else {
                                callback.onResult(false, 99999, "object name no match, objectName:" + objectName + ", fileId:" + params.fileId, null);
                            }
                        } else {
                            if (callback != null) {
                                callback.onResult(false, code, responseBody, null);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (callback != null) {
                            callback.onResult(false, 99999, e.toString(), null);
                        }
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(false, 99999, "response body is null!", null);
                    }
                }
            }
        });
    }


    public interface UploadIdCallback {
        void onResult(boolean isSuccessful, int error, String message, String uploadId);
    }
}
