package network.callback;

import java.util.HashSet;

import org.json.JSONObject;

/**
 * Callbacks for a sliced upload: progress, response headers and the JSON payload.
 */
public abstract class SliceUploadListener {
    public abstract void onProgress(long completed, long total);

    public abstract void onHeaders(HashSet<String> headers);

    public abstract void onJsonPayload(JSONObject response);
}
