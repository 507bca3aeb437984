/*
 * Holds playback statistics as public fields, with getters that derive display values from them.
 * No method here increases the counters; resetCounters is the only method that changes them.
 */
package app.player2;

import android.os.Handler;

import com.google.android.exoplayer2.Format;

import app.capture.ActionCallback;

public class StatsCollector {

    public final Handler handler;
    public ActionCallback listener;
    /**
     * -1 marks a timestamp that has not been set yet; resetCounters restores that value.
     */
    public long firstTimestamp = -1;
    public long lastTimestamp = -1;
    public long lastRenderTime = -1;
    public long lastSampleTime = -1;
    public int renderCount;
    public long sumRenderTime;
    public int droppedFrames = 0;
    public float frameRate;
    public long peakBitrate;
    public long stallTimeNs;
    public long bytesRead;
    public boolean isStalled = false;
    public long stallStart = 0, stallTotal = 0;
    public Format inputFormat, outputFormat;
    public boolean isPlaying = false;
    public boolean hasFrame = false;
    public float playbackRate, volume;

    public StatsCollector(Handler handler, ActionCallback listener) {
        this.handler = handler;
        this.listener = listener;
    }

    /**
     * Clears only the timestamps, droppedFrames and stallStart. renderCount, sumRenderTime,
     * stallTotal, stallTimeNs, peakBitrate and both formats keep their values.
     */
    public void resetCounters() {
        firstTimestamp = -1;
        droppedFrames = 0;
        lastTimestamp = -1;
        lastRenderTime = -1;
        stallStart = 0;
    }

    public float getFrameRate() {
        return frameRate;
    }

    /**
     * Clamps a negative stallTimeNs to 0 in the field itself, then converts nanoseconds to whole
     * milliseconds, truncating; for example, 2,599,999,999 ns gives 2599.
     */
    public int getStallTimeMs() {
        stallTimeNs = stallTimeNs > 0 ? stallTimeNs : 0;
        return (int) (stallTimeNs / (1000 * 1000));
    }

    public long getPeakBitrate() {
        return peakBitrate;
    }

    public float getPlaybackRate() {
        return playbackRate;
    }

    /**
     * Joins outputFormat's l, H and G with " | ", or returns an empty string when no output format
     * is set.
     */
    public String getFormatSummary() {
        String formatString = "";
        if (outputFormat != null) {
            formatString = outputFormat.l + " | " + outputFormat.H + " | " + outputFormat.G;
        }
        return formatString;
    }

    /**
     * Same shape as getFormatSummary, but uses inputFormat's l, q and r.
     */
    public String getInputFormatSummary() {
        String formatString = "";
        if (inputFormat != null) {
            formatString = inputFormat.l + " | " + inputFormat.q + " | " + inputFormat.r;
        }
        return formatString;
    }

    /**
     * Truncating integer mean; for example, 1000 over 3 renders gives 333. Returns 0 when
     * renderCount is 0.
     */
    public long getAverageDuration() {
        long avg = 0;
        if (renderCount != 0) {
            avg = sumRenderTime / renderCount;
        }
        return avg;
    }

    public float getVolume() {
        return volume;
    }

    public void clearListener() {
        this.listener = null;
    }
}
