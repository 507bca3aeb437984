/*
 * Exposes image URL lookup to React Native JavaScript under the module name returned by getName.
 * Both bridge methods parse a JSON string argument and pass its imgId, biz and suffix to
 * ImgUrlUtils.getImgUrl with the last flag set to true. They resolve the promise with the returned
 * string. On any exception they print the stack trace and still resolve, not reject, with a JSON
 * string carrying ok false and an empty url.
 */
package com.dalveren.sz.endpoint.endpointservice.rn;

import androidx.annotation.Keep;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import json.JsonPayload;

import org.json.JSONObject;

import image.ImgUrlUtils;

@Keep
public class MMCRNImgUrlManager extends ReactContextBaseJavaModule {

    private static final String TAG = "MMCRNImgUrlManager";

    public MMCRNImgUrlManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "MMCRNImgUrlManager";
    }

    @ReactMethod
    public void getImgUrl(String param, Promise promise) {
        try {
            JSONObject paramJson = new JSONObject(param);
            // Absent keys do not throw: biz defaults to -1 and imgId and suffix default to an
            // empty string, so only a param that is not a JSON object fails at parsing.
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

    @ReactMethod
    public void getImgHttpsUrl(String param, Promise promise) {
        try {
            JSONObject paramJson = new JSONObject(param);
            int biz = paramJson.optInt("biz", -1);
            String imgId = paramJson.optString("imgId", "");
            // Same call with the same arguments and the same true flag as getImgUrl, so both
            // methods return identical results for the same param.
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

}
