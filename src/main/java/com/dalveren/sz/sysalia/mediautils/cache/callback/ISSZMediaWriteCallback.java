/*
 * Receives a cache write's progress, completion, error and exception reports.
 */
package com.dalveren.sz.sysalia.mediautils.cache.callback;

public interface ISSZMediaWriteCallback {
    void onComplete();

    void onError();

    boolean onException(Exception e);

    void onProgress(int progress);
}
