/*
 * Records the original size of a GIF for the image event listener by reading just the GIF header
 * from a ByteBuffer source. The URL comes from the request options under ImageModuleApi.GLIDE_URL,
 * which GlideRequestBuilder.loadGenericStart fills for String models. It is normalized with
 * ImageUtils.getHttpUrl before saveImageInfo is called.
 */
package com.dalveren.luban.module.image.business.glide;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dalveren.luban.api.image.ImageModuleApi;
import com.dalveren.luban.base.logger.LLog;

import java.nio.ByteBuffer;

import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;

import app.image.GlideApmImageEventListener;
import app.image.ImageUtils;

import com.bumptech.glide.load.Options;

@Keep
public class GlideByteBufferGifDecoder {

    private static final String TAG = "GlideByteBufferGifDecod";

    @Keep
    public static void gifDecoderDecodeStart(Object source, Options options) {
        LLog.INSTANCE.logVerbose(TAG, "gifDecoderDecodeStart, options: " + options);
        try {
            String url = options.get(ImageModuleApi.GLIDE_URL);
            if (TextUtils.isEmpty(url)) {
                LLog.INSTANCE.logVerbose(TAG, "decodeStart, url is null or empty");
                return;
            }
            // A null result means the URL is not accepted as an HTTP URL, and nothing is recorded.
            String httpUrl = ImageUtils.getHttpUrl(url);
            if (httpUrl == null) {
                LLog.INSTANCE.logError(TAG, "decodeStart, not valid url");
                return;
            }
            if (source instanceof ByteBuffer) {
                final GifHeaderParser gifHeaderParser = new GifHeaderParser();
                gifHeaderParser.setData((ByteBuffer) source);
                final GifHeader gifHeader = gifHeaderParser.parseHeader();
                int imageOriginalWidth = gifHeader.getWidth();
                int imageOriginalHeight = gifHeader.getHeight();
                // The MIME type is fixed here because only the header is parsed. The width and
                // height are the ones stored in that header.
                String mineType = "image/gif";
                GlideApmImageEventListener.INSTANCE.saveImageInfo(httpUrl, imageOriginalWidth, imageOriginalHeight, mineType);
            } else {
                LLog.INSTANCE.logError(TAG, "decodeStart, source " + source + "is not ByteBuffer");
            }
        } catch (Throwable throwable) {
            LLog.INSTANCE.logError(TAG, "err: " + throwable.getMessage());
        }
    }

}
