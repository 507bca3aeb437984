/*
 * Resolves the path of the original image for an edit entity and delivers it on the UI thread. An
 * existing compress path is returned as is. Otherwise the source file is copied into the job's
 * directory unless it already lies there, and the result becomes a file URI; an empty string
 * reaches the callback when the copy fails.
 */
package media.compress;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.dalveren.sz.sysalia.ui.view.bottombar.MediaEditBottomBarEntity;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.Callable;

import app.media.util.MediaDirs;
import app.media.util2.FileUtils2;
import app.seltetix.CompressCallback;
import bolts.Continuation;
import bolts.Task;

public class OriginalImageResolver {

    public static class SingletonHolder {
        public static OriginalImageResolver INSTANCE = new OriginalImageResolver();

        public static OriginalImageResolver getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    public static OriginalImageResolver getInstance() {
        return SingletonHolder.getInstance();
    }

    public void resolveOriginalPathAsync(final Context context, final int callbackId, final MediaEditBottomBarEntity entity, final CompressCallback callback) {
        Task.callInBackground(new Callable<String>() {
            @Override
            public String call() throws Exception {
                if (!TextUtils.isEmpty(entity.getCompressPath())) {
                    return entity.getCompressPath();
                }
                String filePath = MediaDirs.getPrdDir(context, entity.getJobId());
                boolean ret;
                // Any path starting with the job directory counts as already owned by the job, so
                // no second copy is made; an empty path takes the copy branch.
                if (TextUtils.isEmpty(entity.getPath()) || !entity.getPath().startsWith(filePath)) {
                    File oriFile = new File(entity.getPath());
                    String fileName = UUID.randomUUID().toString().replace("-", "") + "_original";
                    // The copy keeps the source extension without its dot and gets a random name
                    // ending in _original, so a .png source becomes a hex name plus _original.png.
                    String oriDestPath = ImageCompressor.buildOutputPath(context, filePath, Uri.fromFile(oriFile), FileUtils2.splitExtension(entity.getPath())[1].replace(".", ""), "", fileName);
                    ret = app.media.util.FileUtils2.copyFile(oriFile, new File(oriDestPath));
                    if (ret) {
                        filePath = oriDestPath;
                    }
                } else {
                    ret = true;
                    filePath = entity.getPath();
                }
                if (ret) {
                    return FileUtils2.toFileUri(filePath);
                } else {
                    return "";
                }
            }
        }).continueWith(new Continuation<String, Void>() {
            @Override
            public Void then(Task<String> task) throws Exception {
                String originalPath = task.getResult();
                callback.onCompressed(callbackId, originalPath, null);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

}
