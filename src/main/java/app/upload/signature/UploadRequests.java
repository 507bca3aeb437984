/*
 * Fetches upload signatures from the pre-upload endpoint and builds JSON bodies for upload
 * reports. requestPreUpload posts asynchronously. Its callback parses the reply, decodes each
 * service's credentials using uploadBaseUrl and stores the signature under the request's biz
 * value. It then reports the outcome twice: a code and details go to the ReportListener, and
 * onSignatureReady then onUploadResult go to the upload callback. Every failure path gives the
 * callback code 1021, and the two report builders serialize HashMaps with Gson, so key order in
 * the output is not fixed.
 */
package app.upload.signature;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.device.MmsSdkUtils;
import logging.Logger2;
import app.upload.report.ReportListener;
import app.upload.util.CdnSwitchUtils;
import app.upload.util.FileMd5Util;
import app.upload.util.FileUtils2;
import app.upload.util.LocalSignatureStore;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalveren.video.feedvideolibrary.upload.bean.SignatureBean;
import com.dalveren.video.feedvideolibrary.upload.bean.UploadSignatureInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public final class UploadRequests {
    /**
     * UTF-8 JSON type for the pre-upload POST body.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Returns at once; the outcome arrives later on an OkHttp worker thread. The URL comes from
     * UploadApi, and uploadBaseUrl is only passed to decryptAes. retryCount only goes into error
     * messages. A null reporter or callback just skips that channel.
     */
    public static void requestPreUpload(final String uploadBaseUrl, final String jsonBody, final int retryCount, final ReportListener reporter, final VideoUploadManager.UploadCallback uploadCallback) {
        String url = UploadApi.getPreUploadUrl();

        MediaType jsonType = JSON_MEDIA_TYPE;
        RequestBody body = RequestBody.create(jsonType, jsonBody);
        // No-cache stops a stale signature from being served out of an HTTP cache.
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .post(body)
                .cacheControl(new CacheControl.Builder().noCache().build());

        Logger2.d("UploadNetworkWorker", "getPreUpload, url: " + url);

        OkHttpClient client = createHttpClient();
        Call call = client.newCall(requestBuilder.build());
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                // A missing body counts as a transport error, 2001 for the reporter. The result's
                // sdk code is -1 because there is no body code to read.
                if (body == null) {
                    Logger2.e("UploadNetworkWorker", "getPreUpload, onResponse, but responseBody is null.");
                    String errorMessage = buildErrorMessage(response.code(), null, null, retryCount);
                    notifyError(reporter, 2001, errorMessage);
                    if (uploadCallback != null) {
                        uploadCallback.onSignatureReady(null, 1021);
                        UploadErrors.PublishResult publishResult = FileMd5Util.buildUploadParams(1021, response.code(), -1, errorMessage, null);
                        uploadCallback.onUploadResult(publishResult);
                    }
                    return;
                }

                // string() consumes the body, so it can be read only once; every later step works
                // from responseContent.
                String responseContent = body.string();
                Logger2.d("UploadNetworkWorker", "getPreUpload, onResponse, bodyString: " + responseContent);

                JSONObject rootObject = null;
                JSONObject dataObject = null;
                Throwable error = null;
                int responseCode = -1;

                // A parse failure is kept in error so its trace reaches the error message;
                // responseCode then stays -1 and rootObject stays null.
                try {
                    rootObject = new JSONObject(responseContent);
                    dataObject = rootObject.optJSONObject("data");
                    responseCode = rootObject.optInt("code", -1);
                } catch (JSONException jsonException) {
                    error = jsonException;
                    Logger2.e("UploadNetworkWorker", "getPreUpload, onResponse, parse bodyString failed, e:\n" + Log.getStackTraceString(jsonException));
                }

                // HTTP status is checked after parsing so that the error message can still include
                // the body's code and msg for a 4xx or 5xx reply.
                if (!response.isSuccessful()) {
                    Logger2.e("UploadNetworkWorker", "getPreUpload, onResponse, but response not successful.");
                    String errorMessage = buildErrorMessage(response.code(), rootObject, error, retryCount);
                    notifyError(reporter, 2001, errorMessage);
                    if (uploadCallback != null) {
                        uploadCallback.onSignatureReady(null, 1021);
                        UploadErrors.PublishResult publishResult = FileMd5Util.buildUploadParams(1021, response.code(), responseCode, errorMessage, null);
                        uploadCallback.onUploadResult(publishResult);
                    }
                    return;
                }

                // A non-zero code passes through to the reporter and the result: a reply of
                // {"code":5} gives both 5. An unparsed body leaves -1, which the reporter gets as
                // 2002. Code 0 without data gives the result 1012.
                if (responseCode != 0 || dataObject == null) {
                    String errorMessage = buildErrorMessage(response.code(), rootObject, error, retryCount);
                    notifyError(reporter, responseCode == -1 ? 2002 : responseCode, errorMessage);
                    if (uploadCallback != null) {
                        uploadCallback.onSignatureReady(null, 1021);
                        UploadErrors.PublishResult publishResult;
                        if (responseCode != 0) {
                            publishResult = FileMd5Util.buildUploadParams(1021, response.code(), responseCode, errorMessage, null);
                        } else {
                            publishResult = FileMd5Util.buildUploadParams(1021, response.code(), 1012, errorMessage, null);
                        }
                        uploadCallback.onUploadResult(publishResult);
                    }
                    return;
                }

                // Stays null unless every step below succeeds; the branch after the try picks
                // success or failure from it.
                UploadSignatureInfo signatureInfo = null;
                try {
                    // If data lacks the expected shape, a null or missing service list throws
                    // here. That throw falls through to the catch, which clears signatureInfo,
                    // so the partial object is reported as a failure.
                    signatureInfo = new Gson().fromJson(dataObject.toString(), UploadSignatureInfo.class);
                    // Stamps when the credentials were received, at parse time.
                    signatureInfo.setTokenStartTime(System.currentTimeMillis());

                    // The service credentials arrive encoded and are decoded with the caller's key
                    for (int i = 0; i < signatureInfo.getServices().size(); i++) {
                        SignatureBean serviceBean = signatureInfo.getServices().get(i);
                        serviceBean.setToken(CdnSwitchUtils.decryptAes(serviceBean.getToken(), uploadBaseUrl));
                        String covertoken = serviceBean.getCovertoken();
                        // A cover token is optional, so an empty or null one stays as it came.
                        if (!TextUtils.isEmpty(covertoken)) {
                            String coverToken = CdnSwitchUtils.decryptAes(covertoken, uploadBaseUrl);
                            serviceBean.setCovertoken(coverToken);
                            Logger2.d("UploadNetworkWorker", "getPreUpload, onResponse, coverToken decoded.");
                        }
                        String accessKeyOld = serviceBean.getAccesskey();
                        String accessKey = CdnSwitchUtils.decryptAes(accessKeyOld, uploadBaseUrl);
                        serviceBean.setAccesskey(accessKey);
                        Logger2.d("UploadNetworkWorker", "getPreUpload, onResponse, accessKey decoded.");
                    }

                    // Saving has its own try so that a store failure, or a request body without an
                    // integer "biz" (getInt throws then), is only logged and the decoded signature
                    // is still delivered.
                    try {
                        JSONObject requestJson = new JSONObject(jsonBody);
                        Integer biz = requestJson.getInt("biz");
                        if (biz != null) {
                            LocalSignatureStore.saveAdditionalSignature(signatureInfo, biz);
                        }
                    } catch (Throwable saveThrowable) {
                        Logger2.e("UploadNetworkWorker", "getPreUpload, onResponse, save signatureInfo failed, t:\n" + Log.getStackTraceString(saveThrowable));
                    }
                } catch (Throwable throwable) {
                    signatureInfo = null;
                    error = throwable;
                    Logger2.e("UploadNetworkWorker", "getPreUpload, onResponse, build signatureInfo failed, t:\n" + Log.getStackTraceString(throwable));
                }

                // On success the reporter gets code 0 and an empty message, because reportError
                // maps null to "". The callback then gets the signature with 0, and after that a
                // result built with code 0 and the body's code.
                if (signatureInfo != null) {
                    notifyError(reporter, 0, null);
                    if (uploadCallback != null) {
                        uploadCallback.onSignatureReady(signatureInfo, 0);
                        UploadErrors.PublishResult publishResult = FileMd5Util.buildUploadParams(0, response.code(), responseCode, "", signatureInfo);
                        uploadCallback.onUploadResult(publishResult);
                    }
                } else {
                    // Reached only when a well-formed reply could not be turned into a signature:
                    // the reporter gets 2002 and the result gets 1012.
                    String errorMessage = buildErrorMessage(response.code(), rootObject, error, retryCount);
                    notifyError(reporter, 2002, errorMessage);
                    if (uploadCallback != null) {
                        uploadCallback.onSignatureReady(null, 1021);
                        UploadErrors.PublishResult publishResult = FileMd5Util.buildUploadParams(1021, response.code(), 1012, errorMessage, null);
                        uploadCallback.onUploadResult(publishResult);
                    }
                }
            }

            @Override
            public void onFailure(Call call, IOException exception) {
                String trace = Log.getStackTraceString(exception);
                Logger2.e("UploadNetworkWorker", "getPreUpload, onFailure, e:\n" + trace);

                String errorMessage = buildErrorMessage(0, null, exception, retryCount);
                notifyError(reporter, 2001, errorMessage);
                if (uploadCallback != null) {
                    uploadCallback.onSignatureReady(null, 1021);
                    UploadErrors.PublishResult publishResult = FileMd5Util.buildUploadParams(1021, 3001, -1, trace, null);
                    uploadCallback.onUploadResult(publishResult);
                }
            }
        });
    }

    /**
     * Prefers the client from MmsSdkUtils. When that is null, a new client with 60-second connect,
     * read and write timeouts is built on each call.
     */
    public static OkHttpClient createHttpClient() {
        OkHttpClient httpClient = MmsSdkUtils.getHttpClient();
        if (httpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            httpClient = builder.connectTimeout(60L, TimeUnit.SECONDS)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(60L, TimeUnit.SECONDS)
                    .build();
        }
        return httpClient;
    }

    /**
     * Pass-through to buildErrorMsg.
     */
    public static String buildErrorMessage(int responseCode, JSONObject responseJson, Throwable throwable, int retryCount) {
        return buildErrorMsg(responseCode, responseJson, throwable, retryCount);
    }

    /**
     * Produces one JSON line such as
     * {"responseCode":500,"responseBodyCode":-1,"isDnsUnresolved":false,"retryCount":2,"trace":"..."}.
     * Putting a null value removes the key in org.json, so responseBodyMsg is absent when there is
     * no body. On JSONException it returns null, which reportError turns into "".
     */
    public static String buildErrorMsg(int responseCode, JSONObject responseBody, Throwable throwable, int retryCount) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("responseCode", responseCode);
            jsonObject.put("responseBodyCode", responseBody != null ? responseBody.optInt("code", -1) : -1);
            jsonObject.put("responseBodyMsg", responseBody != null ? responseBody.optString("msg") : null);
            jsonObject.put("isDnsUnresolved", FileMd5Util.isDnsUnresolved(throwable));
            jsonObject.put("retryCount", retryCount);
            jsonObject.put("trace", Log.getStackTraceString(throwable));
            return jsonObject.toString();
        } catch (JSONException jsonException) {
            Logger2.e("UploadNetworkWorker", "buildErrorMsgByPreUpload, e:\n" + Log.getStackTraceString(jsonException));
            return null;
        }
    }

    /**
     * Pass-through to reportError.
     */
    public static void notifyError(ReportListener reportListener, int resultCode, String errorMsg) {
        reportError(reportListener, resultCode, errorMsg);
    }

    /**
     * Does nothing when there is no reporter; otherwise both slots are written on every call, even
     * on success.
     */
    public static void reportError(ReportListener reportListener, int resultCode, String errorMsg) {
        if (reportListener == null) {
            return;
        }
        // 9 holds the result code, 11 the error details
        reportListener.putInt(9, resultCode);
        reportListener.putString(11, TextUtils.isEmpty(errorMsg) ? "" : errorMsg);
    }

    /**
     * For biz 3 and "VIDEO" the body holds biz 3, ver 2 and mediatype 1, plus a nested reportdata
     * map. Any file type besides VIDEO or AUDIO omits mediatype. userid is added only when it is
     * not -1, and user_token with token_type only for a non-empty token.
     */
    public static String buildReportBody(int biz, String fileType) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("biz", biz);
        requestMap.put("ver", 2);
        if (TextUtils.equals("VIDEO", fileType)) {
            requestMap.put("mediatype", 1);
        } else if (TextUtils.equals("AUDIO", fileType)) {
            requestMap.put("mediatype", 2);
        }

        Map<String, Object> reportData = new HashMap<>();
        reportData.put("sdkversion", "1.5");
        reportData.put("ver", 2);

        String appVersion = !TextUtils.isEmpty(MmsSdkUtils.getAppVersionName()) ? MmsSdkUtils.getAppVersionName() : "";
        reportData.put("osversion", String.valueOf(Build.VERSION.SDK_INT));
        reportData.put("appversion", appVersion);
        reportData.put("ostype", "android");

        if (MmsSdkUtils.getUserId() != -1L) {
            reportData.put("userid", MmsSdkUtils.getUserId() + "");
        }
        reportData.put("reporttime", System.currentTimeMillis());

        String token = MmsSdkUtils.getToken();
        if (token != null && token.length() > 0) {
            reportData.put("user_token", token);
            reportData.put("token_type", 0);
        }

        requestMap.put("reportdata", reportData);

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        Gson gson = gsonBuilder.create();
        return gson.toJson(requestMap);
    }

    /**
     * result must not be null, since its fields are read directly. The "mid" key carries the
     * string smid, not the long mid.
     */
    public static String buildPublishReportBody(int biz, UploadErrors.PublishResult result, String serviceId) {
        Map<String, Object> requestMap = new HashMap<>();

        if (!TextUtils.isEmpty(result.vid)) {
            requestMap.put("vid", result.vid);
        }
        if (!TextUtils.isEmpty(result.smid)) {
            requestMap.put("mid", result.smid);
        }

        requestMap.put("biz", biz);
        requestMap.put("ver", 2);
        if (!FileUtils2.isNullOrEmpty(serviceId)) {
            requestMap.put("serviceid", serviceId);
        }

        // These keys are always present; with serializeNulls below, a null string shows up as JSON
        // null rather than vanishing.
        requestMap.put("extendid", result.videoId);
        requestMap.put("fsize", result.videoSize);
        requestMap.put("md5", result.videoMd5);
        requestMap.put("videourl", result.videoUrl);
        requestMap.put("cover", result.coverUrl);
        requestMap.put("code", result.retCode);
        requestMap.put("sdkcode", result.sdkCode);
        requestMap.put("msg", result.descMsg);

        Map<String, Object> reportDataMap = new HashMap<>();
        reportDataMap.put("cost", result.uploadTime);
        reportDataMap.put("sdkversion", "1.5");
        reportDataMap.put("ostype", "android");
        if (MmsSdkUtils.getUserId() != -1L) {
            reportDataMap.put("userid", MmsSdkUtils.getUserId() + "");
        }
        reportDataMap.put("reporttime", System.currentTimeMillis());

        Map<String, Object> extendParams = new HashMap<>();
        extendParams.put("connectionIp", result.connectionIp);
        // extendparams is stored as a JSON string inside the outer JSON, so it comes out escaped,
        // for example "{\"connectionIp\":\"...\"}".
        reportDataMap.put("extendparams", new Gson().toJson(extendParams));

        String appVersionName = !TextUtils.isEmpty(MmsSdkUtils.getAppVersionName()) ? MmsSdkUtils.getAppVersionName() : "";
        String appChannel = !TextUtils.isEmpty(MmsSdkUtils.getAppChannel()) ? MmsSdkUtils.getAppChannel() : "";
        reportDataMap.put("osversion", String.valueOf(Build.VERSION.SDK_INT));
        reportDataMap.put("appversion", appVersionName);
        // The channel value goes at the top level as region, not inside reportdata.
        requestMap.put("region", appChannel);

        requestMap.put("reportdata", reportDataMap);

        Map<String, Object> fileInfoMap = new HashMap<>();
        // Only positive stats go into fileinfos, so a zero width or unknown fps is left out
        // instead of sent as 0.
        if (result.videoWidth > 0) {
            fileInfoMap.put("width", result.videoWidth);
        }
        if (result.videoHeight > 0) {
            fileInfoMap.put("height", result.videoHeight);
        }
        if (result.duration > 0) {
            fileInfoMap.put("duration", result.duration);
        }
        if (result.fps > 0) {
            fileInfoMap.put("fps", result.fps);
        }
        if (result.videoBitrate > 0) {
            fileInfoMap.put("vbitrate", result.videoBitrate);
        }
        if (result.audioBitrate > 0) {
            fileInfoMap.put("abitrate", result.audioBitrate);
        }

        // A non-empty vid means video (1). Otherwise a non-empty smid or a mid other than -1 means
        // audio (2). Because mid defaults to 0, a fresh result with vid="" and smid="" still gets
        // 2.
        if (!TextUtils.isEmpty(result.vid)) {
            fileInfoMap.put("mediatype", 1);
        } else if (!TextUtils.equals(result.smid, "") || result.mid != -1) {
            fileInfoMap.put("mediatype", 2);
        }

        // fileinfos is omitted entirely when no entry was added.
        if (!fileInfoMap.isEmpty()) {
            requestMap.put("fileinfos", fileInfoMap);
        }

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        gsonBuilder.serializeNulls();
        Gson gson = gsonBuilder.create();
        return gson.toJson(requestMap);
    }
}
