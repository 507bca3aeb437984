/*
 * Prepares a picked video for editing on a background thread: it saves a frame at the trim start
 * as a JPEG cover, deletes any earlier compressed cover file and fills in missing duration, size
 * and music length on the entity. A one-permit semaphore is taken in the background step and given
 * back in the UI-thread continuation, so only one preparation at a time runs between those points.
 * The callback runs on the main thread with the task index, a video path and a cover path, which
 * is empty when no frame was saved.
 */
package media.compress2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.dalveren.sz.sysalia.SysaLiaSupportLibrary;
import com.dalveren.sz.sysalia.ui.uti.PictureFileUtils;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaEditBottomBarEntity;

import java.io.File;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Semaphore;

import media.MediaUtils;
import app.media.util.MediaDirs;
import app.media.util.MusicUtils;
import app.media.util.VideoThumbnails;
import app.media.util2.FileUtils2;
import app.seltetix.CompressCallback;

import bolts.Continuation;
import bolts.Task;

public class OriginalVideoPreparer
{
    /**
     * Static, so the single permit is shared by every instance.
     */
    public static final Semaphore semaphore = new Semaphore(1);

    private static Semaphore getSemaphore()
    {
        return semaphore;
    }

    public void prepare(final Context context, final int taskIndex, final MediaEditBottomBarEntity mediaEntity, final String workDir, final CompressCallback callback)
    {
        Task.callInBackground(new Callable<Pair<String, String>>()
        {
            @Override
            public Pair<String, String> call() throws Exception
            {
                try
                {
                    getSemaphore().acquire();
                } catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                // The directory comes from the application context rather than the passed one and
                // is keyed by workDir; the cover name is 32 hex characters plus _original.jpg.
                String targetDir = MediaDirs.getInternalPath(SysaLiaSupportLibrary.get().getApplicationContext(), workDir);
                String targetPath = new File(targetDir, UUID.randomUUID().toString().replace("-", "") + "_original.jpg").getPath();
                String originalPath = mediaEntity.getPath();
                // Only the old file is removed; the entity's compress cover path itself is left
                // unchanged.
                if (!TextUtils.isEmpty(mediaEntity.getCompressCoverPath()))
                {
                    File file = new File(PictureFileUtils.removeFilePrefix(mediaEntity.getCompressCoverPath()));
                    if (file.exists())
                        file.delete();
                }
                // The round trip through a file URI yields a plain filesystem path for the frame
                // grabber.
                String path = Uri.parse(FileUtils2.toFileUri(originalPath)).getPath();
                long timeStamp = 0L;
                // Without trim parameters the frame is taken at time 0.
                if (mediaEntity.getTrimmerEntity() != null && mediaEntity.getTrimmerEntity().getTrimVideoParams() != null)
                    timeStamp = mediaEntity.getTrimmerEntity().getTrimVideoParams().getChooseLeftTime();
                boolean saved = VideoThumbnails.saveVideoFrame(context, path, targetPath, workDir, timeStamp);
                // On failure the path goes back unconverted with an empty cover, and the metadata
                // fill-in below is skipped.
                if (!saved)
                {
                    return new Pair<>(originalPath, "");
                }

                // The file is probed only if some value is unset; values above zero stay, so width
                // 0 with height 720 replaces only the width.
                if (mediaEntity.getDuration() <= 0 || mediaEntity.getVideoWidth() <= 0 || mediaEntity.getVideoHeight() <= 0)
                {
                    MediaUtils.VideoInfo mediaInfo = MediaUtils.getMediaInfo(PictureFileUtils.removeFilePrefix(originalPath));
                    if (mediaEntity.getDuration() <= 0)
                    {
                        mediaEntity.setDuration(mediaInfo.duration);
                    }
                    if (mediaEntity.getVideoWidth() <= 0)
                    {
                        mediaEntity.setVideoWidth(mediaInfo.width);
                    }
                    if (mediaEntity.getVideoHeight() <= 0)
                    {
                        mediaEntity.setVideoHeight(mediaInfo.height);
                    }
                }
                if (mediaEntity.getMusicInfo() != null)
                {
                    if (mediaEntity.getMusicInfo().durationMs <= 0)
                    {
                        mediaEntity.getMusicInfo().durationMs = (int) MusicUtils.getDuration(mediaEntity.getMusicInfo().musicPath);
                    }
                }
                // On success both paths are returned as file URIs, unlike the failure path.
                String newOriginalPath = FileUtils2.toFileUri(originalPath);
                return new Pair<>(newOriginalPath, FileUtils2.toFileUri(targetPath));
            }
        }).continueWith(new Continuation<Pair<String, String>, Void>()
        {
            @Override
            public Void then(Task<Pair<String, String>> task) throws Exception
            {
                Pair<String, String> result = task.getResult();
                // A task that threw gives no result, so the entity's raw path is reported with an
                // empty cover.
                if (result == null)
                    result = new Pair<>(mediaEntity.getPath(), "");
                // Released before the callback, so the permit comes back even if the callback
                // throws.
                getSemaphore().release();
                callback.onCompressed(taskIndex, result.first, result.second);
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    public static OriginalVideoPreparer getInstance()
    {
        return OriginalVideoPreparer.InstanceHolder.getInstance();
    }

    public static class InstanceHolder
    {
        public static OriginalVideoPreparer INSTANCE = new OriginalVideoPreparer();

        public static OriginalVideoPreparer getInstance()
        {
            return INSTANCE;
        }
    }
}
