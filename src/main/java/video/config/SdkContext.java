/*
 * Wraps an Android Context, passing it to ContextBase and keeping it for getContext.
 */
package video.config;

import android.content.Context;

import base.ContextBase;

/**
 * SDK 上下文类
 */
public class SdkContext extends ContextBase {
    public final Context context;
    
    public SdkContext(Context context) {
        super(context);
        this.context = context;
    }
    
    public Context getContext() {
        return context;
    }
}
