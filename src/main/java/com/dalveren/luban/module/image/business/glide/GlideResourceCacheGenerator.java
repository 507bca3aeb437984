/*
 * Static hooks, kept from shrinking, that report Glide's resource-cache stage to
 * GlideApmImageEventListener, keyed by HTTP URL. The start hook opens a disk load, and the
 * data-ready and load-failed hooks close it with a failure flag and, on failure, the exception.
 * Each hook resolves the model through ImageUtils.getHttpUrl, logs and returns when that yields
 * null, and catches any Throwable so a reporting error is logged rather than thrown to the caller.
 */
package com.dalveren.luban.module.image.business.glide;

import androidx.annotation.Keep;

import com.dalveren.luban.base.logger.LLog;

import app.image.GlideApmImageEventListener;
import app.image.ImageUtils;

public class GlideResourceCacheGenerator {

  @Keep
  public static void resourceCacheOnDataReadyStart(Object model) {
    LLog.INSTANCE.logVerbose("GlideResourceCacheGener", "resourceCacheOnDataReadyStart, model: " + model);
    try {
      String url = ImageUtils.getHttpUrl(model);
      if (url == null) {
        LLog.INSTANCE.logError("GlideResourceCacheGener", "resourceCacheStartNextStart, not valid url");
        return;
      }

      // Success path: the failure flag is false and no exception is passed; the second argument is
      // null in every listener call in this class.
      GlideApmImageEventListener.INSTANCE.diskLoadEnd(url, null, false, null);
    } catch (Throwable th) {
      LLog.INSTANCE.logError("GlideResourceCacheGener", "err: " + th.getMessage());
    }
  }


  @Keep
  public static void resourceCacheOnLoadFailedStart(Object model, Exception e) {
    LLog.INSTANCE.logVerbose("GlideResourceCacheGener", "resourceCacheOnLoadFailedStart, model: " + model + "e: " + e);
    try {
      String url = ImageUtils.getHttpUrl(model);
      if (url == null) {
        LLog.INSTANCE.logError("GlideResourceCacheGener", "resourceCacheStartNextStart, not valid url");
        return;
      }

      // Same end event as the data-ready hook, but flagged as failed and carrying the exception
      // Glide handed to the hook.
      GlideApmImageEventListener.INSTANCE.diskLoadEnd(url, null, true, e);
    } catch (Throwable th) {
      LLog.INSTANCE.logError("GlideResourceCacheGener", "err: " + th.getMessage());
    }
  }

  @Keep
  public static void resourceCacheStartNextStart(Object model) {
    LLog.INSTANCE.logVerbose("GlideResourceCacheGener", "resourceCacheStartNextStart, model: " + model);
    try {
      String url = ImageUtils.getHttpUrl(model);
      if (url == null) {
        LLog.INSTANCE.logError("GlideResourceCacheGener", "resourceCacheStartNextStart, not valid url");
        return;
      }

      GlideApmImageEventListener.INSTANCE.diskLoadStart(url, null);

    } catch (Throwable th) {
      LLog.INSTANCE.logError("GlideResourceCacheGener", "err: " + th.getMessage());
    }
  }
}
