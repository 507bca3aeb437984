/*
 * Parses a successful upload's result into JSON and passes it to onJsonResult, reporting parse
 * failures through onError.
 */
package network.callback;

import org.json.JSONException;
import org.json.JSONObject;

import upload.cache.RequestResult;

public abstract class UploadListener extends ResponseHandler {
    @Override
    public final void onResponse(int code, String result) {
        JSONObject obj = null;
        try {
            // Parses the stored response field, not the result string; a JSONException becomes an
            // error with code 0 and skips onJsonResult.
            obj = com.chinanetcenter.wcs.android.api.BaseApi.parseWCSUploadResponse(response);
        } catch (JSONException e) {
            onError(new RequestResult(0, e.getMessage()));
            return;
        }
        onJsonResult(code, obj);
    }

    public abstract void onJsonResult(int code, JSONObject response);
}
