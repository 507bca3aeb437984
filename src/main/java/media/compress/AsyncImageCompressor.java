/*
 * Runs image compression off the main thread and reports the result back on the UI thread. Callers
 * share one instance through getInstance, which delegates to the holder class. compressAsync
 * builds a CompressHelper for each request, writes a JPEG into the job's directory under a random
 * name, and passes the absolute output path to the callback with the caller's callbackId.
 */
package media.compress;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.Callable;

import app.media.util.MediaDirs;
import app.seltetix.CompressCallback;
import bolts.Continuation;
import bolts.Task;

public class AsyncImageCompressor {

    public static class SingletonHolder {
        public static AsyncImageCompressor INSTANCE = new AsyncImageCompressor();

        public static AsyncImageCompressor getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    public static AsyncImageCompressor getInstance() {
        return SingletonHolder.getInstance();
    }

    public void compressAsync(final Context context, final int callbackId, final String oriPath, final int quality, final float maxWidth, final String jobId, final CompressCallback callback) {
        Task.callInBackground(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String filePath = MediaDirs.getPrdDir(context, jobId);
                // A dash-free UUID plus the suffix keeps concurrent jobs in one directory from
                // colliding; CompressHelper adds the extension from the format, so the file
                // normally ends in .jpeg.
                String fileName = UUID.randomUUID().toString().replace("-", "") + "_compress";
                return new CompressHelper.Builder(context)
                        .withQuality(quality)
                        .withFileName(fileName)
                        .withFormat(Bitmap.CompressFormat.JPEG)
                        .withDirectory(filePath)
                        .withMaxSize(maxWidth)
                        .build()
                        .compressToFile(new File(oriPath))
                        .getAbsolutePath();
            }
        }).continueWith(new Continuation<String, Void>() {
            // continueWith runs whether or not the background call succeeded, and the executor
            // passed below puts it on the UI thread.
            @Override
            public Void then(Task<String> task) throws Exception {
                String compressPath = task.getResult();
                callback.onCompressed(callbackId, compressPath, null);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

}
