/*
 * A HandlerThread whose getHandler starts the thread and returns a Handler bound to its Looper.
 */
package com.dalveren.react.sdk.util.task;

import android.os.Handler;
import android.os.HandlerThread;

public class WorkHandlerThread extends HandlerThread {
    public WorkHandlerThread(String name) {
        super(name);
    }

    public Handler getHandler() {
        // Thread.start throws if called twice, so getHandler can be used only once per instance.
        this.start();
        return new Handler(this.getLooper());
    }
}
