/*
 * Keeps the context passed to SysaLiaSupportLibrary.initWith and hands it to the cache and
 * directory lookups; building it also sets the log context.
 */
package com.dalveren.sz.sysalia;

import android.content.Context;

import app.errorlog.AppLog;

import base.ContextBase;

/**
 * Application-context wrapper built once by SysaLiaSupportLibrary.initWith; building it starts
 * process lifecycle tracking.
 */
public class SysaLiaSupportApplication extends ContextBase {
    public final Context mContext;

    public SysaLiaSupportApplication(Context context) {
        super(context);
        this.mContext = context;
        AppLog.setContext(context);
        SysaLiaProcessLifecycleObserver.getInstance().registerLifecycleObserver();
    }

    /**
     * Returns the context exactly as it was passed in; it does not call getApplicationContext on
     * it.
     */
    public Context getApplicationContext() {
        return mContext;
    }
}
