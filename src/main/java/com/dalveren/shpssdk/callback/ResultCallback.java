/*
 * Generic callback whose one method, onResult, receives a value of type T.
 */
package com.dalveren.shpssdk.callback;

public interface ResultCallback<T> {
    void onResult(T data);
}
