/*
 * Reads the size and MIME type of a File source and saves them for the URL found in the request
 * options. Data that is not a File is only logged.
 */
package com.dalveren.luban.module.image.business.glide;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dalveren.luban.api.image.ImageModuleApi;
import com.dalveren.luban.base.logger.LLog;

import java.io.File;

import app.image.GlideApmImageEventListener;

import com.bumptech.glide.load.Options;

public class GlideFileDecode {

    private static final String TAG = "GlideFileDecode";

    @Keep
    public static void loadStart(Object data, Options options) {
        LLog.INSTANCE.logVerbose(TAG, "loadStart, data: " + data);
        try {
            String url = options.get(ImageModuleApi.GLIDE_URL);
            if (TextUtils.isEmpty(url)) {
                LLog.INSTANCE.logVerbose(TAG, "loadStart, url is null or empty");
                return;
            }
            if (data instanceof File) {
                BitmapFactory.Options bitmapFactoryOptions = new BitmapFactory.Options();
                // With inJustDecodeBounds set, BitmapFactory fills only the out fields and
                // allocates no pixels. If the file cannot be decoded, outWidth and outHeight are
                // -1 and outMimeType is null, and those values are saved as they are.
                bitmapFactoryOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(((File) data).getAbsolutePath(), bitmapFactoryOptions);
                int height = bitmapFactoryOptions.outHeight;
                int width = bitmapFactoryOptions.outWidth;
                String mineType = bitmapFactoryOptions.outMimeType;
                // The URL goes in as read from the options, without the getHttpUrl step that the
                // other classes apply.
                GlideApmImageEventListener.INSTANCE.saveImageInfo(url, width, height, mineType);
            } else {
                LLog.INSTANCE.logVerbose(TAG, "loadStart, data is not a file instance");
            }
        } catch (Throwable throwable) {
            LLog.INSTANCE.logError(TAG, "err: " + throwable.getMessage());
        }
    }

}
