/*
 * Resolves video ids to playable URLs by posting one signed JSON batch request and picking one URL
 * per id from the reply. fetchUrls builds the body with buildRequestBody, which uses
 * generateRequestId and generateSign, and the address with buildApiUrl. It sends the request
 * asynchronously and parses the reply into EndPointVid. toUrlMap then uses selectFormat to choose
 * a definition suited to the current network level, turns formats into UrlResult entries through
 * genPlayerUrls, and keeps the first per vid. Results and failures reach the caller only through
 * UrlCallback, on OkHttp's callback thread.
 */
package com.dalveren.sz.endpoint.endpointservice.urlConverter;

import android.os.Build;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.dalveren.sz.endpoint.endpointservice.model.EndPointVid;
import com.dalveren.sz.endpoint.endpointservice.model.UrlResult;
import com.dalveren.sz.endpoint.endpointservice.network.NetWorkUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.device.MmsSdkUtils;
import com.pellavio.utils.FoodySettings;
import common.SignUtils;
import logging.Logger;

public class UrlConverter {
    private static final String TAG = "UrlConverter";

    /**
     * Maps a network level from 1 to 3 to the definition labels that level accepts. selectFormat
     * compares these labels against each format's upper-cased defn.
     */
    public enum LevelToFormat {
        SLOW(1, Collections.singletonList("V270P")),
        NORMAL(2, Arrays.asList("V360P", "V480P", "V540P")),
        FAST(3, Arrays.asList("V640P", "V720P"));
        public int level;
        public List<String> supportFormats;

        LevelToFormat(int level, List<String> supportFormats) {
            this.level = level;
            this.supportFormats = supportFormats;
        }
        /**
         * Linear search by level number. Any level other than 1, 2 or 3 returns null, which
         * selectFormat replaces with NORMAL.
         */
        public static LevelToFormat get(int level) {
            for (LevelToFormat levelToFormat : LevelToFormat.values()) {
                if (levelToFormat.level == level) {
                    return levelToFormat;
                }
            }
            return null;
        }

    }

    public UrlConverter() {}

    /**
     * INSTANCE is created when InstanceHolder is first initialized, which the first getInstance
     * call triggers. The public constructor still allows separate instances.
     */
    public static class InstanceHolder {
        public static final UrlConverter INSTANCE = new UrlConverter();

        public static UrlConverter get() {
            return INSTANCE;
        }
    }

    public static UrlConverter getInstance() {
        return InstanceHolder.get();
    }

    /**
     * uid, device_id and app_version are added only when known. sign is computed from the same
     * request id that is sent as request_id. A JSONException is printed and the fields put so far
     * are still returned, so a failure part way yields a partial body.
     */
    public final String buildRequestBody(ArrayList<String> vids) {
        JSONObject requestJson = new JSONObject();
        try {
            JSONArray vidArray = new JSONArray(vids);

            String requestId = generateRequestId();
            String sign = generateSign(requestId);

            requestJson.put("network", NetWorkUtils.getNetworkType(MmsSdkUtils.getAppContext()));
            if (MmsSdkUtils.getUserId() != -1) {
                requestJson.put("uid", MmsSdkUtils.getUserId());
            }
            if (!TextUtils.isEmpty(MmsSdkUtils.getDeviceId())) {
                requestJson.put("device_id", MmsSdkUtils.getDeviceId());
            }
            if (!TextUtils.isEmpty(MmsSdkUtils.getAppVersionName())) {
                requestJson.put("app_version", MmsSdkUtils.getAppVersionName());
            }
            requestJson.put("os_version", "" + Build.VERSION.SDK_INT);
            // Brand and model are joined with no separator; for example, brand X and model Y give
            // XY.
            requestJson.put("device_model", Build.BRAND + Build.MODEL);
            // Guarantees app_version is present: when the version name is empty it becomes 1.
            if (requestJson.opt("app_version") == null) {
                requestJson.put("app_version", "1");
            }
            requestJson.put("sign", sign);
            requestJson.put("os", 0);
            requestJson.put("platform", 1);
            requestJson.put("request_id", requestId);
            requestJson.put("version", 1);
            requestJson.put("biz", 133);
            requestJson.put("sdk_version", "1");
            requestJson.put("vid", vidArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestJson.toString();
    }

    /**
     * In the test, uat and staging environments, the environment name is inserted as an extra host
     * label. Any other value, including null, uses the production host. The suffix from
     * FoodySettings then completes the host, and the fixed batch-dispatch path follows it.
     */
    public final String buildApiUrl() {
        StringBuilder mmsDomain = new StringBuilder("https://api.mms.");
        final String envName = MmsSdkUtils.getEnvType();
        if (TextUtils.equals(envName, "test") ||
                TextUtils.equals(envName, "uat") ||
                TextUtils.equals(envName, "staging")) {
            mmsDomain.append(envName).append(".shopee.");
        } else {
            mmsDomain.append("shopee.");
        }
        mmsDomain.append(FoodySettings.getInstance().getDomainSuffix()).append("/videoapi/api/v1/video/outerbatchgetdispatcherinfo");
        return mmsDomain.toString();
    }

    public final String generateRequestId() {
        // Random UUID with its hyphens removed, giving 32 hex characters.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    /**
     * The signature has the form authKey-digest-timestamp. The digest covers the auth key, request
     * id, biz id, app code and timestamp joined with @ signs. The timestamp is in whole seconds,
     * so the same request id signed a second later yields a different sign.
     */
    public final String generateSign(String requestId) {
        String appCode = "shopee";
        int bizId = 133;
        String bizAuthMsg = SignUtils.getAuthKey(6);
        long timestamp = System.currentTimeMillis() / 1000;
        String authMsg = bizAuthMsg + "@" + requestId + "@" + bizId + "@" + appCode + "@" + timestamp;
        return bizAuthMsg + "-" + SignUtils.digest(authMsg) + "-" + timestamp;
    }

    public void fetchUrls(ArrayList<String> vids, UrlCallback callback) {
        // Falls back to a plain OkHttpClient when the SDK supplies none.
        OkHttpClient client = MmsSdkUtils.getHttpClient();
        if (client == null) {
            client = new OkHttpClient();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), buildRequestBody(vids));

        // noCache makes any HTTP cache revalidate with the server instead of answering from stored
        // data.
        CacheControl mNetCacheControl = new CacheControl.Builder()
                .noCache()
                .build();

        if (client != null) {
            Request.Builder builder = new Request.Builder();
            builder.url(buildApiUrl());
            builder.cacheControl(mNetCacheControl);
            builder.post(requestBody);
            builder.addHeader("Content-Type", "application/json");
            FirebasePerfOkHttpClient.enqueue(client.newCall(builder.build()), new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onError(e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    try {
                        ResponseBody body = response.body();
                        if (body == null) {
                            callback.onError("response is null! Please check param and try again");
                            return;
                        }
                        // Reads the whole body into memory and closes it, so it can be called only
                        // once.
                        String result = body.string();
                        if (result == null) {
                            callback.onError("response is null! Please check param and try again");
                            return;
                        }
                        Logger.info(TAG, "onResponse result = " + result);
                        EndPointVid endPointVid;
                        try {
                            endPointVid = new Gson().fromJson(result, EndPointVid.class);
                        } catch (Throwable e) {
                            callback.onError(e.getMessage());
                            Logger.error(TAG, "gson exception " + e.getMessage());
                            return;
                        }
                        // A non-zero code is a server-side failure, and its msg goes to onError
                        // unchanged. An empty result makes Gson return null, and the resulting
                        // exception lands in the outer catch.
                        if (endPointVid.code != 0) {
                            callback.onError(endPointVid.msg);
                            return;
                        }
                        HashMap<String, String> urlMap = toUrlMap(endPointVid);
                        if (urlMap.isEmpty()) {
                            callback.onError("cannot find available url!");
                        } else {
                            callback.onSuccess(urlMap);
                        }
                    } catch (Throwable e) {
                        Logger.error(TAG, "getUrlFromVid, e = " + e.toString());
                        callback.onError("get url exception!");
                    }
                }
            });
        }
    }

    /**
     * For each dispatcher entry, the URL from the network-matched format is tried first and the
     * one from default_format second; the vid maps to the first URL found. The default is
     * therefore used only when the matched format yields no URL. Entries with neither get no key,
     * and a repeated vid keeps the later entry's URL.
     */
    public final HashMap<String, String> toUrlMap(EndPointVid endPointVid) {
        List<EndPointVid.DispatcherInfo> list = endPointVid.data;

        HashMap<String, String> vid2UrlMap = new HashMap<>();
        for (EndPointVid.DispatcherInfo dispatcherInfo: list) {
            List<UrlResult> urlResults = new ArrayList<>();
            if (dispatcherInfo.formats != null
                    && dispatcherInfo.formats.size() > 0) {
                EndPointVid.VideoFormat selectedFormat = selectFormat(dispatcherInfo.formats);
                if (selectedFormat != null) {
                    urlResults.addAll(genPlayerUrls(dispatcherInfo, selectedFormat));
                }
            }
            if (dispatcherInfo.default_format != null) {
                urlResults.addAll(genPlayerUrls(dispatcherInfo, dispatcherInfo.default_format));
            }
            if (!urlResults.isEmpty()) {
                vid2UrlMap.put(dispatcherInfo.vid, urlResults.get(0).getUrl());
            }
        }
        return vid2UrlMap;
    }

    public final EndPointVid.VideoFormat selectFormat(List<EndPointVid.VideoFormat> formats) {
        if (formats == null || formats.size() == 0) {
            return null;
        }
        int currUseLevel = NetWorkUtils.getNetworkLevel();
        LevelToFormat levelToFormat = LevelToFormat.get(currUseLevel);
        if (levelToFormat == null) {
            Logger.error(TAG, "#selectFormat get currUseLevel when getUrl from vid");
            levelToFormat = LevelToFormat.NORMAL;
        }

        List<EndPointVid.VideoFormat> matchFormats = new ArrayList<>();
        for (EndPointVid.VideoFormat videoFormat: formats) {
            if (videoFormat.defn != null
                    && levelToFormat.supportFormats.contains(videoFormat.defn.toUpperCase())) {
                matchFormats.add(videoFormat);
            }
        }
        EndPointVid.VideoFormat selectedFormat;
        if (matchFormats.size() > 0) {
            // Picks the upper middle match: index 1 for two or three matches, index 2 for four.
            selectedFormat = matchFormats.get(matchFormats.size() / 2);
        } else {
            Logger.info(TAG, "#selectFormat 没有匹配到，随机选一个format");
            // With no match, falls back to the middle of the full list, where formats with a null
            // defn are also eligible.
            selectedFormat = formats.get(formats.size() / 2);
        }
        Logger.info(TAG, "#selectFormat " + selectedFormat);
        return selectedFormat;
    }

    public final List<UrlResult> genPlayerUrls(EndPointVid.DispatcherInfo dispatcherInfo,
                                         EndPointVid.VideoFormat selectedFormat) {
        List<UrlResult> urls = new ArrayList<>();
        // An empty URL gives an empty list, so toUrlMap moves on to the next candidate.
        if (!TextUtils.isEmpty(selectedFormat.url)) {
            urls.add(new UrlResult(
                    selectedFormat.url,
                    selectedFormat.format,
                    dispatcherInfo.vid));
        } else {
            Logger.error(TAG, "#genPlayerUrls, selectedFormat args illegal:" + selectedFormat);
        }
        return urls;
    }

    public interface UrlCallback {
        void onSuccess(Map<String, String> maps);
        void onError(String msg);
    }
}
