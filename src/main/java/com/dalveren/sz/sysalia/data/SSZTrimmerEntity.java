/*
 * Keeps the state of a video trim: whether a trim was applied, whether it used a library video,
 * the chosen range in a TrimVideoParams, and a seek error offset. getStartTime gives the raw left
 * bound. getSeekErrorStartTime and getEndTime subtract seekTimeError from the left and right
 * bounds. All three return 0 while no TrimVideoParams is set.
 */
package com.dalveren.sz.sysalia.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalveren.sz.sysalia.trim.data.TrimVideoParams;

import java.io.Serializable;

public class SSZTrimmerEntity implements Parcelable, Serializable {
    /**
     * 标识用户是否应用过裁减
     */
    private boolean hasTrimmered;
    /**
     * 标识 裁减视频过程中是否是用素材库视频
     */
    private boolean libraryTrimmered;
    /**
     * 裁剪视频的视频长度、起点、终点
     */
    private TrimVideoParams trimVideoParams;
    /**
     * seek时间点容错错误时长
     * 用于 getSeekErrorStartTime()、getEndTime() 处理Seek调用和时间
     */
    private int seekTimeError;


    public SSZTrimmerEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte (1 or 0) and read back as true for any nonzero byte.
        // The order must match the Parcel constructor.
        dest.writeByte(this.hasTrimmered ? (byte) 1 : (byte) 0);
        dest.writeByte(this.libraryTrimmered ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.trimVideoParams, flags);
        dest.writeInt(this.seekTimeError);
    }

    public SSZTrimmerEntity(Parcel in) {
        this.hasTrimmered = in.readByte() != 0;
        this.libraryTrimmered = in.readByte() != 0;
        // The TrimVideoParams class loader lets the nested Parcelable be rebuilt. A null written
        // by writeToParcel comes back as null.
        this.trimVideoParams = in.readParcelable(TrimVideoParams.class.getClassLoader());
        this.seekTimeError = in.readInt();
    }

    public static final Parcelable.Creator<SSZTrimmerEntity> CREATOR = new Parcelable.Creator<SSZTrimmerEntity>() {
        @Override
        public SSZTrimmerEntity createFromParcel(Parcel source) {
            return new SSZTrimmerEntity(source);
        }

        @Override
        public SSZTrimmerEntity[] newArray(int size) {
            return new SSZTrimmerEntity[size];
        }
    };

    public boolean isHasTrimmered() {
        return hasTrimmered;
    }

    public boolean isLibraryTrimmered() {
        return libraryTrimmered;
    }

    public TrimVideoParams getTrimVideoParams() {
        return trimVideoParams;
    }

    public int getSeekTimeError() {
        return seekTimeError;
    }

    public void setHasTrimmered(boolean hasTrimmered) {
        this.hasTrimmered = hasTrimmered;
    }

    public void setLibraryTrimmered(boolean libraryTrimmered) {
        this.libraryTrimmered = libraryTrimmered;
    }

    public void setTrimVideoParams(TrimVideoParams trimVideoParams) {
        this.trimVideoParams = trimVideoParams;
    }

    public void setSeekTimeError(int seekTimeError) {
        this.seekTimeError = seekTimeError;
    }

    //计算开始时间
    public long getStartTime() {
        if (trimVideoParams != null)
            return getTrimVideoParams().getChooseLeftTime();
        else
            return 0;
    }

    //获取修正后用于Seek的开始时间
    public long getSeekErrorStartTime() {
        // Example: a left bound of 2000 with seekTimeError 300 gives 1700. Nothing clamps the
        // result, so an error larger than the left bound yields a negative value.
        if (trimVideoParams != null)
            return getTrimVideoParams().getChooseLeftTime() - seekTimeError;
        else
            return 0;
    }

    //获取修正用于Seek的结束时间
    public long getEndTime() {
        // Applies the same offset to the right bound as to the seek start, so the range keeps its
        // length. Example: a right bound of 8000 with error 300 gives 7700.
        if (trimVideoParams != null)
            return getTrimVideoParams().getChooseRightTime() - seekTimeError;
        else
            return 0;
    }
}
