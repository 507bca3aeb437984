/*
 * Adapts an OkHttp client to the AWS SDK HttpClient interface so S3 transfers run over OkHttp.
 * execute converts the AWS request into an OkHttp request whose body streams the request content.
 * It enqueues the call through Firebase Performance's OkHttp wrapper and blocks the calling thread
 * until the callback delivers a response or a failure, then converts the response back. The abTest
 * value changes this path: with 1, failures and non-2xx responses go to a fallback client built by
 * S3HttpClientFactory; with 3, an interceptor wraps runtime errors as IOExceptions.
 */
package com.dalveren.mms.mmsgenericuploader.okhttp;

import com.amazonaws.AbortedException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.http.HttpClient;
import com.amazonaws.http.HttpRequest;
import com.amazonaws.http.HttpResponse;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.dalveren.mms.mmsgenericuploader.request.MMSRequest;
import com.dalveren.mms.mmsgenericuploader.sdkmanager.UploadManager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class S3OkHttpClient extends MMSRequest implements HttpClient {

    public OkHttpClient okHttpClient;

    public int retryCount = -1;

    public Map<String, Object> extras;

    public int abTest = 0;

    /**
     * An IOException wrapper for Errors and RuntimeExceptions thrown further down the interceptor
     * chain. Wrapped this way, they reach the caller as the only exception type that
     * Callback.onFailure accepts.
     */
    public static final class UnexpectedException extends IOException {
        /** This interceptor moves unexpected exceptions from the network to the caller. */
        public static final Interceptor INTERCEPTOR =
                new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        try {
                            return chain.proceed(chain.request());
                        }
                        // Moves unexpected non-IOExceptions from the interceptors to the caller.
                        catch (Error | RuntimeException e) {
                            throw new UnexpectedException(e);
                        }
                    }
                };

        public UnexpectedException(Throwable cause) {
            super(cause);
        }
    }
    /**
     * File_Transfer_Request is one of the types that OkHttpCreator gives upload timeouts, and the
     * callback becomes the MMSRequest listener.
     */
    public S3OkHttpClient(final OkHttpClient okHttpClient, final UploadManager.UploadCallback callback) {
        super("MMSGU_S3OkHttpClient");
        setListener(callback);
        setRequestType(MMSRequest.RequestType.File_Transfer_Request);
        this.okHttpClient = okHttpClient;
        extras = new HashMap<>();
    }

    @Override
    public HttpResponse execute(final HttpRequest httpRequest) throws IOException {
        config.log("debug", "MMSGU_S3OkHttpClient", "S3OkHttpClient", "execute", "url:"
                        + httpRequest.getUri().toString() + " async upload start",
                Thread.currentThread().getName());
        final long startTime = System.currentTimeMillis();
        // The lock and the one-element arrays let the callback thread hand its result to this
        // thread. Writes and reads both happen under the lock, so the waiting thread sees them.
        final Object lock = new Object();
        final Request okRequest = toOkHttpRequest(httpRequest);
        final Call call = okHttpClient.newCall(okRequest);
        final Response[] responses = {null};
        final Throwable[] failures = {null};

        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                synchronized (lock) {
                    failures[0] = e;
                    lock.notifyAll();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                synchronized (lock) {
                    responses[0] = response;
                    lock.notifyAll();
                }
            }
        });
        synchronized (lock) {
            try {
                // The callback may already have run before this thread took the lock.
                while (responses[0] == null && failures[0] == null) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                call.cancel();
                throw new AbortedException();
            }
            long endTime = System.currentTimeMillis();
            long cost = endTime - startTime;
            // Under abTest 1, a response outside 200 to 299 is treated like a failure and falls
            // through to the fallback. Under any other value, every response is returned, so a 503
            // comes back as is with abTest 0 but is sent again through the fallback client with
            // abTest 1.
            if (responses[0] != null && !(this.abTest == 1 && !responses[0].isSuccessful())) {
                Response response = responses[0];
                Protocol protocol = response.protocol();
                config.log("debug", "MMSGU_S3OkHttpClient", "S3OkHttpClient", "execute", "url:"
                                + httpRequest.getUri().toString()
                                + "，protocol:" + protocol
                                + ", cost(ms)=" + cost,
                        Thread.currentThread().getName());
                return toHttpResponse(response);
            }
        }
        if (this.abTest != 1) {
            if (failures[0] != null) {
                // onFailure only ever stores IOExceptions, so this cast holds.
                throw (IOException) failures[0];
            }
            throw new RuntimeException();
        }
        config.log("debug", "MMSGU_S3OkHttpClient", "S3OkHttpClient", "execute", "abtest = 1, happen exception use urlHttpClient try again!",
                Thread.currentThread().getName());
        // The fallback uses a 30000 ms connect timeout, a 60000 ms socket timeout and up to 2
        // error retries. It resends the same httpRequest, so the content stream must be readable
        // again, which StreamRequestBody arranges by rewinding it after each write.
        ClientConfiguration clientConfiguration = new ClientConfiguration();
        clientConfiguration.setConnectionTimeout(30000);
        clientConfiguration.setMaxErrorRetry(2);
        clientConfiguration.setSocketTimeout(60000);
        S3HttpClientFactory s3HttpClientFactory = new S3HttpClientFactory(clientConfiguration);
        return s3HttpClientFactory.execute(httpRequest);
    }

    @Override
    public synchronized void shutdown() {

    }

    public final HttpResponse toHttpResponse(Response response) {
        HttpResponse.Builder builder = new HttpResponse.Builder();
        builder.statusCode(response.code());
        builder.statusText(response.message());
        // OkHttp's Headers.get returns the last value for a name, so a repeated header keeps only
        // its last value here.
        Set<String> names = response.headers().names();
        for (String name : names) {
            builder.header(name, response.headers().get(name));
        }
        // The body is passed on as a live stream, not read into memory; whoever reads the AWS
        // response consumes it.
        builder.content(response.body().byteStream());
        return builder.build();
    }

    public final Request toOkHttpRequest(HttpRequest request) {
        Request.Builder builder = new Request.Builder();

        builder.url(request.getUri().toString());

        for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Entries with a null key or value are skipped because OkHttp's addHeader rejects
            // nulls.
            if (key != null && value != null) {
                builder.addHeader(key, value);
            }
        }

        // The Content-Type header may be absent, in which case the body reports no media type. The
        // declared content length bounds how many bytes are sent.
        RequestBody requestBody = new StreamRequestBody(request.getContent(), request.getHeaders().get("Content-Type"), request.getContentLength());
        builder.method(request.getMethod(), requestBody);
        return builder.build();

    }

    public void setAbTest(int abTest) {
        this.abTest = abTest;
        // Only the value 3 changes the client. The interceptor is added to a copy built from the
        // current client, so setAbTest must run before execute for the copy to be used.
        if(abTest == 3){
            this.okHttpClient = okHttpClient.newBuilder().addInterceptor(UnexpectedException.INTERCEPTOR).build();
        }
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
