/*
 * Uploads a whole file as one POST request and reports the outcome through an UploadCallback.
 * Every public entry point posts to the ThreadManager handler, and network callbacks are posted
 * back to it, so all state changes run on that one thread. upload leads to startUpload, which
 * reads the file, computes its tag, builds the headers and request, and obtains a client.
 * enqueueRequest then leads to sendRequest, which issues the asynchronous call. handleFailure and
 * handleResponse either resend the same request while retries remain, or deliver one
 * FileUploadResult. The cancelled flag is checked before each send and in each callback.
 */
package app.file.path;

import android.os.Handler;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.dalveren.mms.mmsgenericuploader.UploadDef;
import com.dalveren.mms.mmsgenericuploader.okhttp.OkHttpCreator;
import com.dalveren.mms.mmsgenericuploader.request.MMSRequest;
import com.dalveren.mms.mmsgenericuploader.sdkmanager.UploadManager;
import com.dalveren.mms.mmsgenericuploader.ussupload.USSDef;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

import logging.Logger;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import threading.ThreadManager;

import org.json.JSONObject;

public class NormalUploader {
    /**
     * Set only by cancelUpload. Once true, the next send or callback reports a "user cancel"
     * result instead of continuing.
     */
    public boolean cancelled;
    public USSUploader.UploadCallback callback;
    public OkHttpClient client;
    /**
     * Replaced on every attempt, including retries, so cancel reaches the attempt currently in
     * flight.
     */
    public Call call;
    public final Handler handler;
    public HashMap<String, String> headers;
    public final Logger logger = Logger.getInstance();
    /**
     * Last byte position reported through onProgress. It stops onUploadProgress from repeating its
     * early reports.
     */
    public long lastProgress;
    /**
     * Shared by transport failures and unsuccessful HTTP responses and never reset. The total
     * number of resends is therefore capped by uploadOption.retryCount across both kinds of error.
     */
    public int retryCount;
    public final UploadManager.UploadOption uploadOption;
    public final UploadParams uploadParams;

    public NormalUploader(UploadParams u, UploadManager.UploadOption o) {
        this.uploadParams = u;
        this.uploadOption = o;
        this.handler = ThreadManager.getInstance().getHandler();
        this.retryCount = 0;
        this.cancelled = false;
        this.lastProgress = 0;
    }

    /**
     * Posting makes the flag change run in order with sends and callbacks on the handler thread.
     */
    public void cancel() {
        this.handler.post(() -> cancelUpload());
    }

    private void cancelUpload() {
        this.logger.log("debug", "MMSGU_NormalUploader", "NormalUploader", "cancel", "", Thread.currentThread().getName());
        this.cancelled = true;
        Call call = this.call;
        if (call != null) {
            // A cancelled OkHttp call normally ends in onFailure, where the cancelled flag turns
            // it into a "user cancel" result.
            call.cancel();
        }
    }

    /**
     * The stage depends on cancellation first, then on the code. For example, a server JSON code
     * of 0 gives Done, while HTTP 500 after the retries run out gives errCode 500 and
     * UploadFailed.
     */
    public final FileUploadResult buildResult(int err_code, String err_msg, Protocol transport) {
        FileUploadResult result = new FileUploadResult();
        result.errCode = err_code;
        result.errMsg = err_msg;
        result.transport = transport;
        result.uploadDomain = this.uploadParams.uploadDomain;
        result.bucket = this.uploadParams.bucket;
        if (this.cancelled) {
            result.stage = USSDef.USSUploadStage.Cancel;
        } else {
            result.stage = err_code == 0 ? USSDef.USSUploadStage.Done : USSDef.USSUploadStage.UploadFailed;
        }
        this.logger.log("debug", "MMSGU_NormalUploader", "NormalUploader", "buildUSSFileUploadResult", "result:" + result, Thread.currentThread().getName());
        return result;
    }

    /**
     * Also the retry path: the same Request object is sent again through the handler.
     */
    public final void enqueueRequest(Request request) {
        this.handler.post(() -> sendRequest(request));
    }

    private void sendRequest(Request request) {
        if (this.cancelled) {
            this.logger.log("debug", "MMSGU_NormalUploader", "NormalUploader", "sendRequest", "upload has been cancel", Thread.currentThread().getName());
            FileUploadResult uploadResult = buildResult(99999, "user cancel", null);
            USSUploader.UploadCallback uploadCallback = this.callback;
            if (uploadCallback != null) {
                uploadCallback.onResult(uploadResult);
                return;
            }
            return;
        }
        // The call is stored before it is enqueued so that a later cancel can reach it.
        this.call = this.client.newCall(request);
        FirebasePerfOkHttpClient.enqueue(this.call, new Callback() {
            private void handleFailure(IOException e, Request failedRequest) {
                FileUploadResult result;
                if (NormalUploader.this.cancelled) {
                    NormalUploader.this.logger.log("debug", "MMSGU_NormalUploader", "NormalUploader", "sendRequest", "upload has been cancel", Thread.currentThread().getName());
                    result = NormalUploader.this.buildResult(99999, "user cancel", null);
                    if (NormalUploader.this.callback != null) {
                        NormalUploader.this.callback.onResult(result);
                        return;
                    }
                    return;
                }
                NormalUploader.this.retryCount++;
                NormalUploader.this.logger.log("debug", "MMSGU_NormalUploader", "NormalUploader", "sendRequest_onFailure", "e:" + e + ", retryCount:" + NormalUploader.this.retryCount + ", maxRetryCount:" + NormalUploader.this.uploadOption.retryCount, Thread.currentThread().getName());
                // retryCount is incremented first, and the request is resent while it is at most
                // the maximum. With a maximum of 2, the third failure is reported, so there are at
                // most three attempts.
                if (NormalUploader.this.retryCount <= NormalUploader.this.uploadOption.retryCount) {
                    NormalUploader.this.enqueueRequest(failedRequest);
                    return;
                }
                int errCode = 99999;
                String errMsg = e.toString();
                // Checked in order against the lowercased exception text: host resolution gives
                // 91001, timeout gives 91002, connect failure gives 91003, and anything else stays
                // 99999.
                if (errMsg.toLowerCase().contains("unable to resolve host")) {
                    errCode = 91001;
                } else if (errMsg.toLowerCase().contains("timeout")) {
                    errCode = 91002;
                } else if (errMsg.toLowerCase().contains("failed to connect to")) {
                    errCode = 91003;
                }
                result = NormalUploader.this.buildResult(errCode, "http connection failed! e:" + errMsg, null);
                if (NormalUploader.this.callback != null) {
                    NormalUploader.this.callback.onResult(result);
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp invokes this on its own thread. Posting moves the handling onto the
                // handler thread that owns this object's state.
                NormalUploader.this.handler.post(() -> {
                    handleFailure(e, request);
                });
            }

            private void handleResponse(Response response, Request sentRequest) {
                FileUploadResult uploadResult;
                if (NormalUploader.this.cancelled) {
                    NormalUploader.this.logger.log("debug", "MMSGU_NormalUploader", "NormalUploader", "sendRequest", "upload has been cancel", Thread.currentThread().getName());
                    uploadResult = NormalUploader.this.buildResult(99999, "user cancel", null);
                    if (NormalUploader.this.callback != null) {
                        NormalUploader.this.callback.onResult(uploadResult);
                        return;
                    }
                    return;
                }
                NormalUploader.this.logger.log("debug", "MMSGU_NormalUploader", "NormalUploader", "sendRequest_onResponse", "response:" + response + ", protocol:" + response.protocol(), Thread.currentThread().getName());
                // A non-2xx status uses the same retry budget. Once it is exhausted, the HTTP
                // status code itself becomes errCode.
                if (!response.isSuccessful()) {
                    NormalUploader.this.retryCount++;
                    NormalUploader.this.logger.log("debug", "MMSGU_NormalUploader", "NormalUploader", "sendRequest_onResponse", "retryCount:" + NormalUploader.this.retryCount + ", maxRetryCount:" + NormalUploader.this.uploadOption.retryCount, Thread.currentThread().getName());
                    if (NormalUploader.this.retryCount <= NormalUploader.this.uploadOption.retryCount) {
                        NormalUploader.this.enqueueRequest(sentRequest);
                        return;
                    }
                    uploadResult = NormalUploader.this.buildResult(response.code(), response.message() + ", and no extra retry count", response.protocol());
                    if (NormalUploader.this.callback != null) {
                        NormalUploader.this.callback.onResult(uploadResult);
                        return;
                    }
                    return;
                }
                ResponseBody body = response.body();
                if (body == null) {
                    uploadResult = NormalUploader.this.buildResult(99999, "response body is null", response.protocol());
                    if (NormalUploader.this.callback != null) {
                        NormalUploader.this.callback.onResult(uploadResult);
                        return;
                    }
                    return;
                }
                try {
                    String responseBody = body.string();
                    NormalUploader.this.logger.log("debug", "MMSGU_NormalUploader", "NormalUploader", "sendRequest_onResponse", "responseBody:" + responseBody, Thread.currentThread().getName());
                    JSONObject resultObject = new JSONObject(responseBody);
                    // A missing "code" defaults to -1, so the stage becomes UploadFailed. Only an
                    // explicit 0 gives Done.
                    int code = resultObject.optInt("code", -1);
                    String message = resultObject.optString("message", "Ok");
                    uploadResult = NormalUploader.this.buildResult(code, message, response.protocol());
                    if (NormalUploader.this.callback != null) {
                        NormalUploader.this.callback.onResult(uploadResult);
                    }
                } catch (Exception e) {
                    NormalUploader.this.logger.log("debug", "MMSGU_NormalUploader", "NormalUploader", "sendRequest_onResponse", "parse response exception:" + e, Thread.currentThread().getName());
                    uploadResult = NormalUploader.this.buildResult(99999, "response body parse exception: e" + e, response.protocol());
                    if (NormalUploader.this.callback != null) {
                        NormalUploader.this.callback.onResult(uploadResult);
                    }
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Moved to the handler thread for the same reason as onFailure.
                NormalUploader.this.handler.post(() -> {
                    handleResponse(response, request);
                });
            }
        });
    }

    public void upload(USSUploader.UploadCallback callback) {
        this.handler.post(() -> {
            startUpload(callback);
        });
    }

    private void startUpload(USSUploader.UploadCallback callback) {
        // The callback is stored first so that the early failures below can still report.
        this.callback = callback;
        File file = new File(this.uploadParams.filePath);
        // The whole file is held in memory, and the tag is computed over all of its bytes.
        byte[] dataTemp = FileUtils.readFileBytes(file);
        if (dataTemp == null) {
            this.logger.log("debug", "MMSGU_NormalUploader", "NormalUploader", "upload", "file to bytes failed", Thread.currentThread().getName());
            FileUploadResult uploadResult = buildResult(99999, "file to bytes failed", null);
            USSUploader.UploadCallback uploadCallback = this.callback;
            if (uploadCallback != null) {
                uploadCallback.onResult(uploadResult);
                return;
            }
            return;
        }
        String etag = EtagCalculator.computeEtag(dataTemp);
        this.headers = buildHeaders(etag);
        // A single slice at index 0 spans the entire file.
        SliceData sliceData = new SliceData(0);
        sliceData.setData(dataTemp);
        sliceData.setETag(etag);
        sliceData.setSliceSize(dataTemp.length);
        sliceData.setSliceIndex(0);
        sliceData.setAttachFile(false);
        sliceData.setMimeType(this.uploadParams.mimeType);
        CacheControl cacheControl = new CacheControl.Builder().noCache().build();
        Request.Builder builder = new Request.Builder();
        // The placeholders are replaced in the template. For example, domain D, bucket B and
        // fileId F give "D/api/v3/B/F".
        builder.url("{domain}/api/v3/{bucket}/{fileId}".replace("{domain}", this.uploadParams.uploadDomain).replace("{bucket}", this.uploadParams.bucket).replace("{fileId}", this.uploadParams.fileId));
        builder.cacheControl(cacheControl);
        builder.headers(Headers.of(this.headers));
        UploadDef.MimeType uploadMimeType = this.uploadParams.mimeType;
        String mimeType = null;
        // Types other than VIDEO, AUDIO and IMAGE leave the body media type null. buildHeaders
        // sends an empty Content-Type for them.
        if (uploadMimeType == UploadDef.MimeType.VIDEO) {
            mimeType = "video/mp4";
        } else if (uploadMimeType == UploadDef.MimeType.AUDIO) {
            mimeType = "audio/aac";
        } else if (uploadMimeType == UploadDef.MimeType.IMAGE) {
            mimeType = "image/jpeg";
        }
        // Progress events from the body are routed to onUploadProgress.
        RequestBody fileBody = new SliceRequestBody(sliceData, mimeType, (stickyId, loadMaxSize, isMiss) -> onUploadProgress(stickyId, loadMaxSize, isMiss));
        builder.post(fileBody);
        Request request = builder.build();
        // If no client is available for this biz and request type, a failure result is delivered
        // and nothing is sent.
        this.client = OkHttpCreator.getInstance().getOkHttpClient(this.uploadParams.biz, MMSRequest.RequestType.File_Transfer_Request);
        this.logger.log("debug", "MMSGU_NormalUploader", "NormalUploader", "upload", "mUploadOption:" + this.uploadOption, Thread.currentThread().getName());
        if (this.client == null) {
            FileUploadResult uploadResult = buildResult(99999, "http create failed", null);
            USSUploader.UploadCallback uploadCallback = this.callback;
            if (uploadCallback != null) {
                uploadCallback.onResult(uploadResult);
                return;
            }
            return;
        }
        enqueueRequest(request);
    }

    /**
     * Each call produces a new 32-character X-Request-Id, made from a random UUID with its dashes
     * removed. Content-Length comes from uploadParams.fileSize, not from the length of the bytes
     * that were read.
     */
    public final HashMap<String, String> buildHeaders(String etag) {
        String mimeType = "";
        String uuid = UUID.randomUUID().toString().replaceAll("-", "");
        HashMap<String, String> resultMap = new HashMap<>();
        UploadDef.MimeType uploadMimeType = this.uploadParams.mimeType;
        if (uploadMimeType == UploadDef.MimeType.VIDEO) {
            mimeType = "video/mp4";
        } else if (uploadMimeType == UploadDef.MimeType.AUDIO) {
            mimeType = "audio/aac";
        } else if (uploadMimeType == UploadDef.MimeType.IMAGE) {
            mimeType = "image/jpeg";
        }
        resultMap.put("Etag", etag);
        resultMap.put("Authorization", this.uploadParams.token);
        resultMap.put("Content-Length", String.valueOf(this.uploadParams.fileSize));
        resultMap.put("X-Request-Id", uuid);
        resultMap.put("Content-Type", mimeType);
        return resultMap;
    }

    /**
     * Throttles progress reports using integer ratios. Take loadMaxSize 1000 as an example. At
     * stickyId 300 the ratio is 3, so while lastProgress is 0 the first report is made and
     * lastProgress becomes 300. At 600 the ratio is 1 and 300 < 500, so it reports again and
     * lastProgress becomes 600. At 800 nothing is reported. At 1000 the else branch reports
     * fileSize of fileSize. When isMiss is true, the full size is also reported whenever the
     * second branch does not fire.
     */
    private void onUploadProgress(long stickyId, long loadMaxSize, boolean isMiss) {
        if (this.callback != null) {
            if (loadMaxSize / stickyId < 4 && loadMaxSize / stickyId > 3) {
                long previous = this.lastProgress;
                if (previous == 0) {
                    this.lastProgress = stickyId;
                    this.callback.onProgress(stickyId, this.uploadParams.fileSize);
                    return;
                }
            }
            if (loadMaxSize / stickyId < 2 && this.lastProgress < loadMaxSize / 2) {
                this.lastProgress = stickyId;
                this.callback.onProgress(stickyId, this.uploadParams.fileSize);
            } else if (stickyId == loadMaxSize || isMiss) {
                this.callback.onProgress(this.uploadParams.fileSize, this.uploadParams.fileSize);
            }
        }
    }
}
