/*
 * Sends one asynchronous HTTP request per call to request through a stored OkHttpClient: POST with
 * a JSON body when the data map has entries, GET otherwise. Each outcome goes through
 * TaskManager2.postOnUIThread, which runs onSuccess with the body text or onFail with an exception
 * message, then onFinish in the same posted task.
 */
package app.http;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.dalveren.sz.loguploader.TaskManager2;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpRequester {

    public OkHttpClient httpClient = null;

    public void request(String url, HashMap<String, Object> data, final ResponseCallback2 callback) {
        Request request;
        // Example: {"id": 5} becomes a POST with body {"id":5}; a null or empty map becomes a GET
        // with no body.
        if (data != null && data.size() > 0) {
            Iterator<Map.Entry<String, Object>> iterator = data.entrySet().iterator();
            JSONObject json = new JSONObject();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                try {
                    // A pair JSONObject rejects is printed and skipped, so the request still goes
                    // out with the remaining keys.
                    json.put(entry.getKey(), entry.getValue());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json.toString());
            request = new Request.Builder().url(url).post(requestBody).build();
        } else {
            request = new Request.Builder().get().url(url).build();
        }
        Call call = getHttpClient().newCall(request);
        // enqueue returns at once; the callbacks below run later on an OkHttp worker thread.
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The status code is not checked, so an error status with a body still reaches
                    // onSuccess; a null body or a read failure lands in the catch and goes to
                    // onFail.
                    final String json = response.body().string();
                    TaskManager2.postOnUIThread(() -> {
                        callback.onSuccess(json);
                        callback.onFinish();
                    });
                } catch (Throwable e) {
                    e.printStackTrace();
                    TaskManager2.postOnUIThread(() -> {
                        callback.onFail(e.getMessage());
                        callback.onFinish();
                    });
                }
            }

            @Override
            public void onFailure(Call call, final IOException e) {
                TaskManager2.postOnUIThread(() -> {
                    callback.onFail(e.getMessage());
                    callback.onFinish();
                });
            }
        });
    }

    /**
     * Creates a default OkHttpClient on first use and keeps it for later requests.
     */
    public OkHttpClient getHttpClient() {
        if (httpClient != null) {
            return httpClient;
        }
        httpClient = new OkHttpClient();
        return httpClient;
    }

    /**
     * Only requests made after this call use the new client; a call already enqueued keeps the one
     * it was created from.
     */
    public void setHttpClient(OkHttpClient httpClient) {
        this.httpClient = httpClient;
    }
}
