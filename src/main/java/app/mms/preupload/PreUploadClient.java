/*
 * Asks the signaling service for an upload certificate before an image, video or audio upload,
 * retrying failed requests and ending each attempt chain with a PreUploadResult passed to the
 * callback. start and cancel post their work to a Handler taken from ThreadManager, and the OkHttp
 * callbacks post back to it as well. The cancel flag, retry counters, domain index, current client
 * and start time are therefore read and changed from posted messages. doStart builds a JSON body
 * with buildImageBody or buildVodBody, which both use buildFingerprintInfos, then resolves the URL
 * and an optional DNS override and passes the request to doSendRequest. Responses go to
 * processResponse, and failures go to handleFailure, which either reposts the request or finishes
 * through one of the notify methods.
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
import com.dalveren.mms.mmsgenericuploader.model.image.ImageCertificate;
import com.dalveren.mms.mmsgenericuploader.model.vod.VodCertificate;
import com.dalveren.mms.mmsgenericuploader.okhttp.OkHttpCreator;
import com.dalveren.mms.mmsgenericuploader.request.MMSRequest;
import com.dalveren.mms.mmsgenericuploader.util.CryptoUtil;
import com.dalveren.mms.mmsgenericuploader.util.SignalingUrlUtils;
import com.dalveren.mms.mmsgenericuploader.util.UploadErrorUtil;
import com.dalveren.mms.mmsgenericuploader.util.UploadSettingUtils;

import app.device.MmsSdkUtils;

import certificate.Certificate;
import com.dalveren.mms.mmsgenericuploader.uploader.FileUploadInfo;

import threading.ThreadManager;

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

public class PreUploadClient extends MMSRequest {

  /**
   * Set from the constructor's appId and sent as "biz" in both request bodies; it also selects the
   * OkHttp client and the congestion setting.
   */
  public final int bizId;
  public final MediaType jsonType = MediaType.parse("application/json; charset=utf-8");
  /**
   * Replaced by applyDnsOverride whenever a DNS override applies, so doSendRequest always uses the
   * client built for the latest URL.
   */
  public OkHttpClient httpClient;
  /**
   * Holds the in-flight OkHttp call so doCancel can abort it; null until the first doSendRequest.
   */
  public Call call;

  public final Handler handler;
  public PreUploadCallback callback;
  /**
   * Set only by doCancel and checked before each send and again when a response or failure comes
   * back, so a cancel posted between those points still ends in notifyUserCancel.
   */
  public boolean canceled;

  /**
   * A fresh 32-character hex id is made on each doStart; the image body and the image certificate
   * check both use it, so it must be set before the body is built.
   */
  public String requestId;

  public final List<FileUploadInfo> fileInfos;

  public final UploadDef.MimeType mimeType;

  // 上传域名list
  public Pair<UploadCloudConfig.APIDomain, String> domainConfig = null;
  // 默认使用的上传域名Index
  public int domainIndex = 0;
  // preUpload 的累计重试次数
  public int accumulatedRetryCount = 0;

  /**
   * Retries made against the current domain; reset to 0 when handleFailure moves to the next
   * domain.
   */
  public int singleRetryCount;
  /**
   * Set at doStart and reset to 0 after each final callback; every costTime is the current time
   * minus this value.
   */
  public long startTime;
  /**
   * Retry limit used when no domain list is configured; getSingleRetryLimit swaps it for the
   * domain's singleRetryCnt otherwise.
   */
  public final int maxRetryCount;
  /**
   * Last URL sent, reported through notifyResult; updated by doStart and by buildRetryRequest when
   * the domain changes.
   */
  public String uploadUrl;

  /**
   * mimeType decides both the body format and the certificate type; only IMAGE, VIDEO and AUDIO
   * lead to a request body and a parsed certificate.
   */
  public PreUploadClient(
      int appId, UploadDef.MimeType mimeType, List<FileUploadInfo> fileInfoList) {
    super("MMSGU_PreUpload");
    super.setRequestType(RequestType.Signaling_Request);
    this.bizId = appId;
    this.mimeType = mimeType;
    this.fileInfos = fileInfoList;
    singleRetryCount = 0;
    startTime = 0;
    this.handler = ThreadManager.getInstance().getHandler();
    this.maxRetryCount = UploadSettingUtils.getSignalingRetryCount();
    config.log("debug", "MMSGU_PreUpload", "PreUploadClient", "PreUploadClient",
        "mMaxRetryCount:" + maxRetryCount, Thread.currentThread().getName());
  }

  /**
   * onResult is called on the handler thread once a send finishes with success, failure, or
   * cancellation.
   */
  public interface PreUploadCallback extends RequestCallback {

    /**
     * preUpload请求回调
     *
     * @param result preUpload请求结果
     */
    void onResult(PreUploadResult result);
  }

  /**
   * errCode is 0 on success; otherwise 21001 to 21004 or 51001 mark where the failure came from,
   * and sdkCode carries the server code, HTTP code, mapped IO error code or 99999.
   */
  public static class PreUploadResult {

    // 错误码
    public int errCode;

    // SDK错误码
    public int sdkCode;

    // 错误信息
    public String errMsg;

    // 已重试次数
    public int retryCount;

    // 总耗时
    public long costTime;

    // preUpload返回的证书
    public Certificate certificate;

    // 信令域名abTest参数
    public String signalDomainAbTest;

    // 资源类型
    public UploadDef.MimeType mimeType;


    @Override
    public String toString() {
      // The certificate is put on its own line when present; costTime, retryCount and mimeType are
      // left out of the text.
      StringBuilder ss = new StringBuilder(
          "PreUploadResult{errCode=" + errCode + ", sdkCode=" + sdkCode + ", errMsg=" + errMsg
              + ", signalDomainAbTest="
              + signalDomainAbTest);
      if (certificate != null) {
        ss.append("\ncertificate: ").append(certificate);
      } else {
        ss.append(", certificate: null");
      }
      return ss.toString();
    }
  }

  public void cancel() {
    // Posting keeps the cancel flag and call changes on the same handler as the send and response
    // steps.
    handler.post(this::doCancel);
  }

  /**
   * 发起preUpload请求
   *
   * @param callback preUpload请求回调
   */
  public void start(PreUploadCallback callback) {
    // The request is built on the handler thread, not on the caller's thread.
    handler.post(() -> doStart(callback));
  }

  private void doCancel() {
    config.log("debug", "MMSGU_PreUpload", "PreUploadClient", "cancel", "cancel",
        Thread.currentThread().getName());
    // The flag is set before the call is cancelled, so the failure that the cancelled call reports
    // is turned into a user-cancel result instead of a retry.
    canceled = true;
    if (call != null) {
      call.cancel();
    }
  }

  /**
   * Resets the timing and request id on each call, then either reports a setup error at once or
   * builds the body, URL and client and queues the send.
   */
  private void doStart(PreUploadCallback callback) {
    startTime = System.currentTimeMillis();
    // Removing the dashes from a UUID leaves 32 hex characters.
    requestId = UUID.randomUUID().toString().replaceAll("-", "");
    this.callback = callback;
    super.setListener(callback);
    // With no file list there is nothing to fingerprint or count, so the attempt ends here with
    // errCode 21001 before any network work.
    if (null == fileInfos) {
      if (null != this.callback) {
        PreUploadResult result = new PreUploadResult();
        result.errCode = 21001;
        result.sdkCode = 99999;
        result.errMsg = "mFileUploadInfos is null";
        result.certificate = null;
        result.costTime = System.currentTimeMillis() - startTime;
        // On a first start domainConfig is still null, so this reports singleRetryCount.
        result.retryCount = hasDomainConfig() ? accumulatedRetryCount : singleRetryCount;
        result.mimeType = this.mimeType;
        this.callback.onResult(result);
      }
      startTime = 0;
      return;
    }
    CacheControl cacheControl = new CacheControl.Builder().noCache().build();
    Request.Builder builder = new Request.Builder();
    String getUrl = null;
    String requestBody = null;
    // For any other mime type the body stays null.
    if (mimeType == UploadDef.MimeType.IMAGE) {
      requestBody = buildImageBody();
    } else if (mimeType == UploadDef.MimeType.VIDEO || mimeType == UploadDef.MimeType.AUDIO) {
      requestBody = buildVodBody();
    }
    //使用非默认上传域名
    domainConfig = SignalingUrlUtils.getApiDomainConfig();
    // first is the URL to call; second, when not empty, is an address that the URL's host should
    // resolve to instead of normal DNS.
    Pair<String, String> urlDnsPair = SignalingUrlUtils.getPreUploadUrl(
        this.mimeType, domainConfig, domainIndex
    );
    getUrl = urlDnsPair.first;
    uploadUrl = getUrl;

    builder.url(getUrl)
        .post(RequestBody.create(jsonType, requestBody))
        .cacheControl(cacheControl);
    Request request = builder.build();
    config.log("debug", "MMSGU_PreUpload", "PreUploadClient", "sendRequest",
        "request:" + request, Thread.currentThread().getName());

    // A null client ends the attempt with errCode 99999 instead of sending.
    httpClient = OkHttpCreator.getInstance()
        .getOkHttpClient(bizId, RequestType.Signaling_Request);
    if (null != httpClient) {
      // Must run after httpClient is assigned, because it rebuilds that client with the override.
      applyDnsOverride(urlDnsPair);
      sendRequestAsync(request);
    } else {
      PreUploadResult result = new PreUploadResult();
      result.errCode = 99999;
      result.sdkCode = 99999;
      result.errMsg = "okhttp create failed!";
      result.certificate = null;
      result.costTime = System.currentTimeMillis() - startTime;
      result.retryCount = hasDomainConfig() ? accumulatedRetryCount : singleRetryCount;
      result.mimeType = this.mimeType;
      if (null != this.callback) {
        this.callback.onResult(result);
      }
      startTime = 0;
    }
  }

  /**
   * Builds a "_header" object with signing, device and user fields plus "count", the number of
   * files, and adds "fingerprint_infos" only when every file has an md5 and a non-zero size.
   */
  public final String buildImageBody() {
    Map<String, Object> bodyMap = new HashMap<>();
    Map<String, Object> headerMap = new HashMap<>();
    headerMap.put("version", 1);
    headerMap.put("biz", bizId);
    headerMap.put("request_id", requestId);
    // The signature uses the current time in whole seconds together with bizId and the requestId
    // set in doStart.
    headerMap.put("sign", SignalingUrlUtils.generateUploadId(
        System.currentTimeMillis()/1000, bizId, requestId));
    headerMap.put("sdk_version", "1.0");
    headerMap.put("os_type", 0);
    headerMap.put("uid", MmsSdkUtils.getUserId());
    String appVersion = MmsSdkUtils.getAppVersionName();
    // An empty or null app version is sent as "1".
    headerMap.put("app_version",
        TextUtils.isEmpty(appVersion) ? "1" : appVersion);
    headerMap.put("device_id", MmsSdkUtils.getDeviceId());
    headerMap.put("os_version", MmsSdkUtils.getSdkVersion());
    headerMap.put("platform", 1);
    headerMap.put("device_model", MmsSdkUtils.getDeviceModel());
    if (!TextUtils.isEmpty(MmsSdkUtils.getToken())) {
      headerMap.put("user_token", MmsSdkUtils.getToken());
    }
    String abTest = UploadSettingUtils.getCongestionConfig(bizId);
    if (!TextUtils.isEmpty(abTest)) {
      headerMap.put("ab_test", abTest);
    }
    headerMap.put("app_id", MmsSdkUtils.getAppId());
    bodyMap.put("_header", headerMap);
    // Calls size() on fileInfos, so a null list must already have been turned away by doStart.
    bodyMap.put("count", fileInfos.size());

    Map<String, Object>[] fingerprintInfos = buildFingerprintInfos();
    if (fingerprintInfos != null) {
      bodyMap.put("fingerprint_infos", fingerprintInfos);
    }

    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    String body = gson.toJson(bodyMap);
    // the body carries the user token, so only its length is logged
    config.log("debug", "MMSGU_PreUpload", "PreUploadClient", "buildImagePreUploadBody",
        "request body length:" + body.length(), Thread.currentThread().getName());
    return body;
  }

  /**
   * Builds a flat body for video or audio with "mediatype" 1 or 2, a "reportdata" object for the
   * client and user, and fingerprints for the first file and its attachment.
   */
  public final String buildVodBody() {
    Map<String, Object> bodyMap = new HashMap<>();
    bodyMap.put("biz", bizId);
    bodyMap.put("ver", 3);
    if (mimeType == UploadDef.MimeType.VIDEO) {
      bodyMap.put("mediatype", 1);
    } else if (mimeType == UploadDef.MimeType.AUDIO) {
      bodyMap.put("mediatype", 2);
    }
    String abTest = UploadSettingUtils.getCongestionConfig(bizId);
    if (!TextUtils.isEmpty(abTest)) {
      bodyMap.put("ab_test", abTest);
    }

    Map<String, Object> reportDataMap = new HashMap<>();
    reportDataMap.put("sdkversion", "1.0");
    reportDataMap.put("appversion", MmsSdkUtils.getAppVersionName());
    reportDataMap.put("osversion", MmsSdkUtils.getSdkVersion());
    reportDataMap.put("ostype", "0");
    reportDataMap.put("userid", String.valueOf(MmsSdkUtils.getUserId()));
    reportDataMap.put("reporttime", System.currentTimeMillis());
    if (!TextUtils.isEmpty(MmsSdkUtils.getToken())) {
      reportDataMap.put("user_token", MmsSdkUtils.getToken());
      reportDataMap.put("token_type", 0);
    }
    reportDataMap.put("app_id", MmsSdkUtils.getAppId());
    bodyMap.put("reportdata", reportDataMap);

    // Index 0 holds the main file and index 1 the cover attachment; the cover is added only when
    // an attachment path exists.
    Map<String, Object>[] fingerprintInfos = buildFingerprintInfos();
    if (fingerprintInfos != null) {
      bodyMap.put("fingerprint_info", fingerprintInfos[0]);
      if (fingerprintInfos[1] != null) {
        bodyMap.put("cover_fingerprint_info", fingerprintInfos[1]);
      }
    }

    Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    String body = gson.toJson(bodyMap);
    // the body carries the user token, so only its length is logged
    config.log("debug", "MMSGU_PreUpload", "PreUploadClient", "buildVodPreUploadBody",
        "request body length:" + body.length(), Thread.currentThread().getName());
    return body;
  }

  /**
   * Returns null for other mime types, or when a needed md5 is empty or a file size is 0, so the
   * callers then leave out the fingerprint keys.
   */
  public final Map<String, Object>[] buildFingerprintInfos() {
    int size = fileInfos.size(), i = 0;
    Map<String, Object>[] fingerprintInfos = null;
    if (mimeType == UploadDef.MimeType.IMAGE) {
      fingerprintInfos = new Map[size];
      for (; i < size; i++) {
        fingerprintInfos[i] = new HashMap<>();
        // One bad file drops the fingerprints for all files; for example, with three images where
        // the second has size 0, no "fingerprint_infos" key is sent at all.
        if (TextUtils.isEmpty(fileInfos.get(i).getMd5())
            || fileInfos.get(i).getFileSize() == 0) {
          return null;
        }
        fingerprintInfos[i].put("md5", fileInfos.get(i).getMd5());
        fingerprintInfos[i].put("fsize", fileInfos.get(i).getFileSize());
      }
    } else if (mimeType == UploadDef.MimeType.VIDEO || mimeType == UploadDef.MimeType.AUDIO) {
      // Video and audio read only entry 0 of fileInfos, so the list needs at least one entry.
      fingerprintInfos = new Map[2];
      fingerprintInfos[0] = new HashMap<>();
      if (TextUtils.isEmpty(fileInfos.get(0).getMd5())
          || fileInfos.get(0).getFileSize() == 0) {
        return null;
      }
      fingerprintInfos[0].put("md5", fileInfos.get(0).getMd5());
      fingerprintInfos[0].put("fsize", fileInfos.get(0).getFileSize());

      // Attachment md5 and size are copied without the empty or zero check applied to the main
      // file.
      if (!TextUtils.isEmpty(fileInfos.get(0).getAttachFilePath())) {
        fingerprintInfos[1] = new HashMap<>();
        fingerprintInfos[1].put("md5", fileInfos.get(0).getAttachMd5());
        fingerprintInfos[1].put("fsize", fileInfos.get(0).getAttachFileSize());
      } else {
        fingerprintInfos[1] = null;
      }
    }
    return fingerprintInfos;
  }

  /**
   * Retries also go through here, so each new attempt is a separate handler message.
   */
  public final void sendRequestAsync(Request request) {
    handler.post(() -> doSendRequest(request));
  }

  private void doSendRequest(Request request) {
    // Stops before creating a call if a cancel was handled earlier.
    if (canceled) {
      notifyUserCancel();
      config.log("debug", "MMSGU_PreUpload", "PreUploadClient", "doSendRequest",
          "preupload cancel", Thread.currentThread().getName());
      return;
    }
    call = httpClient.newCall(request);
    // The call is queued through the Firebase Performance wrapper instead of call.enqueue, so the
    // request is also seen by that library.
    FirebasePerfOkHttpClient.enqueue(call, new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        // OkHttp calls back on its own thread; posting moves the handling back onto the handler so
        // the shared fields are changed from a single place.
        handler.post(() -> processFailure(request, e));
      }

      @Override
      public void onResponse(Call call, final Response response) {
        handler.post(() -> processResponse(response, request));
      }

      // A cancelled call usually fails with an IOException; the cancel check turns that into a
      // cancel result instead of a retry.
      private void processFailure(Request request, IOException e) {
        if (canceled) {
          long costTime = System.currentTimeMillis() - startTime;
          notifyResult(null, null, true, uploadUrl,
              getSingleRetryLimit(), singleRetryCount, costTime,
              hasDomainConfig() ? domainConfig.second : null);
          notifyUserCancel();
          config.log("debug", "MMSGU_PreUpload", "PreUploadClient", "doSendRequest_onFailure",
              "preupload cancel", Thread.currentThread().getName());
          return;
        }
        onRequestFailure(request, e);
      }

      // Checks cancel first, sends non-2xx statuses to the retry path, and otherwise parses the
      // JSON envelope and the certificate in its "data" field.
      private void processResponse(Response response, Request request) {
        long costTime = System.currentTimeMillis() - startTime;
        if (canceled) {
          notifyResult(null, null, true, uploadUrl,
              getSingleRetryLimit(), singleRetryCount, costTime,
              hasDomainConfig() ? domainConfig.second : null);
          notifyUserCancel();
          config.log("debug", "MMSGU_PreUpload", "PreUploadClient", "doSendRequest_onResponse",
              "cancel", Thread.currentThread().getName());
          return;
        }
        PreUploadResult result = new PreUploadResult();
        result.mimeType = mimeType;
        result.signalDomainAbTest = hasDomainConfig() ? domainConfig.second : null;
        ResponseBody responseBody = response.body();
        // A non-2xx status is retried like a network failure; any 2xx status is final and is never
        // retried.
        if (!response.isSuccessful()) {
          onResponseFailure(request, response);
          return;
        }
        // The attempt is recorded as finished before the body is read, so later parse errors do
        // not change what notifyResult saw.
        notifyResult(null, response, false, uploadUrl,
            getSingleRetryLimit(), singleRetryCount, costTime,
            hasDomainConfig() ? domainConfig.second : null);
        result.retryCount = hasDomainConfig() ? accumulatedRetryCount : singleRetryCount;
        if (responseBody == null) {
          result.errCode = 21004;
          result.sdkCode = 99999;
          result.errMsg = "Preupload response body is null";
          result.costTime = System.currentTimeMillis() - startTime;
          if (null != callback) {
            callback.onResult(result);
          }
          startTime = 0;
          return;
        }
        // Declared outside the try block.
        int code = 0;
        try {
          String responseBodyStr = responseBody.string();
          // the body carries the upload certificate, so only its length is logged
          config.log("debug", "MMSGU_PreUpload", "PreUploadClient", "doSendRequest_onResponse",
              "response body length:" + responseBodyStr.length(), Thread.currentThread().getName());
          JSONObject jsonObject = new JSONObject(responseBodyStr);
          // optInt gives 0 when "code" is missing, so a body without it counts as success.
          code = jsonObject.optInt("code");
          JSONObject dataObject = jsonObject.optJSONObject("data");
          // getString throws when "msg" is missing; the catch below reports that as a parse
          // exception with errCode 21004.
          String msg = jsonObject.getString("msg");
          result.costTime = System.currentTimeMillis() - startTime;
          // A non-zero server code ends with errCode 21003 and the server code placed in sdkCode.
          if (code != 0) {
            result.errCode = 21003;
            result.sdkCode = code;
            result.errMsg = msg;
            if (null != callback) {
              callback.onResult(result);
            }
            startTime = 0;
            return;
          }
          if (dataObject == null) {
            result.errCode = 21004;
            result.sdkCode = 99999;
            result.errMsg = "Preupload response-data is null";
            if (null != callback) {
              callback.onResult(result);
            }
            startTime = 0;
            return;
          }
          Gson gson = new Gson();
          if (mimeType == UploadDef.MimeType.IMAGE) {
            ImageCertificate certificate = gson.fromJson(dataObject.toString(), ImageCertificate.class);
            // The token start time is stamped when the response arrives, not when the request was
            // sent.
            certificate.setTokenStartTime(System.currentTimeMillis());
            // The image certificate must match this attempt's requestId and the number of files.
            if (certificate.checkCertificateIsValid(requestId, fileInfos.size())) {
              result.errCode = 0;
              result.sdkCode = 0;
              result.errMsg = "OK";
              result.certificate = certificate;
            } else {
              result.errCode = 21004;
              result.sdkCode = 99999;
              result.errMsg = "Preupload response data is invalid!";
              result.certificate = null;
            }
            if (null != callback) {
              callback.onResult(result);
            }
            startTime = 0;
          } else if (mimeType == UploadDef.MimeType.VIDEO
              || mimeType == UploadDef.MimeType.AUDIO) {
            VodCertificate certificate = gson.fromJson(dataObject.toString(), VodCertificate.class);
            certificate.setTokenStartTime(System.currentTimeMillis());
            // The vod certificate is checked against a file name built from bizId and against the
            // file count.
            String fileName = CryptoUtil.buildVodFileName(bizId);
            if (certificate.checkCertificateIsValid(fileName, fileInfos.size())) {
              result.errCode = 0;
              result.sdkCode = 0;
              result.errMsg = "OK";
              result.certificate = certificate;
            } else {
              result.errCode = 21004;
              result.sdkCode = 99999;
              result.errMsg = "Preupload response data is invalid!";
              result.certificate = null;
            }
            if (null != callback) {
              callback.onResult(result);
            }
            startTime = 0;
          }
        } catch (Exception e) {
          // Covers invalid JSON, a missing "msg", a body read error and Gson mapping failures, all
          // reported as errCode 21004 with the exception message.
          result.errCode = 21004;
          result.sdkCode = 99999;
          result.errMsg = "Preupload response parse exception: " + e.getMessage();
          result.certificate = null;
          result.costTime = System.currentTimeMillis() - startTime;
          if (null != callback) {
            callback.onResult(result);
          }
          startTime = 0;
        }
      }
    });
  }

  /**
   * The retry limit reported to notifyResult: the domain's per-domain count when a domain list
   * exists, otherwise maxRetryCount.
   */
  public final int getSingleRetryLimit() {
    return hasDomainConfig() ? domainConfig.first.singleRetryCnt : maxRetryCount;
  }

  /**
   * True only when the config pair, its APIDomain and a non-empty domain list are all present;
   * this one check switches the counters, the limits and the signalDomainAbTest value.
   */
  public final boolean hasDomainConfig() {
    return null != domainConfig
        && null != domainConfig.first
        && null != domainConfig.first.list
        && !domainConfig.first.list.isEmpty();
  }

  /**
   * Keeps the method, body and cache settings of the failed request and replaces only the URL and
   * DNS override for the given domain index.
   */
  public final Request buildRetryRequest(Request.Builder builder,
      Pair<UploadCloudConfig.APIDomain, String> domainConfig, int currentDomainIndex) {
    Pair<String, String> urlDnsPair = SignalingUrlUtils.getPreUploadUrl(
        mimeType, domainConfig, currentDomainIndex
    );
    uploadUrl = urlDnsPair.first;
    builder.url(uploadUrl);
    applyDnsOverride(urlDnsPair);
    return builder.build();
  }

  /**
   * With an empty override this does nothing, and the client keeps its current DNS.
   */
  public final void applyDnsOverride(Pair<String, String> urlDnsPair) {
    if (!TextUtils.isEmpty(urlDnsPair.second)) {
      OkHttpClient.Builder newBuilder = httpClient.newBuilder();
      Dns dns = httpClient.dns();
      // The new resolver wraps the client's current one, so on a later domain switch it is wrapped
      // again and each layer handles only its own host.
      newBuilder.dns(hostname -> lookupDns(urlDnsPair, dns, hostname));
      httpClient = newBuilder.build();
    }
  }

  private List<InetAddress> lookupDns(
      Pair<String, String> url, Dns dns, String hostname) throws UnknownHostException {
    String host = SignalingUrlUtils.getHost(url.first);
    if (hostname.equals(host)) {
      config.log("info", "MMSGU_PreUpload", "PreUploadClient", "setDnsForIpDirect",
          "自定义dns解析：" + hostname + " -> " + url.second,
          Thread.currentThread().getName());
      return Collections.singletonList(InetAddress.getByName(url.second));
    }
    return dns.lookup(hostname);
  }

  public final void onRequestFailure(Request request, IOException e) {
    handleFailure(request, e, null);
  }

  /**
   * 处理preUpload请求失败
   *
   * @param httpResponse response对象
   */
  public final void onResponseFailure(Request request,
      Response httpResponse) {
    handleFailure(request, null, httpResponse);
  }

  /**
   * Chooses between retrying the same domain, moving to the next domain, or giving up and
   * reporting, based on whether a domain list exists.
   */
  public final void handleFailure(Request request, IOException e, Response response) {
    String error = "";
    if (e != null) {
      error = e.toString();
    } else if (response != null) {
      // For HTTP failures the error text is the status message and the status code is logged
      // beside it.
      error = response.message();
    }
    String responseCode = "";
    if (response != null) {
      responseCode = String.valueOf(response.code());
    }
    long costTime = System.currentTimeMillis() - startTime;
    if (hasDomainConfig()) {
      config.log("error", "MMSGU_PreUpload", "PreUploadClient", "doSendRequest_onFailure",
          "has apiDomainConfig, Preupload failed! Response code:" + responseCode + " error:" + error
              + ", accumulatedRetryCount:" + accumulatedRetryCount
              + ", singleRetryCount:" + singleRetryCount
              + ", maxSingleRetryCount:" + domainConfig.first.singleRetryCnt
              + ", currentDomainIndex:" + domainIndex
              + ", domainListSize:" + domainConfig.first.list.size(),
          Thread.currentThread().getName());
      // Example with two domains and singleRetryCnt 1: a failure on domain 0 retries it (single 1,
      // accumulated 1); the next failure moves to domain 1 (single 0, accumulated 2); one retry
      // there (accumulated 3); the next failure moves past the list and reports the error, for
      // four sends in total.
      if (domainIndex < domainConfig.first.list.size()) {
        if (singleRetryCount < domainConfig.first.singleRetryCnt) {
          singleRetryCount++;
          accumulatedRetryCount++;
          sendRequestAsync(request);
        } else {
          notifyResult(e, response, false, uploadUrl,
              getSingleRetryLimit(), singleRetryCount, costTime,
              hasDomainConfig() ? domainConfig.second : null);
          // The domain being left is recorded through notifyResult before the index moves on.
          domainIndex++;
          if (domainIndex < domainConfig.first.list.size()) {
            singleRetryCount = 0;
            accumulatedRetryCount++;
            // The next domain's request is built from the failed one, so the body and its
            // requestId stay the same across domains.
            sendRequestAsync(buildRetryRequest(request.newBuilder(), domainConfig, domainIndex));
          } else {
            // Only one of e and response is non-null in the calls from onRequestFailure and
            // onResponseFailure, so one error result is sent.
            if (e != null) {
              notifyIoError(e);
            }
            if (response != null) {
              notifyHttpError(response);
            }
          }
        }
        return;
      }
    } else if (singleRetryCount < maxRetryCount) {
      config.log("debug", "MMSGU_PreUpload", "PreUploadClient", "doSendRequest_onFailure",
          "Preupload failed! Response code:" + (response != null ? response.code() : "") + ", msg:"
              + "error:" + error
              + ", singleRetryCount:" + singleRetryCount
              + ",maxSingleRetryCount:" + maxRetryCount,
          Thread.currentThread().getName());
      // Without a domain list, maxRetryCount N allows N + 1 sends to the same URL before the error
      // is reported.
      singleRetryCount++;
      sendRequestAsync(request);
      return;
    }
    // 回调上传信息
    notifyResult(e, response, false, uploadUrl,
        getSingleRetryLimit(), singleRetryCount, costTime,
        hasDomainConfig() ? domainConfig.second : null);

    if (e != null) {
      notifyIoError(e);
    }
    if (response != null) {
      notifyHttpError(response);
    }
  }

  /**
   * errCode 21001 covers network failures; sdkCode is derived from the exception text by
   * UploadErrorUtil.
   */
  public final void notifyIoError(IOException e) {
    if (null != callback) {
      PreUploadResult result = new PreUploadResult();
      result.signalDomainAbTest = hasDomainConfig() ? domainConfig.second : null;
      result.mimeType = mimeType;
      result.errCode = 21001;
      result.errMsg = e.toString();
      result.signalDomainAbTest = hasDomainConfig() ? domainConfig.second : null;
      result.sdkCode = UploadErrorUtil.getErrorCode(result.errMsg);
      result.retryCount = hasDomainConfig() ? accumulatedRetryCount : singleRetryCount;
      result.certificate = null;
      result.costTime = System.currentTimeMillis() - startTime;
      callback.onResult(result);
    }
    startTime = 0;
  }

  /**
   * errCode 21002 with the HTTP status in sdkCode; the status message is followed by the response
   * body text when it can be read.
   */
  public final void notifyHttpError(Response response) {
    if (null != callback) {
      PreUploadResult result = new PreUploadResult();
      result.signalDomainAbTest = hasDomainConfig() ? domainConfig.second : null;
      result.mimeType = mimeType;
      result.errCode = 21002;
      result.sdkCode = response.code();
      result.errMsg = response.message();
      // A body read failure is added to the message instead of being thrown, so the callback still
      // receives a result.
      if (response.body() != null) {
        try {
          String bodyStr = response.body().string();
          result.errMsg += bodyStr;
        } catch (Exception exp) {
          result.errMsg += ", parse body exception:" + exp;
        }
      }
      result.costTime = System.currentTimeMillis() - startTime;
      result.retryCount = hasDomainConfig() ? accumulatedRetryCount : singleRetryCount;
      callback.onResult(result);
    }
    startTime = 0;
  }

  /**
   * errCode 51001 marks a user cancel; like the other notify methods it resets startTime even when
   * no callback is set.
   */
  public final void notifyUserCancel() {
    if (null != callback) {
      PreUploadResult result = new PreUploadResult();
      result.errCode = 51001;
      result.sdkCode = 99999;
      result.errMsg = "user cancel";
      result.mimeType = mimeType;
      result.signalDomainAbTest = hasDomainConfig() ? domainConfig.second : null;
      result.costTime = System.currentTimeMillis() - startTime;
      result.retryCount = hasDomainConfig() ? accumulatedRetryCount : singleRetryCount;
      result.certificate = null;
      callback.onResult(result);
    }
    startTime = 0;
  }
}
