package app.seltetix;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.sz.sysalia.SSZMediaCallBack;
import com.dalveren.sz.sysalia.SysaLiaSupportLibrary;
import com.dalveren.sz.sysalia.data.SSZMediaResultFile;
import com.dalveren.sz.sysalia.data.SSZTrimmerEntity;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaEditBottomBarEntity;

import java.util.ArrayList;
import java.util.List;

import app.media.util.MediaConfigUtils;
import media.compress2.CompressTaskFactory;
import media.compress2.VideoCompressTask;

/**
 * The follow-up compression of a job's edited media, started once the editor has returned its
 * results: each video is compressed (within its trim range) and each image is passed on as it is;
 * every item is reported to the job's SSZMediaCallBack through mediaDidCompleteCompress, error code
 * 0 for a compressed file and 1 for a failed one.
 */
public class CompressTask {
    public final String jobId;
    public final List<MediaEditBottomBarEntity> entities;
    public final List<VideoCompressTask> videoTasks = new ArrayList<>();

    public CompressTask(String jobId, List<MediaEditBottomBarEntity> entities) {
        this.jobId = jobId;
        this.entities = entities;
    }

    public void start() {
        Context context = SysaLiaSupportLibrary.get().getApplicationContext();
        for (int i = 0; i < entities.size(); i++) {
            MediaEditBottomBarEntity entity = entities.get(i);
            if (entity.getPictureType().startsWith("video")) {
                long startTime = 0;
                long endTime = entity.getDuration();
                SSZTrimmerEntity trimmerEntity = entity.getTrimmerEntity();
                if (trimmerEntity != null && trimmerEntity.getTrimVideoParams() != null) {
                    startTime = trimmerEntity.getStartTime();
                    endTime = trimmerEntity.getEndTime();
                }
                // The job id names the work folder and the job whose callback gets the first frame.
                videoTasks.add(CompressTaskFactory.getInstance().createTask(context, i, jobId, entity.getDuration(),
                        startTime, endTime, entity, new CompressResultCallback() {
                            @Override
                            public void onResult(int index, String path, String coverPath) {
                                notifyCompressed(index, true, path, coverPath);
                            }
                        }));
            } else {
                notifyCompressed(i, false, entity.getCompressPath(), "");
            }
        }
    }

    public final void notifyCompressed(int index, boolean isVideo, String path, String coverPath) {
        SSZMediaCallBack callBack = MediaConfigUtils.getMediaCallBack(jobId);
        if (callBack == null) {
            return;
        }
        SSZMediaResultFile resultFile = new SSZMediaResultFile();
        resultFile.sourceIndex = index;
        resultFile.isVideo = isVideo;
        resultFile.compressedUri = path;
        resultFile.compressedVideoCoverUri = coverPath;
        callBack.mediaDidCompleteCompress(jobId, resultFile, TextUtils.isEmpty(path) ? 1 : 0);
    }
}
