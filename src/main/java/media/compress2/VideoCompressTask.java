/*
 * Runs one video compression job with at most one retry. start queues an attempt on a shared
 * executor; the attempt takes one of two class-wide permits, so no more than two transcodes run at
 * once, reads a missing duration and calls TranscodeManager. The transcode listener saves the
 * first frame as a cover and, on finish, gives back the permit and either builds the cover and
 * reports (output, cover) or retries, reporting (null, null) once the retry also fails. Results
 * reach the callback on the main thread.
 */
package media.compress2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import com.ixtefen.android.appkit.thread.UILoop;
import com.dalveren.sz.sysalia.SSZMediaCallBack;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaRenderEntity;

import java.io.File;
import java.io.IOException;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.Semaphore;

import app.seltetix.ClipCallback;
import app.seltetix.CompressResultCallback;
import app.seltetix.TaskExecutors;
import media.MediaUtils;
import app.media.util.MediaConfigUtils;
import app.media.util.MediaDirs;
import app.media.util.MediaLog;
import app.media.util.VideoThumbnails;
import app.media.util2.FileUtils2;
import app.media.util2.TranscodeManager;
import app.videoprocess.Processor;

import bolts.Task;

public class VideoCompressTask
{
    public final Context context;
    /**
     * The file that is transcoded and probed for duration; the factory puts the compress path
     * here.
     */
    public final String taskKey;
    public final int taskIndex;

    public final CompressResultCallback callback;
    /**
     * Output path handed to the transcoder and reported as the result.
     */
    public String sourcePath;
    /**
     * Key for the MediaConfigUtils and MediaDirs lookups.
     */
    public String workDir;
    /**
     * Set by the first-frame listener or by prepareCover; empty means the save failed.
     */
    public String coverPath;

    /**
     * Only read here: once true, no new attempt starts and failures go unreported.
     */
    public boolean cancelled;

    public MediaEditBottomBarEntity editEntity;

    public MediaRenderEntity renderEntity;

    public ClipCallback compressParams;
    public Processor transcodeTask;

    public long trimStartTime;
    public long trimEndTime;
    public long startTime;
    public boolean muteAudio;
    /**
     * Zero means unknown and is filled from taskKey before transcoding.
     */
    public long sourceDuration;
    public int retryCount;

    public VideoCompressTask(Context context, int taskIndex, String taskKey, String inputPath, String workDir, boolean muteAudio, long sourceDuration, CompressResultCallback callback)
    {
        this.context = context;
        this.taskIndex = taskIndex;
        this.taskKey = taskKey;
        this.sourcePath = inputPath;
        this.callback = callback;
        this.workDir = workDir;
        this.muteAudio = muteAudio;
        this.sourceDuration = sourceDuration;
    }


    public final void retry() {
        startTranscodeAsync();
    }


    /**
     * Logs the time since start, then calls back directly on the main thread or posts the call
     * through UILoop from any other thread.
     */
    public final void notifyResult(String path, String coverPath)
    {
        MediaLog.logWarn("media_sdk", "压缩视频结束：" + path + " , time=" + (System.currentTimeMillis() - startTime));
        if (Looper.myLooper() == Looper.getMainLooper())
        {
            callback.onResult(taskIndex, path, coverPath);
        } else
        {
            UILoop.getInstance().post(new Runnable()
            {
                @Override
                public void run()
                {
                    callback.onResult(taskIndex, path, coverPath);
                }
            });
        }
    }


    /**
     * With retryCount 0 the first failure schedules a retry and sets it to 1; the next failure
     * reports (null, null). A cancelled task reports nothing.
     */
    public final void retryOrFail(String message)
    {
        if (cancelled)
        {
            return;
        }

        //最多重试一次
        if (retryCount < 1)
        {
            retryCount++;
            retry();
        } else
        {
            notifyResult(null, null);
        }
    }


    /**
     * Bitrate, maximum width and frame rate come from per-workDir settings; trim times, parameters
     * and entities pass through unchanged.
     */
    public final void transcode() throws IOException
    {

        transcodeTask = TranscodeManager.getInstance(context).transcode(taskKey, muteAudio,
                MediaConfigUtils.getVideoBitrate(workDir, 0),
                sourcePath, MediaConfigUtils.getVideoMaxWidth(workDir), MediaConfigUtils.getVideoFps(workDir), trimStartTime,
                trimEndTime, compressParams, renderEntity, editEntity, new CompressCallback()
                {
                    @Override
                    public void onFirstFrame(Bitmap bitmap) {
                        // Saves the bitmap under a new random _cover.jpg name, leaving coverPath
                        // empty if saving fails or throws, then tells the media callback, if one
                        // is registered, the outcome.
                        SSZMediaCallBack callBack = MediaConfigUtils.getMediaCallBack(workDir);
                        boolean isSuccess = false;
                        try {
                            String targetDir = MediaDirs.getInternalPath(context, workDir);
                            coverPath = new File(targetDir, UUID.randomUUID().toString().replace("-", "") + "_cover.jpg").getPath();
                            isSuccess = VideoThumbnails.saveBitmap(context, bitmap, coverPath, workDir);
                            if (!isSuccess){
                                coverPath = "";
                            }
                            "onTranscodeFirst Frame isSuccess : ".concat(String.valueOf(isSuccess));
                        }catch (Exception e){
                            coverPath = "";
                            e.printStackTrace();
                        }

                        if (callBack != null)
                            callBack.mediaDidCompressFirstFrame(workDir, taskIndex, isSuccess, coverPath);
                    }

                    @Override
                    public void onFinished(int resultCode)
                    {
                        // Released whatever the result, before cover work or retry, since a retry
                        // acquires its own permit.
                        getCompressSemaphore().release();
                        if (resultCode == 0)
                        {
                            // Code 0 counts as success; cover extraction moves to a background
                            // thread.
                            prepareCoverAsync();
                        } else
                        {
                            retryOrFail("compress Video With OpenGL fail...");
                        }
                    }
                });
    }


    public final void startTranscodeAsync()
    {
        Task.call(new Callable<Object>()
        {
            @Override
            public Object call() throws Exception
            {

                //已经取消的任务，直接返回
                if (cancelled)
                    return null;

                try {
                    // An interrupt here ends the attempt through retryOrFail without holding a
                    // permit.
                    getCompressSemaphore().acquire();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    retryOrFail("compress Video With OpenGL fail " + e.getMessage());
                    return null;
                }

                try
                {
                    if (sourceDuration == 0){
                        sourceDuration = MediaUtils.getVideoDuration(taskKey);
                    }

                    MediaLog.logWarn("media_sdk", "压缩视频: " + taskKey);
                    transcode();
                } catch (Exception e)
                {
                    retryOrFail("compress Video With OpenGL fail " + e.getMessage());
                    e.printStackTrace();
                    getCompressSemaphore().release();
                }
                return null;
            }
        }, TaskExecutors.getInstance().getExecutor());
    }

    /**
     * Shared by all tasks, limiting concurrent transcodes to two.
     */
    public static final Semaphore compressSemaphore = new Semaphore(2);

    private static Semaphore getCompressSemaphore()
    {
        return compressSemaphore;
    }

    public void start() {

        // Set only here, so the logged time also covers retries.
        startTime = System.currentTimeMillis();
        MediaLog.logWarn("media_sdk", "压缩视频开始：" + taskKey);
        startTranscodeAsync();
    }


    /**
     * Synchronized on the task. Reuses an existing first-frame cover; otherwise grabs the frame at
     * time 0 of the output into a fresh file and reports the output with that cover, or with null
     * if the grab fails.
     */
    public final synchronized void prepareCover()
    {
        if (!TextUtils.isEmpty(coverPath) && new File(coverPath).exists())
        {
            notifyResult(sourcePath, coverPath);
            return;
        }
        String targetDir = MediaDirs.getInternalPath(context, workDir);
        coverPath = new File(targetDir, UUID.randomUUID().toString().replace("-", "") + "_cover.jpg").getPath();
        String path = Uri.parse(FileUtils2.toFileUri(sourcePath)).getPath();
        boolean saved = VideoThumbnails.saveVideoFrame(context, path, coverPath, workDir, 0);
        if (!saved)
        {
            notifyResult(sourcePath, null);
            return;
        }
        notifyResult(sourcePath, coverPath);
    }


    public final void prepareCoverAsync()
    {
        Task.callInBackground(new Callable<Object>()
        {
            @Override
            public Object call() throws Exception
            {
                prepareCover();
                return null;
            }
        });
    }


    /**
     * These setters must be called before start, since the attempt reads the fields on another
     * thread.
     */
    public void setTrimStartTime(long trimStartTime) {
        this.trimStartTime = trimStartTime;
    }

    public void setTrimEndTime(long trimEndTime) {
        this.trimEndTime = trimEndTime;
    }


    public void setCompressParams(ClipCallback compressParams) {
        this.compressParams = compressParams;
    }

    public void setEditEntity(MediaEditBottomBarEntity editEntity) {
        this.editEntity = editEntity;
    }

    public void setRenderEntity(MediaRenderEntity renderEntity) {
        this.renderEntity = renderEntity;
    }
}
