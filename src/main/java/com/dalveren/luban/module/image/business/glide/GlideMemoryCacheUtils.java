/*
 * Hands Glide's MemoryCache to ImageUtils.setMemoryCache. Any error is printed as a stack trace
 * instead of going through LLog.
 */
package com.dalveren.luban.module.image.business.glide;

import androidx.annotation.Keep;

import com.dalveren.luban.base.logger.LLog;

import app.image.ImageUtils;

import com.bumptech.glide.load.engine.cache.MemoryCache;

@Keep
public class GlideMemoryCacheUtils {

    private static final String TAG = "GlideMemoryCacheUtils";

    @Keep
    public static void save(MemoryCache memoryCache) {
        try {
            LLog.INSTANCE.logVerbose(TAG, "GlideMemoryCacheUtils, save memoryCache: " + memoryCache);
            ImageUtils.setMemoryCache(memoryCache);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

}
