/*
 * Reports the disk cache phases of an image load to GlideApmImageEventListener, keyed by the
 * model's HTTP URL. dataCacheStartNextStart reports the start, dataCacheOnDataReadyStart a
 * successful end, and dataCacheOnLoadFailedStart a failed end with its exception. Each method
 * drops the event when ImageUtils.getHttpUrl returns null, and logs any thrown error instead of
 * passing it on.
 */
package com.dalveren.luban.module.image.business.glide;

import androidx.annotation.Keep;

import com.dalveren.luban.base.logger.LLog;

import app.image.GlideApmImageEventListener;
import app.image.ImageUtils;

@Keep
public class GlideDataCacheGenerator {

    private static final String TAG = "GlideDataCacheGenerator";

    @Keep
    public static void dataCacheOnDataReadyStart(Object model) {
        LLog.INSTANCE.logVerbose(TAG, "dataCacheOnDataReadyStart, model: " + model);
        try {
            String httpUrl = ImageUtils.getHttpUrl(model);
            if (httpUrl == null) {
                LLog.INSTANCE.logError(TAG, "dataCacheOnDataReadyStart, not valid url");
                return;
            }
            // The third argument is false on this success path and true in the failure path below,
            // which also hands over the exception.
            GlideApmImageEventListener.INSTANCE.diskLoadEnd(httpUrl, null, false, null);
        } catch (Throwable throwable) {
            LLog.INSTANCE.logError(TAG, "err: " + throwable.getMessage());
        }
    }

    @Keep
    public static void dataCacheOnLoadFailedStart(Object model, Exception exception) {
        LLog.INSTANCE.logVerbose(TAG, "dataCacheOnLoadFailedStart, model: " + model);
        try {
            String httpUrl = ImageUtils.getHttpUrl(model);
            if (httpUrl == null) {
                LLog.INSTANCE.logError(TAG, "dataCacheOnLoadFailedStart, not valid url");
                return;
            }
            GlideApmImageEventListener.INSTANCE.diskLoadEnd(httpUrl, null, true, exception);
        } catch (Throwable throwable) {
            LLog.INSTANCE.logError(TAG, "err: " + throwable.getMessage());
        }
    }

    @Keep
    public static void dataCacheStartNextStart(Object model) {
        LLog.INSTANCE.logVerbose(TAG, "dataCacheStartNextStart, model: " + model);
        try {
            String httpUrl = ImageUtils.getHttpUrl(model);
            if (httpUrl == null) {
                LLog.INSTANCE.logError(TAG, "dataCacheStartNextStart, not valid url");
                return;
            }
            // Pairs with the diskLoadEnd calls above through the same URL.
            GlideApmImageEventListener.INSTANCE.diskLoadStart(httpUrl, null);
        } catch (Throwable throwable) {
            LLog.INSTANCE.logError(TAG, "err: " + throwable.getMessage());
        }
    }

}
