/*
 * Collects raw JSON elements per config key in one map, which Gson writes under data.
 */
package com.dalveren.sz.endpoint.endpointservice.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.HashMap;

import com.google.gson.annotations.SerializedName;

import app.device.MmsLog;

@Keep
public class MMSEndpointData implements Serializable {

    private static final String TAG = "MMSEndpointData";

    public static final String ENDPOINT_CRON_KEY = "endpoint_cron";
    public static final String UPLOAD_KEY = "upload";
    public static final String MMS_IMAGE_KEY = "mms_image";


    @SerializedName("data")
    private HashMap<String, JsonElement> data = new HashMap<>();

    /**
     * Stores value under key and returns its JSON text, or returns null without storing when the
     * key is null or empty or the value is null; a repeated key replaces the old element.
     */
    public String updateModel(String key, JsonElement value) {
        // Logs before validation, so rejected calls are logged too.
        MmsLog.logInfo(TAG, "updateModel: key = " + key + ", value = " + value);
        if (TextUtils.isEmpty(key) || value == null) {
            return null;
        }

        data.put(key, value);
        return value.toString();
    }
}
