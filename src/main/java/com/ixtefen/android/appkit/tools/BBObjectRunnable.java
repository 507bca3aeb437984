/*
 * Callback taking a result code and an untyped payload from an operation.
 */
package com.ixtefen.android.appkit.tools;

public interface BBObjectRunnable {
    void run(int resultCode, Object data);
}
