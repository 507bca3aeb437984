/*
 * Holds one HTTP call handler chosen from the request's base URL. It runs that handler either on
 * an executor thread, through run() with the stored callback, or synchronously through execute().
 * Callers reach the handler through getHandler() to cancel it.
 */
package com.dalveren.shpssdk.http.net.progress;

import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.shpssdk.client.ClientConfig;
import com.dalveren.shpssdk.http.form.RequestConfig;
import com.dalveren.shpssdk.http.net.HttpResponse2;
import com.dalveren.shpssdk.net.ssl.BaseHttpCall;
import com.dalveren.shpssdk.net.ssl.HttpConnection;
import com.dalveren.shpssdk.net.ssl.HttpsConnection;

import java.io.IOException;

/**
 * http任务
 */
public class TaskWrapper implements Runnable {

    private final BaseHttpCall handler;
    private final RequestConfig request;
    private final TaskCallback callback;

    public TaskWrapper(ClientConfig context, RequestConfig request, TaskCallback callback, ProgressListener listener) {
        this.callback = callback;
        this.request = request;
        // A base URL starting with the decoded prefix gets an HttpsConnection; every other URL
        // gets an HttpConnection.
        if (request.getBaseUrl().startsWith(StringCodec.decodeXor("1F01020706", "wuvwuwuww"))) {
            this.handler = new HttpsConnection(context, request, listener);
        } else {
            this.handler = new HttpConnection(context, request, listener);
        }
    }

    @Override
    public boolean equals(Object o) {
        // Two wrappers compare equal when their base URLs match ignoring case, even if the rest of
        // the request differs.
        if(o != null && o instanceof TaskWrapper) {
            TaskWrapper task = (TaskWrapper)o;
            return this.request.getBaseUrl().equalsIgnoreCase(task.getRequest().getBaseUrl());
        }
        return super.equals(o);
    }

    @Override
    public void run() {
        handler.process(callback);
    }

    public RequestConfig getRequest() {
        return request;
    }

    public HttpResponse2 execute() throws IOException {
        return handler.execute();
    }

    public BaseHttpCall getHandler() {
        return handler;
    }
}
