/*
 * Exposes image URL lookup to React Native and pushes changes of the origin URL table to
 * JavaScript. Each constructed module stores a weak reference to itself in a static map keyed by
 * its context's hash code. It then registers the one static listener for the mms_image config key.
 * When that config updates, the listener reads UrlGenerator.getOriginUrlMap once and emits an
 * onDataChange event to every module still alive. getOriginImgUrlDic returns the same table on
 * demand. The URL lookups come as promise and blocking synchronous pairs that parse the same JSON
 * argument and fall back to an ok false payload on error.
 */
package com.dalveren.sz.endpoint.endpointservice.rn;

import logging.Logger;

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

import json.JsonPayload;

import app.image.url.UrlGenerator;

import mmc.endpoint.ConfigCenter;
import configupdate.ConfigUpdateListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import image.ImgUrlUtils;

@Keep
public class MMSRNImgUrlManager extends ReactContextBaseJavaModule {

    private static final String TAG = "MMSRNImgUrlManager";
    /**
     * Keyed by ReactApplicationContext.hashCode, so a second module built for the same context
     * replaces the earlier entry. Weak values let a discarded module be collected, after which the
     * listener skips it.
     */
    private static HashMap<Integer, WeakReference<MMSRNImgUrlManager>> weakReferenceHashMap = new HashMap<>();
    /**
     * Event counter shared by all instances and only ever incremented. Each live module bumps it
     * once per config update, so with two live modules one update sends versions 1 and 2, in map
     * iteration order.
     */
    private static int version;

    public MMSRNImgUrlManager(ReactApplicationContext reactContext) {
        super(reactContext);
        weakReferenceHashMap.put(reactContext.hashCode(), new WeakReference<>(this));
        // Every instance passes the same static listener object; updates reach modules only
        // through weakReferenceHashMap, not through this instance directly.
        ConfigCenter.getInstance().registerListener("mms_image", brineRiaDataUpdateListener);
    }

    @Override
    public String getName() {
        return "MMSRNImgUrlManager";
    }

    @ReactMethod
    public void getImgUrl(String param, Promise promise) {
        try {
            JSONObject paramJson = new JSONObject(param);
            int biz = paramJson.optInt("biz", -1);
            String imgId = paramJson.optString("imgId", "");
            String result = ImgUrlUtils.getImgUrl(imgId, biz, paramJson.optString("suffix", ""), true);
            promise.resolve(result);
        } catch (Exception e) {
            e.printStackTrace();
            JsonPayload data = new JsonPayload();
            data.putBoolean("ok", Boolean.FALSE);
            data.putString("url", "");
            promise.resolve(data.toString());
        }
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getImgUrlSync(String param) {
        try {
            JSONObject paramJson = new JSONObject(param);
            int biz = paramJson.optInt("biz", -1);
            String imgId = paramJson.optString("imgId", "");
            return ImgUrlUtils.getImgUrl(imgId, biz, paramJson.optString("suffix", ""), true);
        } catch (Exception e) {
            e.printStackTrace();
            JsonPayload data = new JsonPayload();
            data.putBoolean("ok", Boolean.FALSE);
            data.putString("url", "");
            return data.toString();
        }
    }

    @ReactMethod
    public void getImgHttpsUrl(String param, Promise promise) {
        try {
            JSONObject paramJson = new JSONObject(param);
            int biz = paramJson.optInt("biz", -1);
            String imgId = paramJson.optString("imgId", "");
            String result = ImgUrlUtils.getImgUrl(imgId, biz, paramJson.optString("suffix", ""), true);
            promise.resolve(result);
        } catch (Exception e) {
            e.printStackTrace();
            JsonPayload data = new JsonPayload();
            data.putBoolean("ok", Boolean.FALSE);
            data.putString("url", "");
            promise.resolve(data.toString());
        }
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getImgHttpsUrlSync(String param) {
        try {
            JSONObject paramJson = new JSONObject(param);
            int biz = paramJson.optInt("biz", -1);
            String imgId = paramJson.optString("imgId", "");
            return ImgUrlUtils.getImgUrl(imgId, biz, paramJson.optString("suffix", ""), true);
        } catch (Exception e) {
            e.printStackTrace();
            JsonPayload data = new JsonPayload();
            data.putBoolean("ok", Boolean.FALSE);
            data.putString("url", "");
            return data.toString();
        }
    }

    @ReactMethod
    public void getOriginImgUrlDic(Promise promise) {
        Map<String, Pair<String, String>> originUrlMap = UrlGenerator.getOriginUrlMap();
        Logger.info(TAG + "_" + hashCode(), "getOriginImgUrlDic, originUrlMap = " + originUrlMap);
        // Version 0 marks an on-demand snapshot, while listener events start at version 1 because
        // of the pre-increment.
        promise.resolve(generateMap(originUrlMap, 0));
    }

    /**
     * Builds a map of the form version plus one two-element array per key, holding the pair's
     * first and second strings. For example, a table {a: (x, y)} with version 3 becomes {version:
     * 3, a: [x, y]}. Entries with a null key or a null pair are skipped, and a null table yields
     * only the version field.
     */
    private WritableMap generateMap(Map<String, Pair<String, String>> originUrlMap, int version) {
        WritableMap writableMap = Arguments.createMap();
        writableMap.putInt("version", version);
        if (originUrlMap != null) {
            for (Map.Entry<String, Pair<String, String>> entry : originUrlMap.entrySet()) {
                String key = entry.getKey();
                Pair<String, String> rawImgUrl = entry.getValue();
                if (key == null || rawImgUrl == null) {
                    continue;
                }
                WritableArray array = Arguments.createArray();
                array.pushString(rawImgUrl.first);
                array.pushString(rawImgUrl.second);
                writableMap.putArray(key, array);
            }
        }
        return writableMap;
    }

    private static final ConfigUpdateListener brineRiaDataUpdateListener = new ConfigUpdateListener() {
        @Override
        public void onEndpointDataUpdated(boolean isFromNetwork) {
            // Read once per update, so every live module receives the same table in this round.
            Map<String, Pair<String, String>> originUrlMap = UrlGenerator.getOriginUrlMap();
            for (WeakReference<MMSRNImgUrlManager> value : weakReferenceHashMap.values()) {
                if (value == null) {
                    continue;
                }
                MMSRNImgUrlManager manager = value.get();
                if (manager == null) {
                    continue;
                }
                // Pre-increment gives each module a distinct, increasing version even within a
                // single update.
                manager.sendJSEvent(originUrlMap, ++version);
            }
        }
    };


    private void sendJSEvent(Map<String, Pair<String, String>> originUrlMap, int version) {
        Logger.info(TAG, "sendJSEvent, originUrlMap = " + originUrlMap);
        // With no context the event is dropped and nothing else happens.
        ReactContext reactContext = getReactApplicationContext();
        if (reactContext != null) {
            reactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("onDataChange", generateMap(originUrlMap, version));
        }
    }
}
