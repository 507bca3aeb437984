/*
 * One-time setup that keeps the application context in a static field and hands it to
 * AppContextHolder before initializing ImageCacheManager; clearCache forwards a path to that same
 * manager.
 */
package app.brineria;

import android.annotation.SuppressLint;
import android.content.Context;

import app.context.AppContextHolder;
import common.Logger2;
import imageconfig.ImageCacheManager;

public class BrineRiaUrlLibrary {
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    public static synchronized void init(Context ctx) {
        try {
            // Any failure here, including a null ctx, is logged and swallowed, and the steps after
            // it do not run.
            appContext = ctx.getApplicationContext();
            AppContextHolder.INSTANCE.setContext(appContext);
            ImageCacheManager.initialize();
        } catch (Throwable e) {
            Logger2.logError("BrineRiaUrlLibrary", "initWith error");
        }
    }

    public static void clearCache(String path) {
        ImageCacheManager.clearCache(path);
    }
}
