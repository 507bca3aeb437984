/*
 * Links two separate decode calls for the same data object, so that an image's original size and
 * MIME type can be reported against its URL. decodeStart reads the URL from the request options
 * and parks it in a static expiring map under the data object's hash code. getDimensionsEnd looks
 * it up with the same hash code, reports the values read from BitmapFactory.Options and removes
 * the entry. decodeStart must therefore run first for the same object, and within the expiry time.
 */
package com.dalveren.luban.module.image.business.glide;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dalveren.luban.api.image.ImageModuleApi;
import com.dalveren.luban.base.logger.LLog;

import collection.ExpiringMap;

import app.image.GlideApmImageEventListener;
import app.image.ImageUtils;

import com.bumptech.glide.load.Options;

@Keep
public class GlideDownsampler{

    private static final String TAG = "GlideDownsampler";

    /**
     * Static, so it is shared across all calls. Two data objects with equal hash codes would share
     * one key.
     */
    private static final ExpiringMap<Integer, String> urlMap= new ExpiringMap<Integer, String>(2048);

    /**
     * Expiry given with each put: 30000 ms, or 30 seconds, after which a getDimensionsEnd for that
     * data finds no URL.
     */
    private static final long MAX_EXPIRED_TIME_MILLS = 30000;
    private static final int MAX_CAPACITY = 2048;

    @Keep
    public static void decodeStart(Object data, Options options) {
        try {
            String url = options.get(ImageModuleApi.GLIDE_URL);
            if (TextUtils.isEmpty(url)) {
                LLog.INSTANCE.logVerbose(TAG, "decodeStart, url is null or empty");
                return;
            }
            String httpUrl = ImageUtils.getHttpUrl(url);
            if (httpUrl == null) {
                LLog.INSTANCE.logError(TAG, "decodeStart, not valid url");
                return;
            }
            LLog.INSTANCE.logVerbose(TAG, "decodeStart, url: " + httpUrl + ", data: " + data);
            // The hash code is the key, so the lookup in getDimensionsEnd only matches when it is
            // given the same object or one with an equal hash code.
            int key = data.hashCode();
            LLog.INSTANCE.logVerbose(TAG, "decodeStart, key: " + key);
            urlMap.put(key, httpUrl, MAX_EXPIRED_TIME_MILLS);
        } catch (Throwable throwable) {
            LLog.INSTANCE.logError(TAG, "err: " + throwable.getMessage());
        }
    }

    @Keep
    public static void getDimensionsEnd(Object data, Object bitmapFactoryOptions) {
        try {
            if (data == null) {
                LLog.INSTANCE.logVerbose(TAG, "data or bitmapFactoryOptions is null ");
                return;
            }
            if (!(bitmapFactoryOptions instanceof BitmapFactory.Options)) {
                LLog.INSTANCE.logWarn(TAG, "not BitmapFactory.Options instance, skip!");
                return;
            }
            LLog.INSTANCE.logVerbose(TAG, "options: " + bitmapFactoryOptions + ", data: " + data);
            BitmapFactory.Options options = (BitmapFactory.Options) bitmapFactoryOptions;
            int key = data.hashCode();
            LLog.INSTANCE.logVerbose(TAG, "decodeStart, key: " + key);
            String url = urlMap.get(key);
            if (url == null) {
                LLog.INSTANCE.logWarn(TAG, "not matched imageInfo found, please call requestStart firstly");
                return;
            }
            LLog.INSTANCE.logVerbose(TAG, "getDimensionsEnd, url: " + url);
            String mineType = options.outMimeType;
            int imageOriginalWidth = options.outWidth;
            int imageOriginalHeight = options.outHeight;
            LLog.INSTANCE.logVerbose(TAG, "mineType: " + mineType + ", imageOriginalWidth: " + imageOriginalWidth + " , imageOriginalHeight: " + imageOriginalHeight);
            GlideApmImageEventListener.INSTANCE.saveImageInfo(url, imageOriginalWidth, imageOriginalHeight, mineType);
            // Removing the entry after reporting means a second getDimensionsEnd for the same data
            // reports nothing.
            urlMap.remove(key);
        } catch (Throwable throwable) {
            LLog.INSTANCE.logError(TAG, "err: " + throwable.getMessage());
        }
    }

}
