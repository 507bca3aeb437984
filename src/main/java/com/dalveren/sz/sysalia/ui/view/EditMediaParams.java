/*
 * Serializable settings for a media-editing session. It holds the list of MediaEditBottomBarEntity
 * items to edit, plus duration limits, job and template ids, deletion and processing flags, and
 * tool-usage data. The setMediaData overloads and addVideoMediaData build entities from paths or
 * SSZLocalMedia items, copying this object's limits, jobId and scalable flag into each. They
 * extract a video cover frame when needBg is set and attach trim parameters when these are given.
 * setMusicInfo then applies music and trim data to the entities already in the list.
 */
package com.dalveren.sz.sysalia.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.dalveren.sz.sysalia.data.MusicInfo;
import com.dalveren.sz.sysalia.data.SSZMediaToolUsage;
import com.dalveren.sz.sysalia.data.SSZTrimmerEntity;
import com.dalveren.sz.sysalia.media.SSZLocalMedia;
import com.dalveren.sz.sysalia.trim.data.TrimVideoParams;
import com.dalveren.sz.sysalia.ui.view.bottombar.MediaEditBottomBarEntity;

import media.MediaUtils;
import app.media.util.IoUtils;
import app.media.util2.FileUtils2;

import java.io.Serializable;
import java.util.ArrayList;

public class EditMediaParams implements Serializable {

    /**
     * Copied into each entity built by createEntity; addVideoMediaData uses the limits passed to
     * it instead.
     */
    private int maxDuration;
    private int minDuration;
    private int type;
    private boolean needBg;
    private ArrayList<MediaEditBottomBarEntity> mediaArrayList;
    private boolean mediaScalable;
    private boolean shouldDeleteFile = true;
    /**
     * processType, jobId and templateId default to 0 and empty strings, so the id getters return
     * null only if a setter stores null.
     */
    private int processType = 0;
    private String jobId = "";
    private String templateId = "";
    private String fromSource;

    private SSZMediaToolUsage mediaToolUsage;

    /**
     * Appends one entity fixed to type video/mp4. Its duration is read from the file, and it uses
     * the jobId and limits passed in rather than this object's fields. An empty or null path adds
     * nothing, and needBg produces no cover on this path.
     */
    public void addVideoMediaData(String path, String jobId, long videoMinDuration, long videoMaxDuration){
        if (!TextUtils.isEmpty(path)){
            MediaEditBottomBarEntity entity = new MediaEditBottomBarEntity();
            entity.setPictureType("video/mp4");
            entity.setDuration(MediaUtils.getVideoDuration(path));
            entity.setPath(path);
            entity.setJobId(jobId);//更新jobId
            entity.setVideoMinDuration(videoMinDuration);
            entity.setVideoMaxDuration(videoMaxDuration);
            getMediaArrayList().add(entity);
        }
    }

    /**
     * Created lazily. Each method that writes the list calls this getter first, which lets
     * setMediaData use the field directly afterwards.
     */
    public ArrayList<MediaEditBottomBarEntity> getMediaArrayList() {
        if (mediaArrayList == null) {
            mediaArrayList = new ArrayList<>();
        }
        return mediaArrayList;
    }

    public void setMediaData(Context context, ArrayList<SSZLocalMedia> data, TrimVideoParams trimVideoParams) {
        // Null or empty input leaves the current list as it is; otherwise the list is replaced in
        // input order. All entities share trimVideoParams, each wrapped in its own
        // SSZTrimmerEntity.
        if (data != null && data.size() > 0) {
            getMediaArrayList().clear();
            for (int i = 0; i < data.size(); i++) {
                SSZLocalMedia localMedia = data.get(i);
                mediaArrayList.add(createEntity(context, localMedia.getPath(), localMedia.getPictureType(), localMedia.getDuration(), trimVideoParams));
            }
        }
    }

    public void setMusicInfo(MusicInfo musicInfo, boolean isGlobalVideoMusic, SSZTrimmerEntity trimmerEntity) {
        if (this.mediaArrayList != null) {
            for (MediaEditBottomBarEntity entity : mediaArrayList) {
                // Global music gives every entity the same MusicInfo instance, and the original
                // volume stays adjustable only when no music is set. Otherwise each entity gets
                // its own clone, so later edits to one do not reach the others, and a failed clone
                // leaves that entity with no music. canSetOriginalVolume is left unchanged in that
                // branch.
                if(isGlobalVideoMusic){
                    entity.setCanSetOriginalVolume(musicInfo == null);
                    entity.setMusicInfo(musicInfo);
                }else{
                    MusicInfo clone = null;
                    if (musicInfo != null) {
                        try {
                            clone = (MusicInfo) musicInfo.clone();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    entity.setMusicInfo(clone);
                }
                // A non-null trimmerEntity is set on every entity as one shared instance; null
                // keeps each entity's existing trim data.
                if(trimmerEntity != null){
                    entity.setTrimmerEntity(trimmerEntity);
                }
            }
        }
    }

    public void setMediaData(Context context, ArrayList<SSZLocalMedia> data, final TrimVideoParams trimVideoParams, final long[] defaultEndTimes) {
        if (data != null && data.size() > 0) {
            getMediaArrayList().clear();
            // defaultEndTimes is read by position, so it needs at least as many elements as data,
            // and every item needs a non-null id.
            for (int i = 0; i < data.size(); i++) {
                SSZLocalMedia localMedia = data.get(i);
                mediaArrayList.add(createEntity(context, localMedia.getPath(), localMedia.getPictureType(), localMedia.getDuration(), trimVideoParams, defaultEndTimes[i],localMedia));
            }
        }
    }

    /**
     * Appends without clearing the list; the entity gets duration 0 and no trim data.
     */
    public void setMediaData(Context context, String imagePath, String type) {
        getMediaArrayList().add(createEntity(context, imagePath, type, 0, null));
    }

    private MediaEditBottomBarEntity createEntity(Context context, String imagePath, String type, long duration, TrimVideoParams params) {
        MediaEditBottomBarEntity entity = new MediaEditBottomBarEntity();
        entity.setPictureType(type);
        // Covers are set only when needBg is true, and in that case type must be non-null. For
        // video, a frame read with MediaMetadataRetriever is saved through FileUtils2.saveBitmap;
        // any failure is printed and leaves the entity without a cover. The finally block closes
        // the retriever on every path. Other types use the file itself as the cover.
        if (needBg) {
            if (type.startsWith("video")) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(imagePath);
                    Bitmap frameAtTime = retriever.getFrameAtTime();
                    if (frameAtTime != null) {
                        String path = FileUtils2.saveBitmap(context, frameAtTime);
                        if (!TextUtils.isEmpty(path)) {
                            entity.setCoverPath(path);
                        }
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                } finally {
                    IoUtils.close(retriever);
                }
            } else {
                entity.setCoverPath(imagePath);
            }
        }
        entity.setMediaScalable(mediaScalable);
        entity.setDuration(duration);
        entity.setPath(imagePath);
        entity.setJobId(jobId);
        entity.setVideoMinDuration(minDuration);
        entity.setVideoMaxDuration(maxDuration);
        // Each call builds a fresh SSZTrimmerEntity marked as library-trimmed, so entities built
        // here do not share trim state.
        if (params != null) {
            SSZTrimmerEntity trimmerEntity = new SSZTrimmerEntity();
            trimmerEntity.setTrimVideoParams(params);
            trimmerEntity.setLibraryTrimmered(true);
            entity.setTrimmerEntity(trimmerEntity);
        }
        return entity;
    }

    /**
     * Adds template timing to the basic entity: the window starts at 0, and both its end and the
     * predefined template time take defaultEndTimes. The id comes from the SSZLocalMedia item.
     */
    private MediaEditBottomBarEntity createEntity(Context context, String imagePath, String type, long duration, TrimVideoParams params, long defaultEndTimes,SSZLocalMedia localMedia) {
        MediaEditBottomBarEntity entity = createEntity(context, imagePath, type, duration, params);
        entity.setDefaultStartTime(0); //默认开始时间为0
        entity.setDefaultEndTime(defaultEndTimes);
        entity.setTemplatePredefinedTime(defaultEndTimes);
        entity.setId(localMedia.getId().intValue());
        return entity;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public int getMinDuration() {
        return minDuration;
    }

    public String getJobId() {
        return jobId;
    }

    public int getType() {
        return type;
    }

    public boolean isShouldDeleteFile() {
        return shouldDeleteFile;
    }

    public int getProcessType() {
        return processType;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getFromSource() {
        return fromSource;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setMinDuration(int minDuration) {
        this.minDuration = minDuration;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setShouldDeleteFile(boolean shouldDeleteFile) {
        this.shouldDeleteFile = shouldDeleteFile;
    }

    public void setProcessType(int processType) {
        this.processType = processType;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setFromSource(String fromSource) {
        this.fromSource = fromSource;
    }

    public SSZMediaToolUsage getMediaToolUsage() {
        return mediaToolUsage;
    }

    public void setMediaToolUsage(SSZMediaToolUsage mediaToolUsage) {
        this.mediaToolUsage = mediaToolUsage;
    }
}
