// Stand-in for the WCS (chinanetcenter) Android SDK's file uploader (not served). Uploads go over OkHttp to the
// upload address the caller sets (setUploadUrl, from the signature's upload domain) through the storage's
// documented form upload (POST <upload domain>/file/upload: token, key, mimeType, file); sliceUpload sends the
// file the same way in one request, the block and chunk sizes (setBlockConfigs) are kept but not used;
// sliceUpload without a ParamsConf uses the parameters already set, cancelRequests cancels the running requests.
package com.chinanetcenter.wcs.android.api;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.network.upload.UploadFileInfo;
import app.network.upload.UploadResult;
import network.callback.SliceUploadListener;
import network.callback.UploadListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import upload.cache.RequestResult;
import upload.config.ClientConfig;

public final class FileUploader {
    private static volatile String uploadUrl;
    private static volatile ClientConfig clientConfig = ClientConfig.create();
    private static volatile ParamsConf params = new ParamsConf();
    private static volatile int blockSizeMb;
    private static volatile int chunkSizeKb;
    private static final java.util.Set<Call> RUNNING = new java.util.HashSet<>();

    private FileUploader() {
    }

    /** Block size in MB and chunk size in KB of a sliced upload. */
    public static void setBlockConfigs(int blockSize, int chunkSize) {
        blockSizeMb = blockSize;
        chunkSizeKb = chunkSize;
    }

    /** The upload address (scheme and host) the next uploads go to. */
    public static void setUploadUrl(String url) {
        uploadUrl = url;
    }

    public static void setClientConfig(ClientConfig config) {
        clientConfig = config != null ? config : ClientConfig.create();
    }

    /** Key and MIME type of the next uploads. */
    public static void setParams(ParamsConf conf) {
        params = conf != null ? conf : new ParamsConf();
    }

    /** Form upload of one file; the listener gets progress, then the response or the failure. */
    public static void upload(Context context, String token, File file, Map<String, String> callbackBody,
                         UploadListener listener) {
        final UploadFileInfo info = new UploadFileInfo();
        send(token, file, callbackBody, (written, total) -> listener.onProgress(info, written, total),
                new Result() {
                    @Override
                    public void onResponse(int code, String body) {
                        UploadResult result = new UploadResult();
                        result.setStatusCode(code);
                        result.setResponseBody(body);
                        listener.onSuccess(info, result);
                    }

                    @Override
                    public void onFailure(RequestResult error) {
                        listener.onFailure(info, error);
                    }
                });
    }

    /** Upload of a large file; fileName names the local file. Failures arrive as "[code] message" lines. */
    public static void sliceUpload(String fileName, Context context, String token, File file, Map<String, String> callbackBody,
                         SliceUploadListener listener, ParamsConf conf) {
        if (conf != null) {
            params = conf;
        }
        send(token, file, callbackBody, listener::onProgress, new Result() {
            @Override
            public void onResponse(int code, String body) {
                try {
                    listener.onJsonPayload(new org.json.JSONObject(body));
                } catch (org.json.JSONException e) {
                    onFailure(new RequestResult(code, body));
                }
            }

            @Override
            public void onFailure(RequestResult error) {
                HashSet<String> messages = new HashSet<>();
                messages.add(String.format("[%s] %s", error.getCode(), error.describe()));
                listener.onHeaders(messages);
            }
        });
    }

    /** Sliced upload with the parameters set through setParams. */
    public static void sliceUpload(String fileName, Context context, String token, File file, Map<String, String> callbackBody,
                         SliceUploadListener listener) {
        sliceUpload(fileName, context, token, file, callbackBody, listener, null);
    }

    /** Cancels every upload request still running. */
    public static void cancelRequests(Context context) {
        synchronized (RUNNING) {
            for (Call call : RUNNING) {
                call.cancel();
            }
            RUNNING.clear();
        }
    }

    private interface Progress {
        void onProgress(long written, long total);
    }

    private interface Result {
        void onResponse(int code, String body);

        void onFailure(RequestResult error);
    }

    private static void send(String token, File file, Map<String, String> callbackBody, Progress progress,
                             Result result) {
        String url = uploadUrl;
        if (url == null || url.isEmpty() || file == null || !file.isFile()) {
            result.onFailure(new RequestResult(new IllegalArgumentException(
                    "no upload address or no file: " + url + ", " + file)));
            return;
        }
        ParamsConf conf = params;
        ClientConfig config = clientConfig;
        String mimeType = conf.mimeType != null ? conf.mimeType : "application/octet-stream";
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token == null ? "" : token);
        if (conf.keyName != null && !conf.keyName.isEmpty()) {
            form.addFormDataPart("key", conf.keyName);
        }
        form.addFormDataPart("mimeType", mimeType);
        if (callbackBody != null) {
            for (Map.Entry<String, String> entry : callbackBody.entrySet()) {
                form.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        form.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse(mimeType), file));
        RequestBody body = new CountingBody(form.build(), progress);
        Request request = new Request.Builder()
                .url(url.replaceAll("/+$", "") + "/file/upload")
                .post(body)
                .build();
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(config.getReadTimeout(), TimeUnit.MILLISECONDS)
                .build();
        enqueue(client, request, config.getRetryCount(), result);
    }

    private static void enqueue(OkHttpClient client, Request request, int retriesLeft, Result result) {
        Call running = client.newCall(request);
        synchronized (RUNNING) {
            RUNNING.add(running);
        }
        running.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                synchronized (RUNNING) {
                    RUNNING.remove(call);
                }
                if (retriesLeft > 0 && !call.isCanceled()) {
                    enqueue(client, request, retriesLeft - 1, result);
                } else {
                    result.onFailure(new RequestResult(e));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                synchronized (RUNNING) {
                    RUNNING.remove(call);
                }
                String text;
                try (ResponseBody responseBody = response.body()) {
                    text = responseBody != null ? responseBody.string() : "";
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                if (response.isSuccessful()) {
                    result.onResponse(response.code(), text);
                } else {
                    result.onFailure(new RequestResult(response.code(), text));
                }
            }
        });
    }

    /** Reports the bytes written so far against the body's length. */
    private static final class CountingBody extends RequestBody {
        private final RequestBody delegate;
        private final Progress progress;

        CountingBody(RequestBody delegate, Progress progress) {
            this.delegate = delegate;
            this.progress = progress;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    progress.onProgress(written, total);
                }
            });
            delegate.writeTo(counting);
            counting.flush();
        }
    }
}
