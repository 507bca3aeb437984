/*
 * Builds and sends one POST asking the upload server to merge slices that were already uploaded,
 * then reports a single MergeResult to a listener. start stores the listener, gets an OkHttpClient
 * and calls buildRequest. buildRequest picks the v3 commit endpoint with slice etags for images,
 * or the v2 mergeFiles endpoint with slice file ids for video and audio. sendRequest enqueues the
 * call asynchronously and, on a network failure or a non-2xx status, resends the same Request
 * until the shared retryCount passes the option's limit. A successful body is parsed as JSON into
 * code, message and, for media flows, fid.
 */
package app.mms.preupload;

import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.dalveren.mms.mmsgenericuploader.UploadDef;
import com.dalveren.mms.mmsgenericuploader.okhttp.OkHttpCreator;
import com.dalveren.mms.mmsgenericuploader.request.MMSRequest;
import com.dalveren.mms.mmsgenericuploader.sdkmanager.UploadManager;

import app.file.path.EtagCalculator;
import app.file.path.SliceData;
import logging.Logger;

import java.io.IOException;
import java.util.List;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Each instance serves one merge; start never resets retryCount, so calling start again on the
 * same instance continues the earlier count.
 */
public class MergeFileClient {

    private final Logger logger;
    private final MergeParams params;
    private final UploadManager.UploadOption uploadOption;
    private MergeListener listener;
    private OkHttpClient httpClient;
    /**
     * Counts attempts after the first, shared by the failure path and the non-success path; it is
     * compared with uploadOption.retryCount after each increment.
     */
    private int retryCount;

    public MergeFileClient(final MergeParams params,
                           UploadManager.UploadOption uploadOption) {
        this.params = params;
        this.uploadOption = uploadOption;
        this.retryCount = 0;
        logger = Logger.getInstance();
    }

    /**
     * Returns null when there are no slices; otherwise it indexes slices from 0 in list order with
     * their file ids, so ids a and b give { "fids":[{"index":0,"fid":"a"},{"index":1,"fid":"b"}]}.
     */
    private String buildBodyV2() {
        if (params.slices == null || params.slices.size() <= 0) {
            return null;
        }

        String fidArray = "[";

        for (int i = 0; i < params.slices.size(); i++) {
            String fid = "{\"index\":" + i + ",\"fid\":\"" + params.slices.get(i).getFileId() + "\"}";
            // The last element closes the array, so the loop relies on at least one slice, which
            // the check above guarantees.
            if (i != params.slices.size() - 1) {
                fid += ",";
            } else {
                fid += "]";
            }
            fidArray += fid;
        }
        fidArray = "{ \"fids\":" + fidArray + "}";
        logger.log("debug", "MMSGU_MergeClient", "MergeFileClient", "buildBodyContentForV2", "request body:" + fidArray, Thread.currentThread().getName());
        return fidArray;
    }

    /**
     * Same shape as buildBodyV2, but it indexes from 1 and carries each slice's ETag under
     * slice_etags, so one slice with etag e gives { "slice_etags":[{"index":1,"etag":"e"}]}.
     */
    private String buildBodyV3() {
        if (params.slices == null || params.slices.size() <= 0) {
            return null;
        }
        String fidArray = "[";
        for (int i = 0; i < params.slices.size(); i++) {
            SliceData sliceData = params.slices.get(i);
            String fid = "{\"index\":" + (i + 1) + ",\"etag\":\"" + sliceData.getETag() + "\"}";
            if (i != params.slices.size() - 1) {
                fid += ",";
            } else {
                fid += "]";
            }
            fidArray += fid;
        }
        fidArray = "{ \"slice_etags\":" + fidArray + "}";
        logger.log("debug", "MMSGU_MergeClient", "MergeFileClient", "buildBodyContentForV3", "request body:" + fidArray, Thread.currentThread().getName());
        return fidArray;
    }

    private Request buildRequest() {
        final Request.Builder requestBuilder = new Request.Builder();
        // noCache makes the merge go to the server instead of being answered from an HTTP cache.
        final CacheControl cacheControl = new CacheControl.Builder().noCache()
                .build();
        requestBuilder.cacheControl(cacheControl);
        UploadDef.MimeType mimeType = params.mimeType;
        String mediaType = null;
        // forceImageFlow only changes the media type here; the endpoint chosen below depends on
        // mimeType alone.
        if (mimeType == UploadDef.MimeType.IMAGE || params.forceImageFlow) {
            mediaType = "image/jpeg";
        } else if (mimeType == UploadDef.MimeType.VIDEO) {
            mediaType = "video/mp4";
        } else if (mimeType == UploadDef.MimeType.AUDIO) {
            mediaType = "audio/aac";
        }

        // Images commit slice etags through the v3 API; video and audio merge file ids through v2.
        if (mimeType == UploadDef.MimeType.IMAGE) {
            requestBuilder.addHeader("Authorization", params.authorization);
            requestBuilder.addHeader("X-Request-Id", params.fileId + "-merge");
            requestBuilder.addHeader("Content-Type", mediaType);
            // A null return makes start report code 99999 with "merge request is null", and the
            // headers added so far are discarded.
            if (params.slices == null || params.slices.size() <= 0) {
                return null;
            }
            String bodyContent = buildBodyV3();
            if (bodyContent == null) {
                return null;
            }
            // Content-Length and the Etag come from the same default-charset bytes that
            // StringRequestBody writes, so both describe the exact body sent.
            requestBuilder.addHeader("Content-Length", String.valueOf(bodyContent.getBytes().length));
            requestBuilder.addHeader("X-Merge-Total", String.valueOf(params.slices.size()));
            requestBuilder.addHeader("X-Slice-count", String.valueOf(params.slices.size()));
            String bodyEtag = EtagCalculator.computeEtag(bodyContent.getBytes());
            requestBuilder.addHeader("Etag", bodyEtag);
            // Every placeholder value must be non-null, because String.replace throws on a null
            // replacement; with domain D, bucket b, fileId f and uploadId u the URL is
            // D/api/v3/commit/b/f?uploadId=u.
            String url = "{domain}/api/v3/commit/{bucket}/{fileId}?uploadId={uploadId}"
                    .replace("{domain}", params.domain)
                    .replace("{bucket}", params.bucket)
                    .replace("{fileId}", params.fileId)
                    .replace("{uploadId}", params.uploadId);

            requestBuilder.url(url);
            requestBuilder.method("POST", new StringRequestBody(bodyContent, mediaType));
        } else if (mimeType == UploadDef.MimeType.VIDEO || mimeType == UploadDef.MimeType.AUDIO) {
            final String bodyContent = buildBodyV2();
            if (bodyContent == null) {
                return null;
            }

            // The v2 request tags the call with plain fileId as both traceid and X-Request-Id,
            // whereas the v3 request appends -merge.
            final String bodyEtag = EtagCalculator.computeEtag(bodyContent.getBytes());
            requestBuilder.addHeader("Etag", bodyEtag);

            requestBuilder.addHeader("Authorization", params.authorization);
            requestBuilder.addHeader("Content-Length", String.valueOf(bodyContent.getBytes().length));
            requestBuilder.addHeader("Content-Type", mediaType);
            requestBuilder.addHeader("traceid", params.fileId);
            requestBuilder.addHeader("X-Request-Id", params.fileId);

            final String url =
                    "{domain}/api/v2/mergeFiles/{bucket}"
                            .replace("{domain}", params.domain)
                            .replace("{bucket}", params.bucket);

            requestBuilder.method("POST", new StringRequestBody(bodyContent, mediaType));
            requestBuilder.url(url);
        }
        // mimeType must be IMAGE, VIDEO or AUDIO, because for any other value no URL is set and
        // OkHttp's build throws.
        final Request request = requestBuilder.build();
        logger.log("debug", "MMSGU_MergeClient", "MergeFileClient", "buildRequest", "request :" + request, Thread.currentThread().getName());
        return request;
    }

    /**
     * Returns without sending or notifying if start has not created the client; each retry resends
     * the same Request at once from the callback thread, with no delay.
     */
    private void sendRequest(final Request request) {
        if (httpClient == null) {
            return;
        }
        final Call call = httpClient.newCall(request);
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // With uploadOption.retryCount 2, the first and second failures raise the count to
                // 1 and 2 and resend, and the third raises it to 3 and reports, so at most three
                // attempts are made.
                retryCount++;
                logger.log("debug", "MMSGU_MergeClient", "MergeFileClient", "doSendRequest, onFailure", "e:" + e + ", mRetryCount:" + retryCount + ", mUploadOption:" + uploadOption, Thread.currentThread().getName());
                if (retryCount <= uploadOption.retryCount) {
                    sendRequest(request);
                } else {
                    if (listener != null) {
                        MergeResult result = new MergeResult();
                        // The exception text selects the code, compared case-insensitively: 91001
                        // when it mentions being unable to resolve the host, 91002 when it
                        // mentions a timeout, and 99999 otherwise.
                        result.code = 99999;
                        result.message = e.toString();
                        if (result.message.toLowerCase().contains("unable to resolve host")) {
                            result.code = 91001;
                        } else if (result.message.toLowerCase().contains("timeout")) {
                            result.code = 91002;
                        }
                        if (listener != null) {
                            listener.onResult(result);
                        }
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                logger.log("debug", "MMSGU_MergeClient", "MergeFileClient", "doSendRequest, onResponse", "response:" + response, Thread.currentThread().getName());
                // Non-2xx statuses use the same counter and limit as network failures; once the
                // limit is exceeded, the HTTP status code and reason phrase are reported instead
                // of a parsed body.
                if (!response.isSuccessful()) {
                    retryCount++;
                    logger.log("debug", "MMSGU_MergeClient", "MergeFileClient", "doSendRequest, onResponse", "mRetryCount:" + retryCount + ",mUploadOption.retryCount:" + uploadOption.retryCount, Thread.currentThread().getName());
                    if (retryCount <= uploadOption.retryCount) {
                        sendRequest(request);
                    } else {
                        final MergeResult result = new MergeResult();
                        result.code = response.code();
                        result.message = response.message();
                        if (listener != null) {
                            listener.onResult(result);
                        }
                    }
                    return;
                }

                final ResponseBody responseBodyE = response.body();
                if (responseBodyE != null) {
                    try {
                        // string() reads the whole body once; a read error or a JSON error lands
                        // in the catch below and is reported as 99999.
                        final String responseBody = responseBodyE.string();

                        logger.log("debug", "MMSGU_MergeClient", "MergeFileClient", "doSendRequest, onResponse", "responseBody:" + responseBody, Thread.currentThread().getName());
                        final JSONObject responseBodyObject = new JSONObject(responseBody);
                        // A missing code field yields -1, which is passed through unchanged on the
                        // plain-image path.
                        final int code = responseBodyObject.optInt("code", -1);
                        final String message = responseBodyObject.optString("message");
                        final JSONObject data = responseBodyObject.optJSONObject("data");
                        final MergeResult result = new MergeResult();
                        result.message = message;
                        // Forced-image, audio and video flows require a non-empty data.fid;
                        // without one the code becomes 99999, a note is appended to the message,
                        // and fid is left null or empty.
                        if (params.forceImageFlow
                                || params.mimeType == UploadDef.MimeType.AUDIO
                                || params.mimeType == UploadDef.MimeType.VIDEO) {
                            String fid = null;
                            if (data != null) {
                                fid = data.optString("fid", "");
                            }
                            if (!TextUtils.isEmpty(fid)) {
                                result.code = code;
                            } else {
                                result.code = 99999;
                                result.message += "However fid filed is empty!!!";
                            }
                            result.fid = fid;
                        } else {
                            // Plain image commits report the server code unchanged and leave fid
                            // null.
                            result.code = code;
                        }

                        if (listener != null) {
                            listener.onResult(result);
                        }
                    } catch (final Exception e) {
                        final MergeResult result = new MergeResult();
                        result.code = 99999;
                        result.message = "http body parse exception, e:" + e;
                        if (listener != null) {
                            listener.onResult(result);
                        }
                        logger.log("debug", "MMSGU_MergeClient", "MergeFileClient", "doSendRequest, onResponse", "parse exception:" + e, Thread.currentThread().getName());
                    }
                } else {
                    final MergeResult result = new MergeResult();
                    result.code = 99999;
                    result.message = "http body is null";
                    if (listener != null) {
                        listener.onResult(result);
                    }
                }
            }
        });
    }

    /**
     * The listener is stored before sending so callbacks on OkHttp threads can reach it; a null
     * request from buildRequest is reported to the listener as 99999 and not sent.
     */
    public void start(final MergeListener listener) {
        this.listener = listener;
        // The client is chosen by params.biz as a signaling request, and it must exist before
        // sendRequest, which otherwise returns silently.
        httpClient = OkHttpCreator.getInstance().
                getOkHttpClient(params.biz, MMSRequest.RequestType.Signaling_Request);
        final Request request = buildRequest();
        if (request == null) {
            final MergeResult result = new MergeResult();
            result.code = 99999;
            result.message = "merge request is null";
            if (listener != null) {
                listener.onResult(result);
            }
            return;
        }
        sendRequest(request);
    }

    /**
     * All fields are read directly by buildRequest and the response handler; slices must stay in
     * upload order, because list position becomes the index in the body.
     */
    public static class MergeParams {
        public String authorization;
        public String bucket;
        public String fileId;
        public String uploadId;
        public UploadDef.MimeType mimeType;
        public String domain;
        public int biz;
        public boolean forceImageFlow;
        public List<SliceData> slices;
    }

    /**
     * code holds the server's JSON code, an HTTP status, or a client-side value such as 99999,
     * 91001 or 91002; fid is assigned only on the media-flow branch of a parsed response.
     */
    public static class MergeResult {
        public int code;
        public String message;
        public String fid;
    }

    /**
     * onResult runs on an OkHttp callback thread for requests that were sent, and on the caller's
     * thread when start cannot build a request.
     */
    public interface MergeListener {
        void onResult(final MergeResult result);
    }
}
