/*
 * Static hooks for Glide's source stage that report a download to GlideApmImageEventListener,
 * keyed by the HTTP URL that ImageUtils.getHttpUrl derives from the model. The start-next hook
 * opens the download, the data-ready hook closes it as a success, and the load-failed hook closes
 * it as a failure with the exception. Models without an HTTP URL return silently, and any
 * Throwable is only logged.
 */
package com.dalveren.luban.module.image.business.glide;

import androidx.annotation.Keep;

import com.dalveren.luban.base.logger.LLog;

import app.image.GlideApmImageEventListener;
import app.image.ImageUtils;

public class GlideSourceGenerator {
  @Keep
  public static void sourceOnDataReadyStart(Object model) {
    LLog.INSTANCE.logVerbose("GlideSourceGenerator", "sourceOnDataReadyStart, model: " + model);
    try {
      String url = ImageUtils.getHttpUrl(model);
      if (url == null) {
        return;
      }

      GlideApmImageEventListener.INSTANCE.downloadEnd(url, null, false, null);
    } catch (Throwable th) {
      LLog.INSTANCE.logError("GlideSourceGenerator", "err: " + th.getMessage());
    }
  }

  @Keep
  public static void sourceOnLoadFailedStart(Object model, Exception e) {
    LLog.INSTANCE.logVerbose("GlideSourceGenerator", "sourceOnLoadFailedStart, model: " + model);
    try {
      String url = ImageUtils.getHttpUrl(model);
      if (url == null) {
        return;
      }

      // Failure flag true, with Glide's exception attached, so the download ends as a failure.
      GlideApmImageEventListener.INSTANCE.downloadEnd(url, null, true, e);
    } catch (Throwable th) {
      LLog.INSTANCE.logError("GlideSourceGenerator", "err: " + th.getMessage());
    }
  }

  @Keep
  public static void sourceStartNextStart(Object model) {
    LLog.INSTANCE.logVerbose("GlideSourceGenerator", "sourceStartNextStart, model: " + model);
    try {
      String url = ImageUtils.getHttpUrl(model);
      if (url == null) {
        return;
      }

      GlideApmImageEventListener.INSTANCE.downloadStart(url, null);
    } catch (Throwable th) {
      LLog.INSTANCE.logError("GlideSourceGenerator", "err: " + th.getMessage());
    }
  }

}
