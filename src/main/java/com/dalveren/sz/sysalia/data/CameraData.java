/*
 * Record of one recorded camera segment. It holds the output file path, the allowed minimum and
 * maximum duration, the recorded duration, the audio duration, completion and timer flags, capture
 * mode, a start time stamp and beauty or magic settings. An instance starts with only the path and
 * bounds and is filled through setters. CameraDataManager keeps these in order and sums their
 * durations.
 */
package com.dalveren.sz.sysalia.data;

public class CameraData {

    // 如果是磨皮美型，参数是范围0-100 type:"blur/fair"(磨皮/美白)
    private String magicId;
    /**
     * The 0-100 range from the comment above is not enforced by setBeautyPct; any int is stored.
     */
    private int beautyPct;
    private String beautyType;

    private long duration;
    private boolean isRecordCompleted;
    /**
     * The minimum and maximum are stored as given; nothing here checks them against each other or
     * against duration.
     */
    private long minDuration;
    private long maxDuration;
    private boolean timerUsed;
    private String captureMode;
    private String filePath;

    /**
     * Read and written through getAudioDuration and setAudioDuration, which use a different name
     * from this field.
     */
    private long audioMicroDuration;

    private long startRecordTimeStamp;

    /**
     * Fields other than path and bounds keep their defaults until set: 0 for numbers, false for
     * flags and null for strings.
     */
    public CameraData(String filePath, long minDuration, long maxDuration) {
        this.filePath = filePath;
        this.minDuration = minDuration;
        this.maxDuration = maxDuration;
    }

    public long getAudioDuration() {
        return audioMicroDuration;
    }

    public int getBeautyPct() {
        return beautyPct;
    }

    public String getBeautyType() {
        return beautyType;
    }

    public String getCaptureMode() {
        return captureMode;
    }

    public long getDuration() {
        return duration;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMagicId() {
        return magicId;
    }

    public long getMaxDuration() {
        return maxDuration;
    }

    public long getMinDuration() {
        return minDuration;
    }

    public long getStartRecordTimeStamp() {
        return startRecordTimeStamp;
    }

    public boolean isRecordCompleted() {
        return isRecordCompleted;
    }

    public boolean isTimerUsed() {
        return timerUsed;
    }

    public void setAudioDuration(long audioMicroDuration) {
        this.audioMicroDuration = audioMicroDuration;
    }

    public void setBeautyPct(int beautyPct) {
        this.beautyPct = beautyPct;
    }

    public void setBeautyType(String beautyType) {
        this.beautyType = beautyType;
    }

    public void setCaptureMode(String captureMode) {
        this.captureMode = captureMode;
    }

    public void setDuration(long duration) {
        // A negative duration is stored as 0, so -20 becomes 0 while 1500 stays 1500. This keeps
        // the manager's totals from being reduced by a bad value.
        this.duration = Math.max(0, duration);
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMagicId(String magicId) {
        this.magicId = magicId;
    }

    public void setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setMinDuration(long minDuration) {
        this.minDuration = minDuration;
    }

    public void setRecordCompleted(boolean recordCompleted) {
        isRecordCompleted = recordCompleted;
    }

    public void setStartRecordTimeStamp(long startRecordTimeStamp) {
        this.startRecordTimeStamp = startRecordTimeStamp;
    }

    public void setTimerUsed(boolean timerUsed) {
        this.timerUsed = timerUsed;
    }
}
