// Stand-in for the WCS (chinanetcenter) Android SDK's response parser (not served): the JSON object an
// upload's response body holds.
package com.chinanetcenter.wcs.android.api;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.upload.UploadResult;

public final class BaseApi {
    private BaseApi() {
    }

    public static JSONObject parseWCSUploadResponse(UploadResult result) throws JSONException {
        return new JSONObject(result.getResponseBody());
    }
}
