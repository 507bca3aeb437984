// Stand-in for the WCS (chinanetcenter) Android SDK's response parser under the minified name the code
// imports (not served): the JSON object an upload's response body holds.
package com.chinanetcenter.wcs.android.api;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.upload.UploadResult;

public final class a_2 {
    private a_2() {
    }

    public static JSONObject b(UploadResult result) throws JSONException {
        return new JSONObject(result.getResponseBody());
    }
}
