/*
 * Reports decode phases to GlideApmImageEventListener by model URL: a start, an end, and the last
 * of any collected decode exceptions. Models without an HTTP URL are skipped without logging, and
 * errors inside each method are logged rather than thrown.
 */
package com.dalveren.luban.module.image.business.glide;

import androidx.annotation.Keep;

import com.dalveren.luban.base.logger.LLog;

import java.util.List;

import app.image.GlideApmImageEventListener;
import app.image.ImageUtils;

@Keep
public class GlideDecodeJob {

    private static final String TAG = "GlideDecodeJob";

    @Keep
    public static void decodeFromDataEnd(Object model) throws Exception {
        LLog.INSTANCE.logVerbose(TAG, "decodeFromDataEnd, model: " + model);
        try {
            String httpUrl = ImageUtils.getHttpUrl(model);
            if (httpUrl == null) {
                return;
            }
            // The flag is passed as false with no exception. Exceptions are reported only by
            // decodeFromRetrievedDataEnd.
            GlideApmImageEventListener.INSTANCE.decodeEnd(httpUrl, null, false, null);
        } catch (Throwable throwable) {
            LLog.INSTANCE.logError(TAG, "err: " + throwable.getMessage());
        }
    }

    @Keep
    public static void decodeFromDataStart(Object model) {
        LLog.INSTANCE.logVerbose(TAG, "decodeFromDataStart, model: " + model);
        try {
            String httpUrl = ImageUtils.getHttpUrl(model);
            if (httpUrl == null) {
                return;
            }
            GlideApmImageEventListener.INSTANCE.decodeStart(httpUrl, null);
        } catch (Throwable throwable) {
            LLog.INSTANCE.logError(TAG, "err: " + throwable.getMessage());
        }
    }

    @Keep
    public static void decodeFromRetrievedDataEnd(Object model, List<Object> exceptions) {
        LLog.INSTANCE.logVerbose(TAG, "decodeFromRetrievedDataEnd, exception size: " + exceptions.size());
        try {
            if (!exceptions.isEmpty()) {
                // Only the last element is reported; for a list of three, that is index 2. An
                // element that is not a Throwable makes the cast throw, which the catch logs.
                Throwable exception = (Throwable) exceptions.get(exceptions.size() - 1);
                String httpUrl = ImageUtils.getHttpUrl(model);
                if (httpUrl == null) {
                    return;
                }
                GlideApmImageEventListener.INSTANCE.saveDecodeException(httpUrl, exception);
            }
        } catch (Throwable throwable) {
            LLog.INSTANCE.logError(TAG, "err: " + throwable.getMessage());
        }
    }

}
