/*
 * Adapts a client config and request to the Task interface by lazily creating one TaskWrapper.
 * start() runs it on the config's executor with a callback, execute() runs it on the caller's
 * thread and returns the response, and cancel() disconnects the wrapper's handler.
 */
package com.dalveren.shpssdk.http.net.progress;

import com.dalveren.shpssdk.client.ClientConfig;
import com.dalveren.shpssdk.http.form.RequestConfig;
import com.dalveren.shpssdk.http.net.HttpResponse2;

import java.io.IOException;

/**
 * http任务的封装类
 */
public class RequestTask implements Task {

    private final ClientConfig context;
    private final RequestConfig request;
    private TaskWrapper task;
    private ProgressListener listener;

    public RequestTask(ClientConfig context, RequestConfig request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public void start(TaskCallback callback) {
        // The wrapper is created once and reused, so a listener or callback set after the first
        // start() or execute() is not picked up.
        if (null == task) {
            task = new TaskWrapper(context, request, callback, listener);
        }

        context.getExecutor().execute(task);
    }

    @Override
    public void cancel() {
        task.getHandler().disconnect();
    }

    @Override
    public HttpResponse2 execute() throws IOException {
        if (null == task) {
            task = new TaskWrapper(context, request, null, listener);
        }

        return task.execute();
    }

    @Override
    public Task setProgressListener(ProgressListener listener) {
        this.listener = listener;
        return this;
    }
}
