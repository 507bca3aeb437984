/*
 * Exposes two React Native promise methods, getImgUrl and getImgHttpsUrl, which run the same code.
 * Each parses a JSON parameter string, asks BrineRiaScheduler for an image URL and resolves with a
 * JSON string. A parse error or a thrown lookup is caught, and the promise then resolves with a
 * fallback JSON instead of being rejected.
 */
package com.dalveren.sz.mmsimageurlrn.modules;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.google.gson.JsonObject;

import app.brineria.BrineRiaScheduler;

import org.json.JSONObject;

import common.Logger2;

@Keep
public class MMCRNImgUrlManager extends ReactContextBaseJavaModule {
    private static final String TAG = "MMCRNImgUrlManager";

    @Override
    public String getName() {
        return TAG;
    }

    public MMCRNImgUrlManager(ReactApplicationContext context) {
        super(context);
    }

    @ReactMethod
    public void getImgUrl(String jsonParams, Promise promise) {
        try {
            JSONObject json = new JSONObject(jsonParams);
            // Missing fields fall back to biz -1, imgId "" and suffix "", so a call like
            // {"imgId":"a"} still reaches the lookup with biz -1.
            int biz = json.optInt("biz", -1);
            String imgId = json.optString("imgId", "");
            String suffix = json.optString("suffix", "");
            String responseJson = fetchUrlToJson(imgId, biz, suffix);
            promise.resolve(responseJson);
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject gson = new JsonObject();
            gson.addProperty("ok", false);
            gson.addProperty("url", "");
            promise.resolve(gson.toString());
        }
    }

    @ReactMethod
    public void getImgHttpsUrl(String jsonParams, Promise promise) {
        try {
            JSONObject json = new JSONObject(jsonParams);
            int biz = json.optInt("biz", -1);
            String imgId = json.optString("imgId", "");
            String suffix = json.optString("suffix", "");
            String responseJson = fetchUrlToJson(imgId, biz, suffix);
            promise.resolve(responseJson);
        } catch (Exception e) {
            e.printStackTrace();
            JsonObject gson = new JsonObject();
            gson.addProperty("ok", false);
            gson.addProperty("url", "");
            promise.resolve(gson.toString());
        }
    }

    /**
     * hasSucceed is false when the scheduler returns null or an empty string, and imgUrl then
     * holds that value. For example, an empty result gives {"hasSucceed":false,"imgUrl":""}.
     */
    private static String fetchUrlToJson(String imgId, int biz, String suffix) {
        String imgUrl = BrineRiaScheduler.getImgUrl(imgId, biz, suffix);
        JsonObject resp = new JsonObject();
        resp.addProperty(
                "hasSucceed", !TextUtils.isEmpty(imgUrl));
        resp.addProperty("imgUrl", imgUrl);
        String result = resp.toString();
        Logger2.logInfo(
                TAG, "fetchUrlToJson result:" + result + ", imgId:" + imgId + " biz:" + biz + " suffix:" + suffix);
        return result;
    }
}
