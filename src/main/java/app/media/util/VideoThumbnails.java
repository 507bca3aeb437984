/*
 * Grabs one video frame as a Bitmap and saves it as a JPEG. saveVideoFrame tries the platform
 * MediaMetadataRetriever first and, if that gives no bitmap, the FFmpeg-based retriever, then
 * passes the bitmap to ImageCompressor. Both frame methods take frameTime in milliseconds, return
 * null on failure and release their retriever in finally.
 */
package app.media.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.dalveren.sz.ffmpeg.FfmpegMediaMetadataRetriever;
import java.util.concurrent.TimeUnit;

import java.io.IOException;

import media.compress.ImageCompressor;

public class VideoThumbnails {

    public static Bitmap getFrameWithPlatformRetriever(String videoPath, long frameTime) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            retriever.setDataSource(videoPath);
            if (frameTime > 0) {
                // Retriever times are in microseconds, so 1500 ms becomes 1,500,000. The closest
                // exact frame is tried first, then the closest sync frame if that gave nothing.
                long frameMicroTime = 1000 * frameTime;
                bitmap = retriever.getFrameAtTime(frameMicroTime, MediaMetadataRetriever.OPTION_CLOSEST);
                if (bitmap == null) {
                    bitmap = retriever.getFrameAtTime(frameMicroTime, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                }
            } else {
                // A time of 0 or less reads the first frame.
                bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST);
            }
        } catch (RuntimeException ex) {
        } finally {
            try {
                // Release errors are swallowed, so any bitmap already obtained is still returned.
                retriever.release();
            } catch (RuntimeException | IOException ignored) {
            }
        }
        return bitmap;
    }

    public static Bitmap getFrameWithFfmpegRetriever(String videoPath, long frameTime) {
        FfmpegMediaMetadataRetriever retriever = new FfmpegMediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            retriever.setDataSource(videoPath);
            if (frameTime > 0) {
                // Same ms-to-µs conversion and two attempts as the platform version. The option
                // codes 3 and 2 are passed unchanged to the FFmpeg retriever.
                bitmap = retriever.getFrameAtTime(TimeUnit.MILLISECONDS.toMicros(frameTime), 3);
                if (bitmap == null) {
                    bitmap = retriever.getFrameAtTime(TimeUnit.MILLISECONDS.toMicros(frameTime), 2);
                }
            } else {
                bitmap = retriever.getFrameAtTime(0, 3);
            }
        } catch (Exception ex) {
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return bitmap;
    }

    public static boolean saveBitmap(Context context, Bitmap bitmap, String path, String filename) {
        boolean success = false;
        // Returns true only when compression finished without throwing. A null bitmap returns
        // false and writes nothing.
        if (bitmap != null) {
            try {
                ImageCompressor.compressBitmapToFile(context, bitmap, Bitmap.CompressFormat.JPEG, path, filename);
                success = true;
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
        return success;
    }

    public static boolean saveVideoFrame(Context context, String videoPath, String outputPath, String filename, long frameTime) {
        boolean success = false;
        Bitmap bitmap = VideoThumbnails.getFrameWithPlatformRetriever(videoPath, frameTime);
        // The FFmpeg retriever is used only when the platform one returned null, whether through
        // an exception or because it found no frame.
        if (bitmap == null) {
            bitmap = VideoThumbnails.getFrameWithFfmpegRetriever(videoPath, frameTime);
        }
        if (bitmap != null) {
            try {
                // Unlike saveBitmap, a failure here is swallowed without printing anything.
                ImageCompressor.compressBitmapToFile(context, bitmap, Bitmap.CompressFormat.JPEG, outputPath, filename);
                success = true;
            }catch (Throwable e){
            }
        }
        return success;
    }
}
