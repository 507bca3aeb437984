/*
 * Static hooks around one Glide request that build a per-URL record in GlideApmImageEventListener.
 * singleRequestBeginStart opens the record only for requests that have options and an ImageView
 * target of the bitmap or drawable kind, and stores the URL in the options. onSizeReadyStart adds
 * the view dimensions, and onResourceReadyStart adds memory info and the data source, then ends
 * the request as a success. onLoadFailedStart ends it as a failure, and onCancelStart marks a
 * decode error. Models without an HTTP URL are skipped silently, and any Throwable is logged
 * instead of propagating.
 */
package com.dalveren.luban.module.image.business.glide;

import androidx.annotation.Keep;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.BaseRequestOptions;
import com.dalveren.luban.api.image.ImageModuleApi;
import com.dalveren.luban.base.logger.LLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;

import app.image.GlideApmImageEventListener;
import app.image.ImageUtils;

@Keep
public class GlideSingleRequest {

  private static final String TAG = "GlideSingleRequest";
  private static final Set<String> SCHEMES =
      Collections.unmodifiableSet(
          new HashSet<>(Arrays.asList(new String[]{"http", "https",})));

  @Keep
  public static void onCancelStart(Object model) {
    LLog.INSTANCE.logVerbose(TAG, "onCancelStart, model: " + model);
    try {
      String url = ImageUtils.getHttpUrl(model);
      if (url == null) {
        return;
      }
      // A cancelled request is reported to the listener as a decode error for its URL.
      GlideApmImageEventListener.INSTANCE.markDecodeError(url);
    } catch (Throwable th) {
      LLog.INSTANCE.logError(TAG, "err: " + th.getMessage());
    }
  }

  @Keep
  public static void onLoadFailedStart(Object model, GlideException e) {
    LLog.INSTANCE.logVerbose(TAG, "onLoadFailedStart, model: " + model);
    try {
      String url = ImageUtils.getHttpUrl(model);
      if (url == null) {
        return;
      }
      GlideApmImageEventListener.INSTANCE.requestEnd(url, null, true, e);
    } catch (Throwable th) {
      LLog.INSTANCE.logError(TAG, "err: " + th.getMessage());
    }
  }

  @Keep
  public static void onResourceReadyStart(Object model, Object resource, DataSource dataSource) {
    LLog.INSTANCE.logVerbose(TAG, "onResourceReadyStart, model: " + model + ", source: " + dataSource);
    try {
      String url = ImageUtils.getHttpUrl(model);
      if (url == null) {
        return;
      }

      // Resource details are saved for every data source, before any end event below.
      GlideApmImageEventListener.INSTANCE.saveMemoryInfo(url, resource);

      // Only a memory-cache hit triggers memoryLoadEnd; for other sources, the disk and download
      // stages are reported by the GlideResourceCacheGenerator and GlideSourceGenerator hooks.
      if (dataSource == DataSource.MEMORY_CACHE) {
        GlideApmImageEventListener.INSTANCE.memoryLoadEnd(url, null);
      }
      GlideApmImageEventListener.INSTANCE.formatData(url, dataSource);
      // The request is closed as successful last, after the memory info and the data source have
      // been recorded.
      GlideApmImageEventListener.INSTANCE.requestEnd(url, null, false, null);
    } catch (Throwable th) {
      LLog.INSTANCE.logError(TAG, "err: " + th.getMessage());
    }
  }

  @Keep
  public static void onSizeReadyStart(Object model, int width, int height) {
    LLog.INSTANCE.logVerbose(TAG, "onSizeReadyStart, model: " + model + ", width: " + width + ", height: " + height);
    try {
      String url = ImageUtils.getHttpUrl(model);
      if (url == null) {
        return;
      }

      GlideApmImageEventListener.INSTANCE.saveViewInfo(url, width, height);
    } catch (Throwable th) {
      LLog.INSTANCE.logError(TAG, "err: " + th.getMessage());
    }
  }

  @Keep
  public static void singleRequestBeginStart(Object model, BaseRequestOptions<?> requestOptions, Target<?> target) {
    LLog.INSTANCE.logVerbose(TAG, "singleRequestBeginStart, model:" + model + ", requestOptions: " + requestOptions);
    try {
      // With null options, the set call below could not run, so the request is skipped with a
      // warning before anything is recorded.
      if (requestOptions == null) {
        LLog.INSTANCE.logWarn(TAG, "singleRequestBeginStart, requestOptions is null, skip");
        return;
      }

      // Only bitmap or drawable ImageView targets are tracked; custom targets are skipped, and so
      // is a null target, because instanceof is false for null.
      if (!(target instanceof BitmapImageViewTarget || target instanceof DrawableImageViewTarget)) {
        LLog.INSTANCE.logWarn(TAG, "singleRequestBeginStart, not a view target, skip");
        return;
      }

      String url = ImageUtils.getHttpUrl(model);
      if (url == null) {
        LLog.INSTANCE.logWarn(TAG, "singleRequestBeginStart, not valid url");
        return;
      }

      // Stores the resolved URL in the options under GLIDE_URL, so any code holding these options
      // can read it; only requests that pass all three checks get it.
      requestOptions.set(ImageModuleApi.GLIDE_URL, url);
      GlideApmImageEventListener.INSTANCE.requestStart(url, null, "Glide");
    } catch (Throwable th) {
      LLog.INSTANCE.logError(TAG, "err: " + th.getMessage());
    }
  }
}
