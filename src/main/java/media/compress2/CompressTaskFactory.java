/*
 * Builds and starts one VideoCompressTask per call, with its output named as a random 32-character
 * .mp4 in the internal directory resolved from inputPath. Trim times, compression parameters and
 * the render and edit entities are set before start, because start hands the work to a background
 * executor that reads them. A shared instance is reached through getInstance.
 */
package media.compress2;

import android.content.Context;

import com.dalveren.sz.sysalia.ui.uti.PictureFileUtils;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaEditBottomBarEntity;

import java.io.File;
import java.util.UUID;

import app.media.util.MediaDirs;
import app.seltetix.CompressResultCallback;

public class CompressTaskFactory
{
    public VideoCompressTask createTask(Context context, int taskIndex, String inputPath, long sourceDuration,
                                        long startTime, long endTime, MediaEditBottomBarEntity mediaEntity, CompressResultCallback callback)
    {
        String targetDir = MediaDirs.getInternalPath(context, inputPath);
        String targetKey = new File(targetDir, UUID.randomUUID().toString().replace("-", "") + ".mp4").getPath();
        // Arguments go by position: the prefix-stripped compress path fills the taskKey slot and
        // is what gets transcoded, the new .mp4 path fills sourcePath and is the reported output,
        // and inputPath fills workDir.
        VideoCompressTask task = new VideoCompressTask(
                context,
                taskIndex,
                PictureFileUtils.removeFilePrefix(mediaEntity.getCompressPath()),
                targetKey,
                inputPath,
                mediaEntity.isMute(),
                sourceDuration,
                callback);
        task.setTrimStartTime(startTime);
        task.setTrimEndTime(endTime);
        task.setCompressParams(mediaEntity.getCompressVideoParams());
        task.setRenderEntity(mediaEntity.getMediaRenderEntity());
        //无音乐或本地音乐时
        if (mediaEntity.getMusicInfo() == null || mediaEntity.getMusicInfo().isLocalMusic)
            mediaEntity.setOriginalVideoAudioPath(new File(targetDir, UUID.randomUUID().toString().replace("-", "") + ".aac").getPath());
        // The entity gets its optional .aac path before it is attached and the task is started, so
        // the transcode sees that path.
        task.setEditEntity(mediaEntity);
        task.start();
        return task;
    }

    public static CompressTaskFactory getInstance()
    {
        return CompressTaskFactory.InstanceHolder.getInstance();
    }

    public static class InstanceHolder
    {
        public static CompressTaskFactory INSTANCE = new CompressTaskFactory();

        public static CompressTaskFactory getInstance()
        {
            return INSTANCE;
        }
    }
}
