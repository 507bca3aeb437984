/*
 * Holds one media item for an edit flow as a Parcelable and Serializable value: source, cover and
 * compressed paths, duration limits, video size, bitrate and frame rate, plus edit state such as
 * mute, trim, magic effect, render layer, music and volume. Derived queries combine these fields:
 * autoTrim, getToolsUsed, hasUIEdit and hasCompressEdit decide which edits apply, and
 * getDefaultStartTime prefers the trimmer's start. beforeCompress sets musicType from the music
 * info or from the job's music config. writeToParcel and the Parcel constructor together define
 * the parcel format and must change together.
 */
package com.dalveren.sz.sysalia.ui.view.bottombar;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.media.util.MediaConfigUtils;
import app.seltetix.ClipCallback;
import app.media.template.TemplateInfo;

import com.google.gson.JsonArray;
import com.dalveren.sz.sysalia.config.SSZMediaMusicConfig;
import com.dalveren.sz.sysalia.data.MusicInfo;
import com.dalveren.sz.sysalia.data.SSZTrimmerEntity;
import com.dalveren.sz.sysalia.magic.SSZMediaMagicEffectEntity;

import java.io.Serializable;

public class MediaEditBottomBarEntity implements Parcelable, Serializable {

    public static final String KEY = "EditBottomBarEntity";
    /**
     * Instances are rebuilt through the Parcel constructor, so fields come back only in the order
     * writeToParcel wrote them.
     */
    public static final Creator<MediaEditBottomBarEntity> CREATOR = new Creator<MediaEditBottomBarEntity>() {
        @Override
        public MediaEditBottomBarEntity createFromParcel(Parcel in) {
            return new MediaEditBottomBarEntity(in);
        }

        @Override
        public MediaEditBottomBarEntity[] newArray(int size) {
            return new MediaEditBottomBarEntity[size];
        }
    };
    public final static int ADAPTER_TYPE_REPLACE = 0;
    public final static int ADAPTER_TYPE_SOURCE = 1;
    public final static boolean DEFAULT_MUTE_STATE = false;
    private String path;
    private String coverPath;
    private String compressPath;
    private String compressCoverPath;
    private String pictureType;
    private long duration;
    private long videoMaxDuration;
    private long videoMinDuration;
    private boolean mediaScalable;
    private boolean mute = DEFAULT_MUTE_STATE;
    private int id;
    private int position;
    /**
     * Starts empty rather than null; beforeCompress looks up the music config by this id.
     */
    private String jobId = "";
    private boolean processResult;
    private long defaultStartTime;
    private long defaultEndTime;
    /**
     * Starts as ADAPTER_TYPE_REPLACE unless it is set or restored from a parcel.
     */
    private int adapterType = ADAPTER_TYPE_REPLACE;
    private long tempDuration;
    private SSZMediaMagicEffectEntity magicEffectEntity;
    private int videoWidth;
    private int videoHeight;
    private int videoBitrate;
    private int videoFps;
    private MediaRenderEntity mediaRenderEntity;
    private SSZTrimmerEntity trimmerEntity;
    private int editFlag;//编辑标记
    private long templatePredefinedTime;
    /**
     * Defaults to 1.0; setVolume does not touch volumeChanged, which is kept separately.
     */
    private float volume = 1.0f;
    private String originalVideoAudioPath;
    private boolean canSetOriginalVolume = true;
    private int musicType;
    private MusicInfo musicInfo;
    private boolean volumeChanged;
    private int sourceFromType;
    //模板匹配结果
    private TemplateInfo mediaMetaParams;
    private int outputVideoHeight;
    private int outputVideoWidth;

    public MediaEditBottomBarEntity() {
    }

    public void beforeCompress() {
        // The config is looked up on every call, even when musicInfo decides the result.
        SSZMediaMusicConfig musicConfig = MediaConfigUtils.getMusicConfig(jobId);
        // musicInfo takes precedence and its type is copied; otherwise a config that supports
        // split audio gives type 3, and if neither applies musicType keeps its previous value.
        if (musicInfo != null) {
            musicType = musicInfo.type;
        } else if (musicConfig.isSupportSpliteAudio()) {
            musicType = 3;
        }
    }

    public ClipCallback getCompressVideoParams() {
        // Only the magic effect's path is fed in; when isValid reports false the method returns
        // null, so callers must check for null.
        ClipCallback callback = new ClipCallback();
        if (magicEffectEntity != null) {
            callback.setMagicPath(magicEffectEntity.getMagicPath());
        }
        return !callback.isValid() ? null : callback;
    }

    public long getDefaultStartTime() {
        // A trimmer's start time overrides the stored default; getDefaultEndTime has no such
        // override.
        if (trimmerEntity != null) {
            return trimmerEntity.getStartTime();
        }
        return defaultStartTime;
    }

    public String getPictureType() {
        // A null or empty type falls back to image/jpeg and is written into the field, so after
        // the first call the field, and any later parcel, holds it.
        if (TextUtils.isEmpty(pictureType)) {
            pictureType = "image/jpeg";
        }
        return pictureType;
    }

    public boolean autoTrim() {
        // Needs both a duration above the maximum and a positive end time: duration 20000 with
        // maximum 15000 and end time 15000 gives true, while the same values with end time 0 give
        // false.
        return getDuration() > getVideoMaxDuration() && getDefaultEndTime() > 0;
    }

    public JsonArray getToolsUsed() {
        // Codes are 1 for mute, 2 for a trim and 3 for a magic effect with a non-empty uuid; a
        // muted clip that is auto-trimmed gives [1,2].
        JsonArray usedToolTypeLists = new JsonArray();
        if (mute) {
            usedToolTypeLists.add(1);
        }

        // && binds tighter than ||, so this means a trimmer trim with parameters that is marked
        // done, or autoTrim on its own.
        if (trimmerEntity != null && trimmerEntity.getTrimVideoParams() != null && trimmerEntity.isHasTrimmered()
                || autoTrim()) {
            usedToolTypeLists.add(2);
        }

        if (magicEffectEntity != null && !TextUtils.isEmpty(magicEffectEntity.getUuid())) {
            usedToolTypeLists.add(3);
        }
        return usedToolTypeLists;
    }

    public boolean hasUIEdit() {
        // Here the magic effect counts by its path, not by the uuid getToolsUsed checks; autoTrim
        // is not counted, and hasCompressEdit adds it.
        return mute
                || trimmerEntity != null && trimmerEntity.getTrimVideoParams() != null && trimmerEntity.isHasTrimmered()
                || magicEffectEntity != null && !TextUtils.isEmpty(magicEffectEntity.getMagicPath());
    }

    /**
     * The write order is not the declaration order (coverPath comes before path, and
     * outputVideoHeight before outputVideoWidth), and the constructor must read in exactly this
     * order. compressCoverPath, id, editFlag, templatePredefinedTime and mediaMetaParams are not
     * written, so a parcel copy holds their defaults.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(coverPath);
        dest.writeString(path);
        dest.writeString(compressPath);
        dest.writeString(pictureType);
        dest.writeLong(duration);
        dest.writeLong(videoMinDuration);
        dest.writeLong(videoMaxDuration);
        dest.writeByte((byte) (mediaScalable ? 1 : 0));
        dest.writeByte((byte) (mute ? 1 : 0));
        dest.writeString(jobId);
        dest.writeInt(position);
        dest.writeByte((byte) (processResult ? 1 : 0));
        dest.writeLong(defaultStartTime);
        dest.writeLong(defaultEndTime);
        dest.writeInt(adapterType);
        dest.writeLong(tempDuration);
        // Nested entities are written with flags 0 and may be null; readParcelable then restores
        // null.
        dest.writeParcelable(magicEffectEntity, 0);
        dest.writeInt(videoWidth);
        dest.writeInt(videoHeight);
        dest.writeInt(videoBitrate);
        dest.writeInt(videoFps);
        dest.writeInt(outputVideoHeight);
        dest.writeInt(outputVideoWidth);
        dest.writeParcelable(mediaRenderEntity, 0);
        dest.writeParcelable(trimmerEntity, 0);
        dest.writeParcelable(musicInfo, 0);
        dest.writeFloat(volume);
        dest.writeString(originalVideoAudioPath);
        dest.writeByte((byte) (canSetOriginalVolume ? 1 : 0));
        dest.writeInt(musicType);
        dest.writeByte((byte) (volumeChanged ? 1 : 0));
        dest.writeInt(sourceFromType);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; a single shifted read misreads
     * every later field.
     */
    public MediaEditBottomBarEntity(Parcel in) {
        coverPath = in.readString();
        path = in.readString();
        compressPath = in.readString();
        pictureType = in.readString();
        duration = in.readLong();
        videoMinDuration = in.readLong();
        videoMaxDuration = in.readLong();
        mediaScalable = in.readByte() != 0;
        mute = in.readByte() != 0;
        jobId = in.readString();
        position = in.readInt();
        processResult = in.readByte() != 0;
        defaultStartTime = in.readLong();
        defaultEndTime = in.readLong();
        adapterType = in.readInt();
        tempDuration = in.readLong();
        // Nested parcelables are loaded with this class's class loader.
        magicEffectEntity = in.readParcelable(getClass().getClassLoader());
        videoWidth = in.readInt();
        videoHeight = in.readInt();
        videoBitrate = in.readInt();
        videoFps = in.readInt();
        outputVideoHeight = in.readInt();
        outputVideoWidth = in.readInt();
        mediaRenderEntity = in.readParcelable(getClass().getClassLoader());
        trimmerEntity = in.readParcelable(getClass().getClassLoader());
        musicInfo = in.readParcelable(getClass().getClassLoader());
        volume = in.readFloat();
        originalVideoAudioPath = in.readString();
        canSetOriginalVolume = in.readByte() != 0;
        musicType = in.readInt();
        volumeChanged = in.readByte() != 0;
        sourceFromType = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public int getAdapterType() {
        return adapterType;
    }

    public String getCompressCoverPath() {
        return compressCoverPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getCoverPath() {
        // A null path reads as the empty string, whereas the compressed paths are returned as
        // stored and may be null.
        return coverPath == null ? "" : coverPath;
    }

    public long getDefaultEndTime() {
        return defaultEndTime;
    }

    public long getDuration() {
        return duration;
    }

    public int getEditFlag() {
        return editFlag;
    }

    public int getId() {
        return id;
    }

    public String getJobId() {
        return jobId;
    }

    public SSZMediaMagicEffectEntity getMagicEffectEntity() {
        return magicEffectEntity;
    }

    public TemplateInfo getMediaMetaParams() {
        return mediaMetaParams;
    }

    public MediaRenderEntity getMediaRenderEntity() {
        return mediaRenderEntity;
    }

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    public int getMusicType() {
        return musicType;
    }
    public String getOriginalVideoAudioPath() {
        return originalVideoAudioPath;
    }

    public int getOutputVideoHeight() {
        return outputVideoHeight;
    }

    public int getOutputVideoWidth() {
        return outputVideoWidth;
    }

    public String getPath() {
        return path == null ? "" : path;
    }

    public int getPosition() {
        return position;
    }

    public int getSourceFromType() {
        return sourceFromType;
    }

    public long getTempDuration() {
        return tempDuration;
    }

    public long getTemplatePredefinedTime() {
        return templatePredefinedTime;
    }

    public SSZTrimmerEntity getTrimmerEntity() {
        return trimmerEntity;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public int getVideoFps() {
        return videoFps;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public long getVideoMaxDuration() {
        return videoMaxDuration;
    }

    public long getVideoMinDuration() {
        return videoMinDuration;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public float getVolume() {
        return volume;
    }

    public boolean hasCompressEdit() {
        // Any one source is enough: a UI edit, an automatic trim, a library trim or a sticker.
        return hasUIEdit() || autoTrim() || hasLibraryTrim() || hasSticker();
    }

    public boolean hasLibraryTrim() {
        // Counts trims with parameters that are marked as library trims, a separate flag from the
        // isHasTrimmered check used by hasUIEdit.
        return trimmerEntity != null && trimmerEntity.getTrimVideoParams() != null
                && trimmerEntity.isLibraryTrimmered();
    }

    public boolean hasSticker() {
        // True only when a render entity exists and its sticker list is non-empty.
        return mediaRenderEntity != null && mediaRenderEntity.getStickerCompressEntityList().size() > 0;
    }

    public boolean isCanSetOriginalVolume() {
        return canSetOriginalVolume;
    }

    public boolean isMediaScalable() {
        return mediaScalable;
    }

    public boolean isMute() {
        return mute;
    }

    public boolean isProcessResult() {
        return processResult;
    }

    public boolean isVolumeChanged() {
        return volumeChanged;
    }

    public void setAdapterType(int adapterType) {
        this.adapterType = adapterType;
    }

    public void setCanSetOriginalVolume(boolean canSetOriginalVolume) {
        this.canSetOriginalVolume = canSetOriginalVolume;
    }

    public void setCompressCoverPath(String compressCoverPath) {
        this.compressCoverPath = compressCoverPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setDefaultEndTime(long defaultEndTime) {
        this.defaultEndTime = defaultEndTime;
    }

    public void setDefaultStartTime(long defaultStartTime) {
        this.defaultStartTime = defaultStartTime;
    }

    /**
     * Returns the duration narrowed to int, which keeps only the low 32 bits once the value
     * exceeds the int range.
     */
    public int setDuration(long duration) {
        this.duration = duration;
        return (int) duration;
    }

    public void setEditFlag(int editFlag) {
        this.editFlag = editFlag;
    }

    public void setEditLayerPath(String editLayerPath, Rect rect, Rect cropLayerRect) {
        // Replaces any existing render entity, including one from setMediaRenderEntity or from a
        // parcel, so hasSticker then depends on the new entity.
        mediaRenderEntity = new MediaRenderEntity(editLayerPath, rect, cropLayerRect);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setMagicEffectEntity(SSZMediaMagicEffectEntity magicEntity) {
        this.magicEffectEntity = magicEntity;
    }

    public void setMediaMetaParams(TemplateInfo mediaMetaParams) {
        this.mediaMetaParams = mediaMetaParams;
    }

    public void setMediaRenderEntity(MediaRenderEntity mediaRenderEntity) {
        this.mediaRenderEntity = mediaRenderEntity;
    }

    public void setMediaScalable(boolean mediaScalable) {
        this.mediaScalable = mediaScalable;
    }

    public void setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }

    public void setMusicType(int musicType) {
        this.musicType = musicType;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setOriginalVideoAudioPath(String originalVideoAudioPath) {
        this.originalVideoAudioPath = originalVideoAudioPath;
    }

    public void setOutputVideoHeight(int outputVideoHeight) {
        this.outputVideoHeight = outputVideoHeight;
    }

    public void setOutputVideoWidth(int outputVideoWidth) {
        this.outputVideoWidth = outputVideoWidth;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProcessResult(boolean processResult) {
        this.processResult = processResult;
    }

    public void setSourceFromType(int sourceFromType) {
        this.sourceFromType = sourceFromType;
    }

    public void setTempDuration(long tempDuration) {
        this.tempDuration = tempDuration;
    }

    public void setTemplatePredefinedTime(long templatePredefinedTime) {
        this.templatePredefinedTime = templatePredefinedTime;
    }

    public void setTrimmerEntity(SSZTrimmerEntity trimmerEntity) {
        this.trimmerEntity = trimmerEntity;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public void setVideoFps(int videoFps) {
        this.videoFps = videoFps;
    }

    /**
     * Returns the value just stored; setVideoWidth does the same.
     */
    public int setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
        return videoHeight;
    }

    public void setVideoMaxDuration(long videoMaxDuration) {
        this.videoMaxDuration = videoMaxDuration;
    }

    public void setVideoMinDuration(long videoMinDuration) {
        this.videoMinDuration = videoMinDuration;
    }

    public int setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
        return videoWidth;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void setVolumeChanged(boolean volumeChanged) {
        this.volumeChanged = volumeChanged;
    }

}
