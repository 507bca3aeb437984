package com.dalveren.sz.sysalia.mediautils.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

/**
 * The media picker's own Picasso instance. Besides the usual sources it resolves "video:<path>"
 * (a frame of the video as thumbnail) and "audioimg:<path>?songid=..&albumid=.." (the cover art
 * embedded in the audio file). shutdown() stops the instance; the next with() builds a new one.
 */
public final class SSZMediaPicasso {

    private static volatile Picasso instance;

    private SSZMediaPicasso() {
    }

    public static Picasso with(Context context) {
        if (instance == null) {
            synchronized (SSZMediaPicasso.class) {
                if (instance == null) {
                    instance = new Picasso.Builder(context.getApplicationContext())
                            .addRequestHandler(new VideoThumbnailHandler())
                            .addRequestHandler(new AudioCoverHandler())
                            .build();
                }
            }
        }
        return instance;
    }

    public static void shutdown() {
        synchronized (SSZMediaPicasso.class) {
            if (instance != null) {
                instance.shutdown();
                instance = null;
            }
        }
    }

    static final class VideoThumbnailHandler extends RequestHandler {
        @Override
        public boolean canHandleRequest(Request data) {
            return data.uri != null && "video".equals(data.uri.getScheme());
        }

        @Override
        public Result load(Request request, int networkPolicy) throws IOException {
            String path = request.uri.toString().substring("video:".length());
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
            if (bitmap == null) {
                throw new IOException("no video frame: " + path);
            }
            return new Result(bitmap, Picasso.LoadedFrom.DISK);
        }
    }

    static final class AudioCoverHandler extends RequestHandler {
        @Override
        public boolean canHandleRequest(Request data) {
            return data.uri != null && "audioimg".equals(data.uri.getScheme());
        }

        @Override
        public Result load(Request request, int networkPolicy) throws IOException {
            String path = request.uri.toString().substring("audioimg:".length());
            int query = path.indexOf('?');
            if (query >= 0) {
                path = path.substring(0, query);
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(Uri.decode(path));
                byte[] picture = retriever.getEmbeddedPicture();
                if (picture == null) {
                    throw new IOException("no cover in " + path);
                }
                Bitmap bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.length);
                if (bitmap == null) {
                    throw new IOException("undecodable cover in " + path);
                }
                return new Result(bitmap, Picasso.LoadedFrom.DISK);
            } catch (RuntimeException e) {
                throw new IOException(e);
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
