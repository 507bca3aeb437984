package app.sysalia;

import android.content.Context;

import com.dalveren.sz.sysalia.network.SSZNetWorkResult;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One asynchronous GET of a URL. A successful response goes to the callback's shouldHandle with
 * the URL as key; a failure is retried up to the retry count, then reported through onError
 * (the HTTP status, or -1 when no response came).
 */
public class NetworkWorker {
    private static OkHttpClient client;

    private final Request request;
    private final ResponseCallback2<SSZNetWorkResult> callback;
    private final int retries;

    private NetworkWorker(Builder builder) {
        this.request = builder.request;
        this.callback = builder.callback;
        this.retries = builder.retries;
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public void execute() {
        enqueue(retries);
    }

    private void enqueue(final int retriesLeft) {
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(retriesLeft, -1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                String text = body != null ? body.string() : null;
                response.close();
                if (!response.isSuccessful()) {
                    fail(retriesLeft, response.code(), response.message());
                } else if (callback != null) {
                    callback.shouldHandle(new SSZNetWorkResult(response.code(), text), request.url().toString());
                }
            }
        });
    }

    private void fail(int retriesLeft, int code, String message) {
        if (retriesLeft > 0) {
            enqueue(retriesLeft - 1);
        } else if (callback != null) {
            callback.onError(code, message);
        }
    }

    public static class Builder {
        private final Context context;
        private String url;
        private int retries;
        private Request request;
        private ResponseCallback2<SSZNetWorkResult> callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /** Requests are GETs; this only keeps the call chain of the callers. */
        public Builder get() {
            return this;
        }

        public Builder retry(int times) {
            this.retries = times;
            return this;
        }

        /** Builds the request from the URL set so far. */
        public Builder prepare() {
            this.request = new Request.Builder().url(url).get().build();
            return this;
        }

        public Builder callback(ResponseCallback2<SSZNetWorkResult> callback) {
            this.callback = callback;
            return this;
        }

        public NetworkWorker build() {
            if (request == null) {
                prepare();
            }
            return new NetworkWorker(this);
        }
    }
}
