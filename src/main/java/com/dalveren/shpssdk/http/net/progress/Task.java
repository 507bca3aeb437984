/*
 * Common contract for a request that can run asynchronously with a callback or synchronously, can
 * be cancelled, and can report progress.
 */
package com.dalveren.shpssdk.http.net.progress;

import com.dalveren.shpssdk.http.net.HttpResponse2;

import java.io.IOException;

/**
 * 异步任务
 */
public interface Task {
    void start(TaskCallback callback);

    void cancel();

    HttpResponse2 execute() throws IOException;

    Task setProgressListener(ProgressListener listener);
}
