/*
 * Carries the video encoder's settings: output path, time range, GL filter lists and overlay,
 * bitrate, frame rate, interval, frame size and several flags. VideoConfigBuilder collects values
 * with defaults and build passes them positionally to the constructor; toBuilder sends each config
 * field back to the builder field that build reads for it, so a round trip keeps those values. The
 * width and height setters round up to multiples of 8 and 16. updateTimestamps fills an unset end
 * time and derives delayUs from it.
 */
package media;

import android.content.Context;
import android.os.Handler;

import app.render.gl.GlFilter;

import java.util.List;

import graphics.Color4;

/**
 * Holds configuration information (such as target bitrate) for the video encoder.
 */
public class VideoConfig {

    public final Context context;
    public final boolean hardwareAccel;
    public final boolean lowLatency;
    public final String outputPath;
    public final long startTime;
    /**
     * Long.MAX_VALUE means unknown until updateTimestamps sets it.
     */
    public long endTime;
    public final String mimeType;
    public final List<GlFilter> inputs;
    public final List<GlFilter> outputs;
    public final GlFilter overlay;
    public final int bitrate;
    public final int frameRate;
    public final int iFrameInterval;
    /**
     * Set from the builder, then overwritten whenever updateTimestamps runs.
     */
    public long delayUs;
    public int width;
    public int height;
    public final boolean useSurfaceInput;
    public final Color4 codecProfile;
    public final boolean isLive;
    public boolean dropFrames;
    public boolean autoRestart;

    /**
     * Not set by the constructor or copied by toBuilder; they stay null and 0 until assigned
     * directly.
     */
    public Handler handler;
    public int inputWidth;
    public int inputHeight;

    /**
     * Parameters are stored unchanged; height comes before width in the list, and build passes
     * them in that order.
     */
    public VideoConfig(Context context, boolean hardwareAccel, boolean lowLatency, String outputPath, long startTime, long endTime, String mimeType, List<GlFilter> inputs, List<GlFilter> outputs, GlFilter overlay, int bitrate, int frameRate, int iFrameInterval, int height, int width, boolean dropFrames, boolean autoRestart, long delayUs, boolean useSurfaceInput, Color4 codecProfile, boolean isLive) {
        this.context = context;
        this.hardwareAccel = hardwareAccel;
        this.lowLatency = lowLatency;
        this.outputPath = outputPath;
        this.startTime = startTime;
        this.endTime = endTime;
        this.mimeType = mimeType;
        this.inputs = inputs;
        this.outputs = outputs;
        this.overlay = overlay;
        this.bitrate = bitrate;
        this.frameRate = frameRate;
        this.iFrameInterval = iFrameInterval;
        this.height = height;
        this.width = width;
        this.dropFrames = dropFrames;
        this.autoRestart = autoRestart;
        this.delayUs = delayUs;
        this.useSurfaceInput = useSurfaceInput;
        this.codecProfile = codecProfile;
        this.isLive = isLive;
    }


    /**
     * Each config field goes to the builder setter whose field build passes back into that same
     * config field, so a toBuilder().build() round trip keeps the flags even where setter and
     * field names differ.
     */
    public VideoConfigBuilder toBuilder() {
        // setWidth and setHeight round again, so aligned values return unchanged, while a width
        // later assigned directly as 100 comes back as 104.
        return new VideoConfigBuilder()
                .setEnabled(hardwareAccel)
                .setHardwareAccel(lowLatency)
                .setOutputPath(outputPath)
                .setStartTime(startTime)
                .setEndTime(endTime)
                .setMimeType(mimeType)
                .setInputs(inputs)
                .setOutputs(outputs)
                .setOverlay(overlay)
                .setBitrate(bitrate)
                .setFrameRate(frameRate)
                .setIFrameInterval(iFrameInterval)
                .setHeight(height)
                .setWidth(width)
                .setDropFrames(dropFrames)
                .setReuseSurface(autoRestart)
                .setDelayUs(delayUs)
                .setLowLatency(useSurfaceInput)
                .setContext(context)
                .setCodecProfile(codecProfile)
                .setAutoRestart(isLive);
    }

    /**
     * Unlike the audio config there is no stop time here; only endTime is filled.
     */
    public void updateTimestamps(long durationUs) {
        // update missing timestamps
        if (endTime == Long.MAX_VALUE) {
            endTime = durationUs;
        }

        // delay is the smaller of the clip length and the given duration
        long diff = endTime - startTime;
        // Example: startTime 1,000,000, endTime Long.MAX_VALUE and durationUs 8,000,000 first set
        // endTime to 8,000,000, so diff is 7,000,000 and delayUs becomes 7,000,000.
        if (diff <= durationUs) {
            delayUs = diff;
        } else {
            delayUs = durationUs;
        }
    }


    /**
     * Defaults cover everything except context, outputPath, the filter lists, overlay and frame
     * size, which stay null or 0 unless set; each setter returns this for chaining.
     */
    public static final class VideoConfigBuilder {
        public Context context;
        public String outputPath;
        public boolean enabled = true;
        public boolean hardwareAccel = false;
        public boolean lowLatency = false;
        public long startTime = 0;
        public long endTime = Long.MAX_VALUE;
        public String mimeType = "video/avc";
        public List<GlFilter> inputs;
        public List<GlFilter> outputs;
        public GlFilter overlay;
        public int bitrate = 1024 * 1024;
        public int frameRate = 15;
        public int iFrameInterval = 10;
        public int height;
        public int width;
        public boolean dropFrames = true;
        public long delayUs = 0;
        public boolean reuseSurface = false;
        public Color4 codecProfile = Color4.DEFAULT;
        public boolean autoRestart = false;

        public VideoConfigBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public VideoConfigBuilder setHardwareAccel(boolean lowLatency) {
            this.hardwareAccel = lowLatency;
            return this;
        }

        public VideoConfigBuilder setDelayUs(long delayUs) {
            this.delayUs = delayUs;
            return this;
        }

        public VideoConfigBuilder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public VideoConfigBuilder setDropFrames(boolean dropFrames) {
            this.dropFrames = dropFrames;
            return this;
        }

        public VideoConfigBuilder setOutputPath(String outputPath) {
            this.outputPath = outputPath;
            return this;
        }

        public VideoConfigBuilder setLowLatency(boolean lowLatency) {
            this.lowLatency = lowLatency;
            return this;
        }

        public VideoConfigBuilder setIFrameInterval(int iFrameInterval) {
            this.iFrameInterval = iFrameInterval;
            return this;
        }

        public VideoConfigBuilder setFrameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public VideoConfigBuilder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public VideoConfigBuilder setInputs(List<GlFilter> inputs) {
            this.inputs = inputs;
            return this;
        }

        public VideoConfigBuilder setOutputs(List<GlFilter> outputs) {
            this.outputs = outputs;
            return this;
        }


        public VideoConfigBuilder setOverlay(GlFilter overlay) {
            this.overlay = overlay;
            return this;
        }


        public VideoConfigBuilder setCodecProfile(Color4 codecProfile) {
            this.codecProfile = codecProfile;
            return this;
        }

        public VideoConfigBuilder setAutoRestart(boolean live) {
            this.autoRestart = live;
            return this;
        }

        public VideoConfigBuilder setReuseSurface(boolean reuse) {
            this.reuseSurface = reuse;
            return this;
        }

        public VideoConfigBuilder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        /**
         * Rounds up with integer division: 100 becomes 8 * (107 / 8) = 104, while 96 stays 96.
         */
        public VideoConfigBuilder setWidth(int width) {
            this.width = 8 * ((width + 7) / 8); // width must be a multiple of 8
            return this;
        }

        /**
         * Same rounding to 16: 1080 becomes 16 * (1095 / 16) = 16 * 68 = 1088, and 720 stays 720.
         */
        public VideoConfigBuilder setHeight(int height) {
            this.height = 16 * ((height + 15) / 16); // height must be a multiple of 16
            return this;
        }

        public VideoConfigBuilder setBitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public VideoConfigBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public VideoConfig build() {
            // Arguments go in constructor order, so builder enabled becomes hardwareAccel,
            // hardwareAccel becomes lowLatency, reuseSurface becomes autoRestart, lowLatency
            // becomes useSurfaceInput and autoRestart becomes isLive; the other names match.
            return new VideoConfig(context, enabled, hardwareAccel, outputPath, startTime, endTime, mimeType, inputs, outputs, overlay, bitrate, frameRate, iFrameInterval, height, width, dropFrames, reuseSurface, delayUs, lowLatency, codecProfile, autoRestart);
        }
    }
}
