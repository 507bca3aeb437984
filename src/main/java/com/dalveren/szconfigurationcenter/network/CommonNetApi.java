/*
 * Sends a JSON description of the current user and device to a configuration URL as an
 * asynchronous POST. Any non-empty response body is handed to a CommonNetworkCallback. The field
 * values come from CommonUtilsApi, and the HTTP client comes from the SDK registry when one is
 * available. The call goes through Firebase Performance's OkHttp wrapper so that it is measured.
 */
package com.dalveren.szconfigurationcenter.network;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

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

import logging.Logger2;

import sdkholder.DialogManager2;

public class CommonNetApi {
    private final static String TAG = "BlackListManger";

    static private CommonNetApi mInstance;

    /**
     * Creates the single instance lazily on the first call.
     */
    static public CommonNetApi getInstance() {
        if (mInstance == null) {
            mInstance = new CommonNetApi();
        }
        return mInstance;
    }

    public void getConfigData(String url, final CommonNetworkCallback dataCallBack) {
        Logger2.d(TAG, "getConfigData: " + url);
        OkHttpClient mOkHttpClient = null;
        // Reuses the registry's shared client when a registry exists; otherwise a new default
        // OkHttpClient is built for this one call.
        if (DialogManager2.getRegistry() != null) {
            mOkHttpClient = DialogManager2.getRegistry().getNetwork().getOkHttpClient();
        } else {
            mOkHttpClient = new OkHttpClient();
        }
        JSONObject jsonObj_user = new JSONObject();
        try {
            // The long user id is cast to int, so only its low 32 bits are sent.
            jsonObj_user.put("uid",(int)CommonUtilsApi.getUserId());
            jsonObj_user.put("app_version", CommonUtilsApi.getAppVersion());
            jsonObj_user.put("device_id", CommonUtilsApi.getDeviceId());
            jsonObj_user.put("os_version", CommonUtilsApi.getOsVersion());
            jsonObj_user.put("os", 0);
            jsonObj_user.put("platform", 1);
            jsonObj_user.put("support_sdk",CommonUtilsApi.getSupportSdk());
            jsonObj_user.put("device_model",CommonUtilsApi.getDeviceModel());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObj_user.toString());

        // no-cache makes OkHttp revalidate with the server instead of serving a cached response.
        CacheControl cacheControl = new CacheControl.Builder().noCache().build();

        // getOkHttpClient() may return null; in that case no request is made and the callback is
        // never called.
        if (mOkHttpClient != null) {
            Request.Builder requestBuilderNew = new Request.Builder();
            requestBuilderNew.url(url);
            requestBuilderNew.cacheControl(cacheControl);
            requestBuilderNew.post(requestBody);
            Call call = mOkHttpClient.newCall(requestBuilderNew.build());
            // The callbacks run on OkHttp's background thread, so dataCallBack.onResponse also
            // runs off the main thread.
            FirebasePerfOkHttpClient.enqueue(call, new Callback() {

                // Network failures are dropped and the caller receives no callback.
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    ResponseBody responseBody = response.body();
                    if (null == responseBody) {
                        return;
                    }
                    // string() reads the whole body and closes it, so it can be called only once.
                    String responseBody_string = responseBody.string();
                    if (null == responseBody_string) {
                        return;
                    }

                    // The HTTP status is not checked. Any body other than empty text or the
                    // literal text "null" is delivered, and the flag is always true.
                    if (!isEmptyResponse(responseBody_string)) {
                        dataCallBack.onResponse(responseBody_string, true);
                    }
                }
            });
        }
    }

    /**
     * Example: a server body of "null" counts as empty, just as "" and a Java null do.
     */
    public static boolean isEmptyResponse(String response) {
        return null == response || "".equals(response) || "null".equals(response);
    }

}
