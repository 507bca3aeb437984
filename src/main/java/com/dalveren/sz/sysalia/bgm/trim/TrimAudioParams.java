/*
 * Carries one track's trim settings between the trim card and its callers: source path, id, hash
 * key, play-on-ready flag, minimum trim length, duration, trim duration, selection start, progress
 * and the white segment flag and length. Instances are made through Builder, whose defaults fill
 * any unset value, and are read-only afterwards except for the trim duration. Parcel transport
 * carries only the four positions and the determined flag, while Java serialization and clone copy
 * every field.
 */
package com.dalveren.sz.sysalia.bgm.trim;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class TrimAudioParams implements Parcelable, Serializable, Cloneable {
    private String filePath;
    private String musicId;
    private String mHashKey;

    private boolean mInvokePlayFile;

    /**
     * Filled from the seconds value that showMusic or showMusicWithOffset converts to
     * milliseconds.
     */
    private long mMinTrimLengthInMilliseconds;
    private long mAudioDuration;
    private long mTrimDuration;
    private long mSelectionStart;
    private long mAudioProgress;
    /**
     * Set together with the length by the card: showMusic gives false with Long.MAX_VALUE, and
     * showMusicWithOffset gives true with the caller's maximum.
     */
    private boolean mWhiteSegmentIsDetermined;
    private long mWhiteSegmentLengthInMilliseconds;

    /**
     * Reads in exactly the order writeToParcel writes. The other fields stay null, false or zero
     * after unparceling; for example, invokePlayFile is false here although Builder defaults it to
     * true.
     */
    public TrimAudioParams(Parcel in) {
        mAudioDuration = in.readLong();
        mTrimDuration = in.readLong();
        mSelectionStart = in.readLong();
        mAudioProgress = in.readLong();
        mWhiteSegmentIsDetermined = in.readByte() != 0;
    }

    /**
     * Writes four longs, then the flag as one byte (1 for true, 0 for false); any change must be
     * mirrored in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mAudioDuration);
        dest.writeLong(mTrimDuration);
        dest.writeLong(mSelectionStart);
        dest.writeLong(mAudioProgress);
        dest.writeByte((byte) (mWhiteSegmentIsDetermined ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<TrimAudioParams> CREATOR = new Creator<TrimAudioParams>() {
        @Override
        public TrimAudioParams createFromParcel(Parcel in) {
            return new TrimAudioParams(in);
        }

        @Override
        public TrimAudioParams[] newArray(int size) {
            return new TrimAudioParams[size];
        }
    };

    public String getFilePath() {
        return filePath;
    }

    public String getMusicId() {
        return musicId;
    }

    public String getHashKey() {
        return mHashKey;
    }

    public boolean invokePlayFile() {
        return mInvokePlayFile;
    }

    public long getMinTrimLengthInMilliseconds() {
        return mMinTrimLengthInMilliseconds;
    }

    public long getAudioDuration() {
        return mAudioDuration;
    }

    public long getTrimDuration() {
        return mTrimDuration;
    }

    /**
     * The only mutator; every other field is fixed once constructed.
     */
    public void setmTrimDuration(long mTrimDuration) {
        this.mTrimDuration = mTrimDuration;
    }

    public long getSelectionStart() {
        return mSelectionStart;
    }

    public long getAudioProgress() {
        return mAudioProgress;
    }

    /**
     * Returns the same flag as isWhiteSegmentDetermined, under a second name.
     */
    public boolean isIsTrimDurationDeterministic() {
        return mWhiteSegmentIsDetermined;
    }

    public boolean isWhiteSegmentDetermined() {
        return mWhiteSegmentIsDetermined;
    }

    public long getWhiteSegmentLengthInMilliseconds() {
        return mWhiteSegmentLengthInMilliseconds;
    }

    /**
     * Parameters come in a different order from the fields, and Builder.build relies on that
     * order; maxDurationInMilliseconds is stored as the white segment length.
     */
    public TrimAudioParams(long audioDuration, long trimDuration, long mSelectionStart, long mAudioProgress, boolean mIsTrimDurationDeterministic, String path, String musicId, boolean needToTriggerAudioPlayIfFileIsReady, long minTrimLengthInMilliseconds, long maxDurationInMilliseconds, String hashKey) {
        filePath = path;
        this.musicId = musicId;

        mInvokePlayFile = needToTriggerAudioPlayIfFileIsReady;

        mMinTrimLengthInMilliseconds = minTrimLengthInMilliseconds;

        mAudioDuration = audioDuration;
        mTrimDuration = trimDuration;
        this.mSelectionStart = mSelectionStart;
        this.mAudioProgress = mAudioProgress;
        this.mWhiteSegmentIsDetermined = mIsTrimDurationDeterministic;
        mHashKey = hashKey;
        mWhiteSegmentLengthInMilliseconds = maxDurationInMilliseconds;
    }

    /**
     * Object.clone copies fields one by one; all are primitives or Strings, so the copy shares no
     * mutable state.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Some labels differ from the fields they print: needToTriggerAudioPlayIfFileIsReady shows
     * mInvokePlayFile, mIsTrimDurationDeterministic shows the white segment flag, and
     * finiteTrimDurationAfterShootingVideo shows the white segment length.
     */
    @Override
    public String toString() {
        return "TrimAudioParams{" +
                "filePath='" + filePath + '\'' +
                ", musicId='" + musicId + '\'' +
                ", mHashKey='" + mHashKey + '\'' +
                ", needToTriggerAudioPlayIfFileIsReady=" + mInvokePlayFile +
                ", minTrimLengthInMilliseconds=" + mMinTrimLengthInMilliseconds +
                ", mAudioDuration=" + mAudioDuration +
                ", mTrimDuration=" + mTrimDuration +
                ", mSelectionStart=" + mSelectionStart +
                ", mAudioProgress=" + mAudioProgress +
                ", mIsTrimDurationDeterministic=" + mWhiteSegmentIsDetermined +
                ", finiteTrimDurationAfterShootingVideo=" + mWhiteSegmentLengthInMilliseconds +
                '}';
    }

    /**
     * Each setter returns the builder for chaining; unset values keep the defaults below.
     */
    public static class Builder {
        private String musicPath = null;
        private String musicId = null;
        private String hashKey = null;

        /**
         * Play-on-ready stays on unless setInvokePlayFile turns it off.
         */
        private boolean invokePlayFile = true;
        private long minTrimLength = 0;

        private long audioDuration = 0;
        /**
         * Stays Long.MIN_VALUE unless setTrimDuration is called; the card's bindMusicInfo never
         * calls it, while getTrimResult does.
         */
        private long trimDuration = Long.MIN_VALUE;
        private long selectionStart = 0;
        private long audioProgress = 0;
        private boolean whiteSegmentDetermined = false;
        private long whiteSegmentLength = 0;

        /**
         * Maps the builder fields onto the constructor's positional order, e.g. whiteSegmentLength
         * fills the maxDurationInMilliseconds slot.
         */
        public TrimAudioParams build() {
            return new TrimAudioParams(audioDuration, trimDuration, selectionStart, audioProgress,
                    whiteSegmentDetermined, musicPath, musicId, invokePlayFile, minTrimLength,
                    whiteSegmentLength, hashKey);
        }

        public Builder setAudioDuration(long audioDuration) {
            this.audioDuration = audioDuration;
            return this;
        }

        public Builder setAudioProgress(long audioProgress) {
            this.audioProgress = audioProgress;
            return this;
        }

        public Builder setMusicPath(String musicPath) {
            this.musicPath = musicPath;
            return this;
        }

        public Builder setHashKey(String hashKey) {
            this.hashKey = hashKey;
            return this;
        }

        public Builder setInvokePlayFile(boolean invokePlayFile) {
            this.invokePlayFile = invokePlayFile;
            return this;
        }

        public Builder setMinTrimLength(long minTrimLength) {
            this.minTrimLength = minTrimLength;
            return this;
        }

        public Builder setTrimDuration(long trimDuration) {
            this.trimDuration = trimDuration;
            return this;
        }

        public Builder setMusicId(String musicId) {
            this.musicId = musicId;
            return this;
        }

        public Builder setSelectionStart(long selectionStart) {
            this.selectionStart = selectionStart;
            return this;
        }

        public Builder setWhiteSegmentDetermined(boolean whiteSegmentDetermined) {
            this.whiteSegmentDetermined = whiteSegmentDetermined;
            return this;
        }

        public Builder setWhiteSegmentLength(long whiteSegmentLength) {
            this.whiteSegmentLength = whiteSegmentLength;
            return this;
        }
    }
}
