/*
 * Reports the start of a memory cache load to GlideApmImageEventListener for models that
 * ImageUtils.getHttpUrl maps to an HTTP URL. Other models are skipped without logging, and any
 * error is logged rather than thrown.
 */
package com.dalveren.luban.module.image.business.glide;

import androidx.annotation.Keep;

import com.dalveren.luban.base.logger.LLog;

import app.image.GlideApmImageEventListener;
import app.image.ImageUtils;

@Keep
public class GlideEngine {

    private static final String TAG = "GlideEngine";

    @Keep
    public static void loadStart(Object obj) {
        LLog.INSTANCE.logVerbose(TAG, "loadStart, model: " + obj);
        try {
            String httpUrl = ImageUtils.getHttpUrl(obj);
            if (httpUrl == null) {
                return;
            }
            GlideApmImageEventListener.INSTANCE.memoryLoadStart(httpUrl, null);
        } catch (Throwable throwable) {
            LLog.INSTANCE.logError(TAG, "err: " + throwable.getMessage());
        }
    }

}
