/*
 * Keeps one process-wide SdkContext built from the application context, so code that has no
 * Context can still reach one.
 */
package video.config;

import android.content.Context;

/**
 * SDK 上下文持有者
 * 用于在没有 Context 传入的情况下获取上下文
 */
public class SdkContextHolder {
    public static SdkContext instance;
    
    /**
     * The first call wins and later context arguments are ignored. Synchronized so that concurrent
     * first calls create only one instance.
     */
    public static synchronized SdkContext getOrCreate(Context context) {
        if (instance == null) {
            instance = new SdkContext(context.getApplicationContext());
        }
        return instance;
    }
    
    /**
     * Returns null until getOrCreate has run.
     */
    public static SdkContext getInstance() {
        return instance;
    }
}
