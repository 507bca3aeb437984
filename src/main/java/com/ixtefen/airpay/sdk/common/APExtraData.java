/*
 * Carries the SDK version and a minimum version as a small JSON payload. One side builds it with a
 * constructor and serializes it with toJson, and the other side rebuilds it with fromJson. Both
 * directions use the keys in SDK_EXTRA_DATA, and a key missing on parsing falls back to
 * DEFAULT_MIN_VERSION (0).
 */
package com.ixtefen.airpay.sdk.common;

import android.text.TextUtils;

import com.ixtefen.airpay.sdk.common.APCommonConst.EXTRA_DATA_DEFAULT;
import com.ixtefen.airpay.sdk.common.APCommonConst.SDK_EXTRA_DATA;

import org.json.JSONException;
import org.json.JSONObject;

public class APExtraData {
    private int mSDKVersion;
    /**
     * Starts at 0, so the one-argument constructor yields a payload with no minimum version.
     */
    private int mMinVersion = EXTRA_DATA_DEFAULT.DEFAULT_MIN_VERSION;

    public APExtraData(int sdkVersion) {
        mSDKVersion = sdkVersion;
    }

    public APExtraData(int sdkVersion, int minVersion) {
        this(sdkVersion);
        mMinVersion = minVersion;
    }

    public int getMinVersion() {
        return mMinVersion;
    }

    public int getSDKVersion() {
        return mSDKVersion;
    }

    public void setMinVersion(int minVersion) {
        mMinVersion = minVersion;
    }

    /**
     * Returns null for null or empty input and for text that is not a JSON object. Absent or
     * non-numeric fields become 0, so "{}" yields version 0 and minimum 0.
     */
    public static APExtraData fromJson(String extraData) {
        try {
            if (TextUtils.isEmpty(extraData)) {
                return null;
            }

            JSONObject jsonObj = new JSONObject(extraData);
            APExtraData sdkExtraData = new APExtraData(jsonObj.optInt(SDK_EXTRA_DATA.EXTRA_DATA_SDK_VERSION, EXTRA_DATA_DEFAULT.DEFAULT_MIN_VERSION));
            sdkExtraData.setMinVersion(jsonObj.optInt(SDK_EXTRA_DATA.EXTRA_DATA_MIN_VERSION, EXTRA_DATA_DEFAULT.DEFAULT_MIN_VERSION));
            return sdkExtraData;
        } catch (JSONException e) {
            //cannot parse JSON;
            return null;
        }
    }

    /**
     * Writes both fields under the same keys that fromJson reads; null is returned only if put
     * throws JSONException.
     */
    public String toJson() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put(SDK_EXTRA_DATA.EXTRA_DATA_MIN_VERSION, mMinVersion);
            jsonObj.put(SDK_EXTRA_DATA.EXTRA_DATA_SDK_VERSION, mSDKVersion);

            return jsonObj.toString();
        } catch (JSONException jsonExp) {
            //invalid json
        }
        return null;
    }
}
