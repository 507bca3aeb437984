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
 * The media SDK's own Picasso instance. Besides Picasso's usual sources it reads two schemes the
 * pickers build: "video:<path>" loads a frame of the local video as its thumbnail, and
 * "audioimg:<path>?songid=..&albumid=.." loads the cover art embedded in a local audio file.
 * shutdown releases the instance when the media screens close; the next with builds a new one.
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

    /** "video:<path>": a mini thumbnail of the local video file. */
    private static final class VideoThumbnailHandler extends RequestHandler {
        @Override
        public boolean canHandleRequest(Request data) {
            return data.uri != null && "video".equals(data.uri.getScheme());
        }

        @Override
        public Result load(Request request, int networkPolicy) throws IOException {
            String path = request.uri.getSchemeSpecificPart();
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
            if (bitmap == null) {
                throw new IOException("no thumbnail for " + path);
            }
            return new Result(bitmap, Picasso.LoadedFrom.DISK);
        }
    }

    /** "audioimg:<path>?songid=..&albumid=..": the picture embedded in the audio file. */
    private static final class AudioCoverHandler extends RequestHandler {
        @Override
        public boolean canHandleRequest(Request data) {
            return data.uri != null && "audioimg".equals(data.uri.getScheme());
        }

        @Override
        public Result load(Request request, int networkPolicy) throws IOException {
            Uri uri = request.uri;
            String path = uri.getSchemeSpecificPart();
            int query = path.indexOf('?');
            if (query >= 0) {
                path = path.substring(0, query);
            }
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                byte[] picture = retriever.getEmbeddedPicture();
                Bitmap bitmap = picture == null ? null : BitmapFactory.decodeByteArray(picture, 0, picture.length);
                if (bitmap == null) {
                    throw new IOException("no cover in " + path);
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
