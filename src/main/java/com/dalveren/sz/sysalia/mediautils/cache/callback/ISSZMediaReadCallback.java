/*
 * Receives the outcome of a cache read: an error description or a result of type T.
 */
package com.dalveren.sz.sysalia.mediautils.cache.callback;

public interface ISSZMediaReadCallback<T> {
    void onReadError(String errorInfo);

    void onReadResult(T result);
}
