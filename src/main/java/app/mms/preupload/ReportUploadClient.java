/*
 * Sends a JSON notification to a signaling server after a file upload finishes, and turns the
 * outcome into a ReportInfo handed to ReportCallback.onReport. start posts doStart to a shared
 * Handler; doStart builds an image or audio/video body, picks the notify URL from
 * SignalingUrlUtils, optionally pins that host to a configured address, and enqueues the call
 * through OkHttp. Failures go through handleFailure, which reposts the request on the handler, or
 * moves to the next domain when a domain list is configured, before the report methods deliver the
 * outcome. Retry counters, the domain index, the cancel flag, client and startTime are plain
 * fields touched both on the handler thread and on OkHttp's callback threads.
 */
package app.mms.preupload;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalveren.mms.mmsgenericuploader.UploadDef;
import com.dalveren.mms.mmsgenericuploader.model.UploadCloudConfig;
import com.dalveren.mms.mmsgenericuploader.okhttp.OkHttpCreator;
import com.dalveren.mms.mmsgenericuploader.request.MMSRequest;
import com.dalveren.mms.mmsgenericuploader.uploader.InnerFileUploadResult;
import com.dalveren.mms.mmsgenericuploader.util.SignalingUrlUtils;
import com.dalveren.mms.mmsgenericuploader.util.UploadSettingUtils;

import logging.Logger;

import threading.ThreadManager;

import app.device.MmsSdkUtils;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dns;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * doStart does not reset singleRetryCount, accumulatedRetryCount or currentDomainIndex, so a
 * second start on the same instance begins from the counts and domain left by the first.
 */
public class ReportUploadClient extends MMSRequest {
    public final Logger logger;
    /**
     * Every start, cancel and retry is posted here, so they run in posting order on this handler's
     * thread; OkHttp callbacks run on OkHttp's own threads instead.
     */
    public Handler handler;

    public final InnerFileUploadResult uploadRequest;

    /**
     * URL of the latest attempt: doStart sets it and buildRetryRequest overwrites it on each
     * domain switch, and every notifyResult call passes whichever value is current.
     */
    public String uploadUrl;

    /**
     * Set only by cancelOnHandler and never cleared; it is checked before each send and in both
     * OkHttp callbacks, so a cancel also stops any retry still waiting on the handler.
     */
    public boolean cancelled;

    /**
     * Replaced by applyCustomDns whenever a pinned address is configured, so every later call is
     * built from the client with the wrapped resolver.
     */
    public OkHttpClient client;
    /**
     * Most recent call from doSendRequest; cancelling it makes OkHttp deliver onFailure, which
     * then sees the cancelled flag already set.
     */
    public Call call;
    public final int bizId;
    public ReportCallback callback;

    /**
     * Per-URL retry limit used only when no domain list is configured, read once from settings in
     * the constructor.
     */
    public int maxSingleRetryCount;
    /**
     * Retries made against the current URL; handleFailure sets it back to 0 when it switches to
     * the next domain.
     */
    public int singleRetryCount;

    /**
     * Retries across all domains, counted only on the domain-list path; reports use it instead of
     * singleRetryCount whenever hasApiDomainConfig is true.
     */
    public int accumulatedRetryCount = 0;

    /**
     * Millisecond timestamp taken in doStart; costTime and the notifyResult durations are measured
     * from it, and the final report paths set it back to 0.
     */
    public long startTime;

    /**
     * Extends the base request listener, so doStart registers the same object through setListener
     * and it receives notifyResult events as well as onReport.
     */
    public interface ReportCallback extends RequestCallback {
        void onReport(ReportInfo reportInfo);
    }

    /**
     * Outcome handed to onReport. The code sets resultCode to 41001 for network errors and user
     * cancel, 41002 for a non-2xx status, 41003 for a nonzero server code, 41004 for a parse
     * failure, 21004 for a missing body and 99999 when no client exists.
     */
    public static class ReportInfo {
        public String serviceId;
        public String imageId;
        public String mediaId;
        public UploadDef.MimeType mimeType;

        public int resultCode;

        // 1. no error = 0
        // 2. unable to resolve host(dns error) = 91001
        // 3. timeout = 91002
        public int errorCode;

        public String errorMessage;

        /**
         * accumulatedRetryCount when a domain list is configured, otherwise singleRetryCount.
         */
        public int retryCount;

        /**
         * Milliseconds from startTime to the moment the report is built.
         */
        public long costTime;

        /**
         * Copied from apiDomainConfig.second only when hasApiDomainConfig is true; null otherwise.
         */
        public String resolvedIp;
    }


    /**
     * Only stores the inputs and reads the retry limit; nothing is sent until start is called.
     */
    public ReportUploadClient(int bizId, InnerFileUploadResult request) {
        super("MMSGU_ReportUpload");
        // The same Signaling_Request type is passed to OkHttpCreator in doStart to pick the
        // client.
        super.setRequestType(RequestType.Signaling_Request);
        this.bizId = bizId;
        this.uploadRequest = request;
        this.singleRetryCount = 0;
        this.startTime = 0;
        this.logger = Logger.getInstance();
        this.handler = ThreadManager.getInstance().getHandler();
        this.maxSingleRetryCount = UploadSettingUtils.getSignalingRetryCount();
        this.logger.log("debug", "MMSGU_ReportUpload", "ReportUploadClient",
                "ReportUploadClient", "mMaxRetryCount:" + this.maxSingleRetryCount, Thread.currentThread().getName());
    }

    public void start(ReportCallback callback) {
        // Posting keeps doStart ahead of any cancel posted later, so a cancel issued right after
        // start is still seen when doSendRequest runs.
        handler.post(() -> doStart(callback));
    }

    public void cancel() {
        // The flag and call are changed on the handler thread, after any start or retry already
        // queued there.
        this.handler.post(this::cancelOnHandler);
    }

    public final MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");
    /**
     * Loaded in doStart and not refreshed, so all retries of one report use the same domain list;
     * until then it is null and hasApiDomainConfig returns false.
     */
    public Pair<UploadCloudConfig.APIDomain, String> apiDomainConfig = null;
    /**
     * Index into apiDomainConfig.first.list for the URL in use; handleFailure advances it and it
     * can end equal to the list size.
     */
    public int currentDomainIndex = 0;

    private void doStart(ReportCallback callback) {
        startTime = System.currentTimeMillis();

        // Registering the callback as the base-class listener lets notifyResult reach it as well
        // as onReport.
        super.setListener(callback);
        this.callback = callback;

        // no-cache makes OkHttp send each report to the server rather than answer from a cached
        // response.
        CacheControl cacheControl = new CacheControl.Builder().noCache().build();

        Request.Builder reqBuilder = new Request.Builder();

        String bodyString = null;

        // Only IMAGE, VIDEO and AUDIO get a body; any other mime type leaves bodyString null.
        if (this.uploadRequest.mimeType == UploadDef.MimeType.IMAGE) {
            bodyString = buildImageReportBody(bizId, this.uploadRequest);
        } else if (this.uploadRequest.mimeType == UploadDef.MimeType.VIDEO
                || this.uploadRequest.mimeType == UploadDef.MimeType.AUDIO) {
            bodyString = this.buildVodReportBody(bizId, this.uploadRequest);
        }

        apiDomainConfig = SignalingUrlUtils.getApiDomainConfig();
        // first is the URL to post to; a non-empty second is the address applyCustomDns pins that
        // URL's host to.
        Pair<String, String> uploadUrlPair = SignalingUrlUtils.getNotifyUrl(this.uploadRequest.mimeType, apiDomainConfig, currentDomainIndex);
        uploadUrl = uploadUrlPair.first;
        reqBuilder.url(uploadUrl)
                .post(RequestBody.create(jsonMediaType, bodyString))
                .cacheControl(cacheControl);

        Request request = reqBuilder.build();
        this.logger.log("debug", "MMSGU_ReportUpload", "ReportUploadClient",
                "sendRequest", "report upload request:" + request, Thread.currentThread().getName());

        client = OkHttpCreator.getInstance().getOkHttpClient(this.bizId, RequestType.Signaling_Request);

        // applyCustomDns has to run before scheduleRequest because doSendRequest reads client when
        // it creates the call.
        if (client != null) {
            this.applyCustomDns(uploadUrlPair);
            this.scheduleRequest(request);
        } else {
            if (this.callback != null) {
                ReportInfo reportInfo = new ReportInfo();
                reportInfo.serviceId = this.uploadRequest.serviceId;
                reportInfo.imageId = this.uploadRequest.fileId;
                reportInfo.mediaId = this.uploadRequest.otherFileId;
                reportInfo.mimeType = this.uploadRequest.mimeType;
                // No request is sent and notifyResult is not called on this path; onReport alone
                // carries the failure, with 99999 in both codes.
                reportInfo.resultCode = 99999;
                reportInfo.errorCode = 99999;
                reportInfo.errorMessage = "ok http create failed!";
                reportInfo.costTime = System.currentTimeMillis() - startTime;
                // On a first start both counters are still 0, so retryCount is 0 here.
                reportInfo.retryCount = this.hasApiDomainConfig() ? this.accumulatedRetryCount : singleRetryCount;
                this.callback.onReport(reportInfo);
            }
            startTime = 0;
        }
    }

    /**
     * Runs on the handler thread, for the first send and for each retry posted by scheduleRequest.
     */
    private void doSendRequest(Request request) {
        // A cancel that arrived while a retry was queued ends the report here without another
        // network attempt.
        if (this.cancelled) {
            this.reportUserCancel();
            this.logger.log("debug", "MMSGU_ReportUpload", "ReportUploadClient", "doSendRequest",
                    "report cancel", Thread.currentThread().getName());
            return;
        }
        // A fresh Call is made each time because an OkHttp Call can be executed only once; retries
        // pass the same Request in again.
        call = client.newCall(request);
        Callback okHttpCallback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Cancelling the call surfaces here as an IOException, so the flag separates a
                // user cancel from a real network failure.
                if (cancelled) {
                    long deltaDownloadTime = System.currentTimeMillis() - startTime;

                    // The true argument marks the result as cancelled; no exception or response is
                    // passed.
                    notifyResult(null, null, true, uploadUrl, resolveRetryLimit(), singleRetryCount, deltaDownloadTime,
                            hasApiDomainConfig() ? apiDomainConfig.second : null);
                    reportUserCancel();
                    logger.log("debug", "MMSGU_ReportUpload", "ReportUploadClient", "doSendRequest_onFailure",
                            "report cancel", Thread.currentThread().getName());
                    return;
                }
                // Runs on OkHttp's thread; any retry it decides on is reposted to the handler
                // through scheduleRequest.
                handleIoFailure(request, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                long deltaDownloadTime = System.currentTimeMillis() - startTime;

                if (cancelled) {
                    notifyResult(null, null, true, uploadUrl, resolveRetryLimit(), singleRetryCount, deltaDownloadTime,
                            hasApiDomainConfig() ? apiDomainConfig.second : null);
                    reportUserCancel();
                    logger.log("debug", "MMSGU_ReportUpload", "ReportUploadClient", "doSendRequest_onFailure",
                            "report cancel", Thread.currentThread().getName());
                    return;
                }

                // Used only in the log line below; retry decisions are made in handleFailure.
                int maxSingleRetryCount = hasApiDomainConfig()
                        ? apiDomainConfig.first.singleRetryCnt
                        : ReportUploadClient.this.maxSingleRetryCount;

                logger.log("debug", "MMSGU_ReportUpload", "ReportUploadClient", "doSendRequest_onResponse",
                        "response:" + response + ", singleRetryCount:" + singleRetryCount + ", maxSingleRetryCount:" + maxSingleRetryCount, Thread.currentThread().getName());

                ReportInfo reportInfo = new ReportInfo();
                reportInfo.serviceId = uploadRequest.serviceId;
                reportInfo.imageId = uploadRequest.fileId;
                reportInfo.mediaId = uploadRequest.otherFileId;
                reportInfo.mimeType = uploadRequest.mimeType;
                reportInfo.resolvedIp = hasApiDomainConfig() ? apiDomainConfig.second : null;

                // isSuccessful covers codes 200 to 299; any other status goes through the same
                // retry logic as an IO failure, while a 2xx response ends retrying.
                if (!response.isSuccessful()) {
                    handleHttpFailure(request, response);
                    return;
                }

                // notifyResult is called before the body is read, so it reports the transport
                // result even if parsing fails.
                notifyResult(null, response, false, uploadUrl, resolveRetryLimit(), singleRetryCount, deltaDownloadTime,
                        hasApiDomainConfig() ? apiDomainConfig.second : null);

                ResponseBody responseBody = response.body();

                // costTime and retryCount are filled before the body is checked, so all three
                // outcomes below carry them.
                reportInfo.costTime = System.currentTimeMillis() - startTime;
                reportInfo.retryCount = hasApiDomainConfig() ? accumulatedRetryCount : singleRetryCount;

                if (responseBody == null) {
                    reportInfo.resultCode = 21004;
                    reportInfo.errorCode = 99999;
                    reportInfo.errorMessage = "ReportUpload response-data is null";
                    if (callback != null) {
                        callback.onReport(reportInfo);
                    }
                    startTime = 0;
                    return;
                }

                try {
                    // string() reads the whole body and closes it, so the body cannot be read
                    // again later.
                    String jsonString = responseBody.string();
                    JSONObject respObj = new JSONObject(jsonString);
                    // optInt gives 0 when code is absent, so a body such as {"msg":"ok"} yields
                    // resultCode 0; getString throws when msg is absent, which lands in the catch
                    // with 41004.
                    int retCode = respObj.optInt("code");
                    String retMsg = respObj.getString("msg");

                    // For example, {"code":5,"msg":"bad"} gives resultCode 41003, errorCode 5 and
                    // errorMessage "bad".
                    if (retCode == 0) {
                        reportInfo.resultCode = 0;
                    } else {
                        reportInfo.resultCode = 41003;
                    }
                    reportInfo.errorCode = retCode;
                    reportInfo.errorMessage = retMsg;
                    if (callback != null) {
                        callback.onReport(reportInfo);
                    }
                } catch (Exception e) {
                    // Covers bodies that are not JSON or lack msg, and read errors from string().
                    reportInfo.resultCode = 41004;
                    reportInfo.errorCode = 99999;
                    reportInfo.errorMessage = "ReportUpload response parse exception: " + e.getMessage();
                    if (callback != null) {
                        callback.onReport(reportInfo);
                    }
                    startTime = 0;
                }
            }
        };
        // Sends the call asynchronously through the Firebase Performance wrapper; the callback
        // above then runs on an OkHttp thread.
        FirebasePerfOkHttpClient.enqueue(call, okHttpCallback);
    }

    /**
     * Nests app, device and signing metadata under _header and puts the file fields at the top
     * level of the JSON object.
     */
    public final String buildImageReportBody(int bizId, InnerFileUploadResult reportInfo) {
        Map<String, Object> reportInfoMap = new HashMap<>();
        Map<String, Object> headerMap = new HashMap<>();

        headerMap.put("version", 1);
        headerMap.put("biz", bizId);
        // A UUID with its dashes removed gives 32 hex characters; the same id is fed into the sign
        // below.
        String requestId = UUID.randomUUID().toString().replaceAll("-", "");
        headerMap.put("request_id", requestId);
        // sign is computed from the current epoch seconds, bizId and requestId, so each call
        // produces a different body even for the same file.
        headerMap.put("sign", SignalingUrlUtils.generateUploadId(System.currentTimeMillis() / 1000, bizId, requestId));
        headerMap.put("sdk_version", "1.0");
        headerMap.put("os_type", 0);
        headerMap.put("cpu_model", "");

        headerMap.put("uid", MmsSdkUtils.getUserId());
        headerMap.put("app_version", MmsSdkUtils.getAppVersionName());
        headerMap.put("device_id", MmsSdkUtils.getDeviceId());
        headerMap.put("os_version", MmsSdkUtils.getSdkVersion());
        headerMap.put("platform", 1);
        headerMap.put("support_sdk", "");
        headerMap.put("device_model", "");
        String isUseOk;
        // The settings key read for ab_test depends on whether UploadSettingUtils reports itself
        // ready.
        if (UploadSettingUtils.isReady()) {
            isUseOk = UploadSettingUtils.getBizValue(this.bizId, "mms_s3_use_okhttp_android");
        } else {
            isUseOk = UploadSettingUtils.getBizValue(this.bizId, "mms_s3_use_quic_android");
        }
        // ab_test is left out entirely when the value is null or empty.
        if (!TextUtils.isEmpty(isUseOk)) {
            headerMap.put("ab_test", isUseOk);
        }

        headerMap.put("app_id", MmsSdkUtils.getAppId());

        reportInfoMap.put("_header", headerMap);

        reportInfoMap.put("service_id", reportInfo.serviceId);
        reportInfoMap.put("img_id", reportInfo.fileId);
        reportInfoMap.put("url", reportInfo.filePlayUrl);
        reportInfoMap.put("fsize", reportInfo.fileSize);
        // finish_time is in seconds, unlike the millisecond startTime.
        reportInfoMap.put("finish_time", System.currentTimeMillis() / 1000);
        reportInfoMap.put("md5", reportInfo.fileMd5);

        // serializeNulls keeps null fields as JSON null instead of dropping them, and
        // disableHtmlEscaping leaves characters such as = and & in URLs unescaped.
        GsonBuilder builder = new GsonBuilder();
        builder.disableHtmlEscaping();
        builder.serializeNulls();
        Gson gson = builder.create();
        String requestString = gson.toJson(reportInfoMap);

        this.logger.log("debug", "MMSGU_ReportUpload", "ReportUploadClient",
                "buildImageReportUploadBody", "request body:" + requestString, Thread.currentThread().getName());
        return requestString;
    }

    /**
     * Builds a flat object in which the id key depends on the mime type and the cover fields come
     * from the attached file.
     */
    public final String buildVodReportBody(int bizId, InnerFileUploadResult reportInfo) {
        Map<String, Object> infoMap = new HashMap<>();

        // VIDEO sends vid; AUDIO sends audio_id plus mid from otherFileId.
        if (reportInfo.mimeType == UploadDef.MimeType.VIDEO) {
            infoMap.put("vid", reportInfo.fileId);
        }

        if (reportInfo.mimeType == UploadDef.MimeType.AUDIO) {
            infoMap.put("audio_id", reportInfo.fileId);
            infoMap.put("mid", reportInfo.otherFileId);
        }

        infoMap.put("biz", bizId);
        infoMap.put("ver", 1);
        infoMap.put("serviceid", reportInfo.serviceId);

        // extendid falls back to otherFileId when fileId is null or empty.
        if (!TextUtils.isEmpty(reportInfo.fileId)) {
            infoMap.put("extendid", reportInfo.fileId);
        } else {
            infoMap.put("extendid", reportInfo.otherFileId);
        }

        infoMap.put("fsize", reportInfo.fileSize);
        infoMap.put("md5", reportInfo.fileMd5);
        infoMap.put("videourl", reportInfo.filePlayUrl);
        infoMap.put("cover", reportInfo.attachFilePlayUrl);
        infoMap.put("cover_md5", reportInfo.attachFileMd5);
        infoMap.put("cover_fsize", reportInfo.attachFileSize);
        infoMap.put("code", reportInfo.sdkCode);

        // Every media property is sent as 0; only mediatype varies, 1 for VIDEO and 2 for anything
        // else, which from doStart means AUDIO.
        Map<String, Object> videoInfoMap = new HashMap<>();
        videoInfoMap.put("width", 0);
        videoInfoMap.put("height", 0);
        videoInfoMap.put("duration", 0);
        videoInfoMap.put("fps", 0);
        videoInfoMap.put("vbitrate", 0);
        videoInfoMap.put("abitrate", 0);
        if (reportInfo.mimeType == UploadDef.MimeType.VIDEO) {
            videoInfoMap.put("mediatype", 1);
        } else {
            videoInfoMap.put("mediatype", 2);
        }
        infoMap.put("fileinfos", videoInfoMap);

        Map<String, Object> reportInfoMap = new HashMap<>();
        // ostype is the string "0" here, while the image header sends os_type as the integer 0.
        reportInfoMap.put("ostype", "0");
        reportInfoMap.put("app_id", MmsSdkUtils.getAppId());
        infoMap.put("reportdata", reportInfoMap);
        String isUseOk;
        if (UploadSettingUtils.isReady()) {
            isUseOk = UploadSettingUtils.getBizValue(this.bizId, "mms_s3_use_okhttp_android");
        } else {
            isUseOk = UploadSettingUtils.getBizValue(this.bizId, "mms_s3_use_quic_android");
        }
        if (!TextUtils.isEmpty(isUseOk)) {
            infoMap.put("ab_test", isUseOk);
        }

        GsonBuilder builder = new GsonBuilder();
        builder.disableHtmlEscaping();
        builder.serializeNulls();
        Gson gson = builder.create();
        String requestString = gson.toJson(infoMap);

        this.logger.log("debug", "MMSGU_ReportUpload", "ReportUploadClient",
                "buildVodReportUploadBody", "request body:" + requestString, Thread.currentThread().getName());
        return requestString;
    }

    private void cancelOnHandler() {
        this.logger.log("debug", "MMSGU_ReportUpload", "ReportUploadClient",
                "cancel", "cancel", Thread.currentThread().getName());
        this.cancelled = true;
        // call is null when the cancel runs before the first send; the flag alone then stops
        // doSendRequest.
        if (call != null) {
            call.cancel();
        }
    }

    public final void scheduleRequest(Request request) {
        // Posting moves a retry off the OkHttp callback thread onto the handler; it is queued at
        // once, with no delay between attempts.
        this.handler.post(() -> doSendRequest(request));
    }

    /**
     * Limit passed to notifyResult: the domain config's per-domain count when a list exists,
     * otherwise the settings value.
     */
    public final int resolveRetryLimit() {
        return this.hasApiDomainConfig()
                ? apiDomainConfig.first.singleRetryCnt
                : maxSingleRetryCount;
    }

    /**
     * A config whose domain list is empty counts as absent, so the settings-based retry limit and
     * singleRetryCount apply.
     */
    public final boolean hasApiDomainConfig() {
        return apiDomainConfig != null
                && apiDomainConfig.first != null
                && apiDomainConfig.first.list != null
                && !apiDomainConfig.first.list.isEmpty();
    }

    public final void handleIoFailure(Request request, IOException exception) {
        // Exactly one of exception and response is non-null, which decides between
        // reportNetworkError and reportHttpError at the end.
        handleFailure(request, exception, null);
    }

    public final void handleHttpFailure(Request request, Response response) {
        handleFailure(request, null, response);
    }

    /**
     * With a list of 2 domains and singleRetryCnt 1: failure 1 retries domain 0, failure 2
     * switches to domain 1, failure 3 retries it, and failure 4 reports; that is 4 attempts and
     * accumulatedRetryCount 3.
     */
    public final void handleFailure(Request request, IOException exception, Response response) {
        String errorMessage;
        if (exception != null) {
            errorMessage = exception.toString();
        } else if (response != null) {
            errorMessage = response.message();
        } else {
            errorMessage = "";
        }
        long deltaDownloadTime = System.currentTimeMillis() - startTime;

        if (hasApiDomainConfig()) {
            logger.log("error", "MMSGU_ReportUpload", "ReportUploadClient",
                    "doSendRequest_onFailure", "has apiDomainConfig, error:" + errorMessage
                            + ", accumulatedRetryCount:" + accumulatedRetryCount + ", singleRetryCount:" + singleRetryCount
                            + ", maxSingleRetryCount:" + apiDomainConfig.first.singleRetryCnt
                            + ", currentDomainIndex:" + currentDomainIndex + ", domainListSize:" + apiDomainConfig.first.list.size(),
                    Thread.currentThread().getName());
            // Guards the list access; once every domain is used up the index equals the size and
            // nothing more is scheduled.
            if (currentDomainIndex < apiDomainConfig.first.list.size()) {
                boolean shouldRetrySameDomain = singleRetryCount < apiDomainConfig.first.singleRetryCnt;
                if (shouldRetrySameDomain) {
                    singleRetryCount++;
                    accumulatedRetryCount++;
                    scheduleRequest(request);
                } else {
                    // notifyResult is called each time a domain is given up, so with 2 domains it
                    // is called twice before the final onReport.
                    notifyResult(exception, response, false, uploadUrl, resolveRetryLimit(), singleRetryCount, deltaDownloadTime,
                            hasApiDomainConfig() ? apiDomainConfig.second : null);
                    currentDomainIndex++;
                    boolean shouldRetryNextDomain = currentDomainIndex < apiDomainConfig.first.list.size();
                    if (shouldRetryNextDomain) {
                        // The switch itself also counts toward accumulatedRetryCount, while
                        // singleRetryCount restarts for the new domain.
                        singleRetryCount = 0;
                        accumulatedRetryCount++;
                        // The next request keeps the method, body and headers of the failed one
                        // and only swaps the URL and pinned address.
                        scheduleRequest(buildRetryRequest(request.newBuilder(), apiDomainConfig, currentDomainIndex));
                    } else {
                        if (exception != null) {
                            reportNetworkError(exception);
                        }
                        if (response != null) {
                            reportHttpError(response);
                        }
                    }
                }
                return;
            }
        } else {
            // Without a domain list, a limit of 2 gives 3 attempts on the same URL before the
            // failure is reported.
            if (singleRetryCount < maxSingleRetryCount) {
                logger.log("debug", "MMSGU_ReportUpload", "ReportUploadClient", "doSendRequest_onFailure",
                        "error:" + errorMessage + ", singleRetryCount:" + singleRetryCount + ",maxSingleRetryCount:" + maxSingleRetryCount,
                        Thread.currentThread().getName());
                singleRetryCount++;
                scheduleRequest(request);
                return;
            }
        }
        // Only the path without a domain list reaches this point, once its retries are used up.
        notifyResult(exception, response, false, uploadUrl, resolveRetryLimit(), singleRetryCount, deltaDownloadTime,
                hasApiDomainConfig() ? apiDomainConfig.second : null);
        if (exception != null) {
            reportNetworkError(exception);
        }
        if (response != null) {
            reportHttpError(response);
        }
    }

    /**
     * Besides returning the request, it overwrites uploadUrl and may replace client, so it has to
     * run before the retry is sent.
     */
    public final Request buildRetryRequest(Request.Builder builder, Pair<UploadCloudConfig.APIDomain, String> apiDomainConfig, int currentDomainIndex) {
        Pair<String, String> uploadUrlPair = SignalingUrlUtils.getNotifyUrl(this.uploadRequest.mimeType, apiDomainConfig, currentDomainIndex);
        uploadUrl = uploadUrlPair.first;
        builder.url(this.uploadUrl);
        this.applyCustomDns(uploadUrlPair);
        return builder.build();
    }

    // When an IP is configured for the signaling host, resolve that host to it instead of using the system DNS
    public final void applyCustomDns(Pair<String, String> uploadUrlPair) {
        // Each call wraps the client's current resolver, so after a domain switch the earlier pin
        // stays in the chain for its own host.
        if (!TextUtils.isEmpty(uploadUrlPair.second)) {
            OkHttpClient.Builder builder = this.client.newBuilder();
            Dns dns = client.dns();
            // The lambda keeps the pair and the previous resolver, so hosts other than the pinned
            // one still resolve as before.
            builder.dns(hostname -> resolveHost(uploadUrlPair, dns, hostname));
            client = builder.build();
        }
    }

    private List<InetAddress> resolveHost(Pair<String, String> uploadUrlPair, Dns dns, String host) throws UnknownHostException {
        String originHost = SignalingUrlUtils.getHost(uploadUrlPair.first);
        // Only an exact match with the URL's host is pinned; redirects or other hosts use the
        // earlier resolver.
        if (host.equals(originHost)) {
            this.logger.log("info", "MMSGU_ReportUpload", "ReportUploadClient",
                    "sendRequest", "自定义dns解析：" + originHost + " -> " + uploadUrlPair.second,
                    Thread.currentThread().getName());

            // getByName turns the configured value into an address; for an IP literal it performs
            // no lookup.
            return Collections.singletonList(InetAddress.getByName(uploadUrlPair.second));
        }
        // Falls back to the resolver the client had before this wrapper was installed.
        return dns.lookup(host);
    }

    public final void reportNetworkError(IOException ioException) {
        if (this.callback != null) {
            ReportInfo reportInfo = new ReportInfo();
            reportInfo.serviceId = this.uploadRequest.serviceId;
            reportInfo.imageId = this.uploadRequest.fileId;
            reportInfo.mediaId = this.uploadRequest.otherFileId;
            reportInfo.mimeType = this.uploadRequest.mimeType;
            reportInfo.resultCode = 41001;
            reportInfo.errorMessage = ioException.toString();
            reportInfo.resolvedIp = this.hasApiDomainConfig() ? apiDomainConfig.second : null;
            // The lowercased message is matched: "java.net.SocketTimeoutException: timeout" gives
            // 91002, a message with "Unable to resolve host" gives 91001, anything else 99999.
            if (reportInfo.errorMessage.toLowerCase().contains("unable to resolve host")) {
                reportInfo.errorCode = 91001;
            } else if (reportInfo.errorMessage.toLowerCase().contains("timeout")) {
                reportInfo.errorCode = 91002;
            } else {
                reportInfo.errorCode = 99999;
            }
            reportInfo.costTime = System.currentTimeMillis() - startTime;
            reportInfo.retryCount = this.hasApiDomainConfig() ? this.accumulatedRetryCount : singleRetryCount;
            this.callback.onReport(reportInfo);
        }
        startTime = 0;
    }

    public final void reportUserCancel() {
        if (this.callback != null) {
            ReportInfo reportInfo = new ReportInfo();
            reportInfo.serviceId = this.uploadRequest.serviceId;
            reportInfo.imageId = this.uploadRequest.fileId;
            reportInfo.mediaId = this.uploadRequest.otherFileId;
            reportInfo.mimeType = this.uploadRequest.mimeType;
            // Shares resultCode 41001 with network errors; the "user cancel" message is what sets
            // it apart.
            reportInfo.resultCode = 41001;
            reportInfo.errorCode = 99999;
            reportInfo.errorMessage = "user cancel";
            reportInfo.resolvedIp = this.hasApiDomainConfig() ? apiDomainConfig.second : null;
            reportInfo.costTime = System.currentTimeMillis() - startTime;
            reportInfo.retryCount = this.hasApiDomainConfig() ? this.accumulatedRetryCount : singleRetryCount;
            this.callback.onReport(reportInfo);
        }
        startTime = 0;
    }

    /**
     * Starts from the HTTP status and message, then lets a JSON body override both.
     */
    public final void reportHttpError(Response response) {
        if (this.callback != null) {
            ReportInfo reportInfo = new ReportInfo();
            reportInfo.serviceId = this.uploadRequest.serviceId;
            reportInfo.imageId = this.uploadRequest.fileId;
            reportInfo.mediaId = this.uploadRequest.otherFileId;
            reportInfo.mimeType = this.uploadRequest.mimeType;
            reportInfo.resolvedIp = this.hasApiDomainConfig() ? apiDomainConfig.second : null;
            reportInfo.resultCode = 41002;
            reportInfo.errorCode = response.code();
            reportInfo.errorMessage = response.message();
            // parse msg
            try {
                // The body is read here for the first time, since the failure path in onResponse
                // leaves it unread.
                ResponseBody body = response.body();
                if (body != null) {
                    String jsonString = body.string();
                    JSONObject respObj = new JSONObject(jsonString);
                    // A JSON body without a code key sets errorCode to 0, replacing the HTTP
                    // status.
                    reportInfo.errorCode = respObj.optInt("code");
                    reportInfo.errorMessage = respObj.getString("msg");
                }
            } catch (Exception e) {
                // When the body is not JSON, errorCode keeps the HTTP status and only the message
                // shows the parse error.
                reportInfo.errorMessage = "response parse e =" + e;
            }
            reportInfo.costTime = System.currentTimeMillis() - startTime;
            reportInfo.retryCount = this.hasApiDomainConfig() ? this.accumulatedRetryCount : singleRetryCount;
            this.callback.onReport(reportInfo);
        }
        // Reset even when no callback is set, matching the other final report paths.
        startTime = 0;
    }
}
