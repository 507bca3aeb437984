/*
 * Serves image URLs to React Native JavaScript in both promise and blocking synchronous forms, and
 * all of them go through getImgUrlInternal. getOriginImgUrlDic returns the current origin URL map
 * as a version-tagged map. It also stores a weak reference to this module and registers a shared
 * static config listener. Later endpoint updates reach that listener, which pushes the fresh map
 * to JavaScript as an onDataChange event through whichever module instance is still alive.
 */
package com.dalveren.sz.mmsimageurlrn.modules;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Keep;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.google.gson.JsonObject;

import mmc.endpoint.ConfigCenter;

import configupdate.ConfigUpdateListener;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.brineria.BrineRiaScheduler;

import app.image.url.UrlGenerator;

import org.json.JSONObject;

import app.imagestats.ImageLogger;

@Keep
public class MMSRNImgUrlManager extends ReactContextBaseJavaModule {
    private static final String TAG = "MMSRNImgUrlManager";
    /**
     * Set only by getOriginImgUrlDic; until it is set, config updates produce no event. Being
     * weak, it does not keep a discarded module alive.
     */
    private static WeakReference<MMSRNImgUrlManager> weakReference;
    /**
     * Static counter shared by every instance, advanced only by forced updates.
     */
    private static int version;

    private static final ConfigUpdateListener dataUpdateListener = new ConfigUpdateListener() {
        @Override
        public void onEndpointDataUpdated(boolean isForce) {
            // Fetched before the reference checks, so the map is read even when no module will
            // receive it.
            Map<String, Pair<String, String>> originUrlMap = UrlGenerator.getOriginUrlMap();
            if (weakReference == null) {
                return;
            }
            MMSRNImgUrlManager reference = weakReference.get();
            if (reference == null) {
                return;
            }
            // A forced update increments the counter and sends the new value, while a normal
            // update sends 0 and leaves the counter alone. For example, forced, forced, normal,
            // forced sends 1, 2, 0, 3.
            reference.sendJSEvent(originUrlMap, isForce ? ++version : 0);
        }

        @Override
        public void register() {
            ConfigCenter.getInstance().registerListener("mms_image", this);
        }
    };

    @Override
    public String getName() {
        return TAG;
    }

    public MMSRNImgUrlManager(ReactApplicationContext context) {
        super(context);
    }

    /**
     * Resolves the promise and returns null when one is given, and returns the JSON string when
     * the promise is null, as the synchronous methods pass. Any exception, from parsing or from
     * the lookup, falls through to the ok/url fallback, which is delivered the same way.
     */
    private String getImgUrlInternal(String jsonParams, Promise promise) {
        try {
            JSONObject json = new JSONObject(jsonParams);
            // Absent fields default to biz -1, imgId "" and suffix "" rather than failing.
            int biz = json.optInt("biz", -1);
            String imgId = json.optString("imgId", "");
            String suffix = json.optString("suffix", "");
            String responseJson = fetchUrlToJson(imgId, biz, suffix);
            if (promise != null) {
                promise.resolve(responseJson);
                return null;
            } else {
                return responseJson;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObject gson = new JsonObject();
        gson.addProperty("ok", false);
        gson.addProperty("url", "");
        String result = gson.toString();
        if (promise != null) {
            promise.resolve(result);
            return null;
        } else {
            return result;
        }
    }

    @ReactMethod
    public void getImgUrl(String jsonParams, Promise promise) {
        getImgUrlInternal(jsonParams, promise);
    }

    @ReactMethod
    public void getImgUrlByHttps(String jsonParams, Promise promise) {
        getImgUrlInternal(jsonParams, promise);
    }

    @ReactMethod
    public void getImgHttpsUrl(String jsonParams, Promise promise) {
        getImgUrlInternal(jsonParams, promise);
    }

    /**
     * Runs on the JavaScript thread and blocks it until the lookup returns.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getImgUrlSync(String jsonParams) {
        return getImgUrlInternal(jsonParams, null);
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getImgHttpsUrlSync(String jsonParams) {
        return getImgUrlInternal(jsonParams, null);
    }

    @ReactMethod
    public void getOriginImgUrlDic(Promise promise) {
        // Later calls replace the stored reference, so only the most recent caller receives
        // onDataChange events.
        weakReference = new WeakReference<>(this);
        ConfigCenter.getInstance().registerListener("mms_image", dataUpdateListener);
        Map<String, Pair<String, String>> originUrlMap = UrlGenerator.getOriginUrlMap();
        new StringBuilder().append(TAG + "_").append(this.hashCode());
        new StringBuilder().append("getOriginImgUrlDic, originUrlMap = ").append(originUrlMap);
        // The initial answer always carries version 0; event versions come from the static
        // counter.
        promise.resolve(generateMap(originUrlMap, 0));
    }

    private static String fetchUrlToJson(String imgId, int biz, String suffix) {
        String imgUrl = BrineRiaScheduler.getImgUrl(imgId, biz, suffix);
        JsonObject resp = new JsonObject();
        resp.addProperty(
                "hasSucceed", !TextUtils.isEmpty(imgUrl));
        resp.addProperty("imgUrl", imgUrl);
        String result = resp.toString();
        ImageLogger.INSTANCE.info(
                TAG, "fetchUrlToJson result:" + result + ", imgId:" + imgId + " biz:" + biz + " suffix:" + suffix);
        return result;
    }

    private void sendJSEvent(Map<String, Pair<String, String>> originUrlMap, int version) {
        new StringBuilder().append("sendJSEvent, originUrlMap = ").append(originUrlMap);
        ReactContext reactContext = getReactApplicationContext();
        // Emits only when a React context is available; otherwise the update is dropped.
        if (reactContext != null) {
            WritableMap writableMap = generateMap(originUrlMap, version);
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit("onDataChange", writableMap);
        }
    }

    /**
     * Each entry whose key and pair are both non-null becomes key → [first, second]. For example,
     * "a" → ("x","y") becomes "a":["x","y"], and version is stored next to the entries. A null map
     * yields only the version.
     */
    private WritableMap generateMap(Map<String, Pair<String, String>> originUrlMap, int version) {
        WritableMap writableMap = Arguments.createMap();
        writableMap.putInt("version", version);
        if (originUrlMap != null) {
            for (Map.Entry<String, Pair<String, String>> map : originUrlMap.entrySet()) {
                if (map.getKey() != null && map.getValue() != null) {
                    WritableArray array = Arguments.createArray();
                    array.pushString(map.getValue().first);
                    array.pushString(map.getValue().second);
                    writableMap.putArray(map.getKey(), array);
                }
            }
        }
        return writableMap;
    }
}
