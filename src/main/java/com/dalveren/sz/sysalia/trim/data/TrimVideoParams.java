/*
 * Carries trim screen state: source path and size, trim time limits, three normalized values,
 * scroll state, ranges, chosen left and right times, crop rect, button text, mute flag, a resource
 * id and a title. writeToParcel and the Parcel constructor move the fields in one fixed order, and
 * CREATOR lets Android rebuild an instance from a Parcel. Getters for videoPath and buttonContent
 * turn null into an empty string; getTitle does not, and getVisualCropRect may return null.
 */
package com.dalveren.sz.sysalia.trim.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Trim screen state, carried both as a Parcelable and as Serializable. visualCropRect is written
 * to the parcel as a Serializable.
 */
public class TrimVideoParams implements Parcelable, Serializable {
    /**
     * Every field is non-static and non-transient, so Java serialization saves them all, which
     * means visualCropRect must be Serializable on this path too.
     */
    private String videoPath;
    private int width;//视频宽
    private int height;//视频高
    private long trimMinTime;//最小限制
    private long trimMaxTime;//最大限制

    /**
     * The defaults 0, 0 and 1 give a fresh instance the full 0 to 1 span, with the line value at
     * 0.
     */
    private double normalizedLineValue = 0;
    private double normalizedMinValue = 0;
    private double normalizedMaxValue = 1;

    private float scrollX;
    private long leftRange;
    private long rightRange;
    private long chooseLeftTime; //trim range lefttime
    private long chooseRightTime; //trim range righttime

    private SerializableRect visualCropRect;//原始裁剪坐标

    private String buttonContent;
    private int scrollPosition;
    private int offset;
    private boolean mute;

    private int leftResId;
    private String title;

    /**
     * Write order is the wire format: the Parcel constructor must read the same types in the same
     * sequence, so a field added here must go at the same position there, or every read after it
     * gets the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoPath);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(trimMinTime);
        dest.writeLong(trimMaxTime);
        dest.writeDouble(normalizedLineValue);
        dest.writeDouble(normalizedMinValue);
        dest.writeDouble(normalizedMaxValue);
        dest.writeFloat(scrollX);
        dest.writeLong(leftRange);
        dest.writeLong(rightRange);
        dest.writeLong(chooseLeftTime);
        dest.writeLong(chooseRightTime);
        // Goes through Java serialization, so SerializableRect and anything it holds must be
        // Serializable; it is read back with a cast.
        dest.writeSerializable(visualCropRect);
        dest.writeString(buttonContent);
        dest.writeInt(scrollPosition);
        dest.writeInt(offset);
        // Stored as one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte((byte) (mute ? 1 : 0));
        dest.writeInt(leftResId);
        dest.writeString(title);
    }

    public TrimVideoParams() {

    }

    /**
     * Used by CREATOR; reads every field in write order, so it must change together with
     * writeToParcel.
     */
    public TrimVideoParams(Parcel in) {
        videoPath = in.readString();
        width = in.readInt();
        height = in.readInt();
        trimMinTime = in.readLong();
        trimMaxTime = in.readLong();
        normalizedLineValue = in.readDouble();
        normalizedMinValue = in.readDouble();
        normalizedMaxValue = in.readDouble();
        scrollX = in.readFloat();
        leftRange = in.readLong();
        rightRange = in.readLong();
        chooseLeftTime = in.readLong();
        chooseRightTime = in.readLong();
        // A stream holding another type fails this cast with a ClassCastException.
        visualCropRect = (SerializableRect) in.readSerializable();
        buttonContent = in.readString();
        scrollPosition = in.readInt();
        offset = in.readInt();
        mute = in.readByte() != 0;
        leftResId = in.readInt();
        title = in.readString();
    }

    /**
     * Zero marks no special contents such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field to recreate instances, and newArray builds the
     * typed arrays it needs.
     */
    public static final Creator<TrimVideoParams> CREATOR = new Creator<TrimVideoParams>() {
        @Override
        public TrimVideoParams createFromParcel(Parcel in) {
            return new TrimVideoParams(in);
        }

        @Override
        public TrimVideoParams[] newArray(int size) {
            return new TrimVideoParams[size];
        }
    };

    /**
     * Null comes back as an empty string, so callers cannot tell an unset path from an empty one.
     */
    public String getVideoPath() {
        return videoPath == null ? "" : videoPath;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getTrimMinTime() {
        return trimMinTime;
    }

    public long getTrimMaxTime() {
        return trimMaxTime;
    }

    public double getNormalizedLineValue() {
        return normalizedLineValue;
    }

    public double getNormalizedMinValue() {
        return normalizedMinValue;
    }

    public double getNormalizedMaxValue() {
        return normalizedMaxValue;
    }

    public float getScrollX() {
        return scrollX;
    }

    public long getLeftRange() {
        return leftRange;
    }

    public long getRightRange() {
        return rightRange;
    }

    public long getChooseLeftTime() {
        return chooseLeftTime;
    }

    public long getChooseRightTime() {
        return chooseRightTime;
    }

    public SerializableRect getVisualCropRect() {
        return visualCropRect;
    }

    /**
     * Follows the same null-to-empty rule as getVideoPath.
     */
    public String getButtonContent() {
        return buttonContent == null ? "" : buttonContent;
    }

    public int getScrollPosition() {
        return scrollPosition;
    }

    public int getOffset() {
        return offset;
    }

    public boolean isMute() {
        return mute;
    }

    public int getLeftResId() {
        return leftResId;
    }

    /**
     * Unlike the other string getters, this can return null.
     */
    public String getTitle() {
        return title;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setTrimMinTime(long trimMinTime) {
        this.trimMinTime = trimMinTime;
    }

    public void setTrimMaxTime(long trimMaxTime) {
        this.trimMaxTime = trimMaxTime;
    }

    public void setNormalizedLineValue(double normalizedLineValue) {
        this.normalizedLineValue = normalizedLineValue;
    }

    public void setNormalizedMinValue(double normalizedMinValue) {
        this.normalizedMinValue = normalizedMinValue;
    }

    public void setNormalizedMaxValue(double normalizedMaxValue) {
        this.normalizedMaxValue = normalizedMaxValue;
    }

    public void setScrollX(float scrollX) {
        this.scrollX = scrollX;
    }

    public void setLeftRange(long leftRange) {
        this.leftRange = leftRange;
    }

    public void setRightRange(long rightRange) {
        this.rightRange = rightRange;
    }

    public void setChooseLeftTime(long chooseLeftTime) {
        this.chooseLeftTime = chooseLeftTime;
    }

    public void setChooseRightTime(long chooseRightTime) {
        this.chooseRightTime = chooseRightTime;
    }

    public void setVisualCropRect(SerializableRect visualCropRect) {
        this.visualCropRect = visualCropRect;
    }

    public void setButtonContent(String buttonContent) {
        this.buttonContent = buttonContent;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public void setLeftResId(int leftResId) {
        this.leftResId = leftResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
