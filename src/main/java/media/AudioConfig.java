/*
 * Carries the audio encoder's settings, built through AudioConfigBuilder with defaults and copied
 * back into a builder by toBuilder. Most fields are final; enabled, endTime, ptsOffset, stopTime
 * and volume can change after construction. updateTimestamps fills unset end and stop times from a
 * known time and sets ptsOffset to the shorter of clip length and that time. Profile is stored in
 * a different encoding than the builder uses, and the constructor and toBuilder translate between
 * them.
 */
package media;

import android.content.Context;

/**
 * Holds configuration information (such as target bitrate) for the audio encoder.
 */
public class AudioConfig {

    public final Context context;
    public boolean enabled;
    public final boolean useGpu;
    public final boolean useLowDelay;
    public final String outputPath;

    public final long startTime;
    /**
     * Long.MAX_VALUE means not yet known; updateTimestamps replaces it.
     */
    public long endTime;

    public final String mimeType;
    public final int profile;
    public final int bitrate;
    public final int channelCount;
    public final int sampleRate;

    /**
     * Set by the constructor and recalculated by updateTimestamps.
     */
    public long ptsOffset;
    public final long startBias;
    /**
     * Like endTime, Long.MAX_VALUE marks it unset until updateTimestamps.
     */
    public long stopTime;
    public final int queueSize;
    /**
     * Playback volume of the source in percent (0 to 100).
     */
    public int volume = 100;

    /**
     * Arguments are stored as given except profile, which is re-encoded; volume is not a parameter
     * and keeps 100 unless assigned afterwards, as build does.
     */
    public AudioConfig(final Context context, boolean enabled, boolean useLowDelay, String outputPath, long startTime, long endTime, String mimeType, int profile, int bitrate, int channelCount, int sampleRate, long mPtsOffset, long startBias, long stopTime, int queueSize, boolean useGpu) {
        this.context = context;
        this.enabled = enabled;
        this.useLowDelay = useLowDelay;
        this.outputPath = outputPath;
        this.startTime = startTime;
        this.endTime = endTime;
        this.mimeType = mimeType;
        // a profile of 2 is stored as 12, anything else as 16; toBuilder maps it back
        this.profile = profile == 2 ? 12 : 16;
        this.bitrate = bitrate;
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.ptsOffset = mPtsOffset;
        this.startBias = startBias;
        this.stopTime = stopTime;
        this.useGpu = useGpu;
        this.queueSize = queueSize;
    }

    /**
     * Copies settings into a new builder, turning stored 12 back into 2 and 16 into 1, so a
     * builder profile of 3 comes back as 1; startBias, stopTime and useGpu are not passed, so the
     * new builder holds their defaults 0, Long.MAX_VALUE and false.
     */
    public AudioConfigBuilder toBuilder() {
        return new AudioConfigBuilder()
                .setEnabled(enabled)
                .setUseLowDelay(useLowDelay)
                .setOutputPath(outputPath)
                .setStartTime(startTime)
                .setEndTime(endTime)
                .setMimeType(mimeType)
                .setProfile(profile == 12 ? 2 : 1)
                .setBitrate(bitrate)
                .setChannelCount(channelCount)
                .setSampleRate(sampleRate)
                .setContext(context)
                .setQueueSize(queueSize)
                .setPtsOffset(ptsOffset)
                .setVolume(volume);
    }


    public void updateTimestamps(long timeUs) {

        // setup missing timestamps
        if (endTime == Long.MAX_VALUE) {
            // Filled before diff is computed, so with an unset end the offset becomes timeUs -
            // startTime whenever startTime is zero or positive.
            endTime = timeUs;
        }
        if (stopTime == Long.MAX_VALUE) {
            stopTime = timeUs;
        }

        // offset is the smaller of the clip length and the given time
        long diff = endTime - startTime;
        // Example: startTime 2,000,000 and endTime 5,000,000 give diff 3,000,000; timeUs 4,000,000
        // then yields ptsOffset 3,000,000, while timeUs 1,000,000 yields 1,000,000.
        if (diff <= timeUs) {
            ptsOffset = diff;
        } else {
            ptsOffset = timeUs;
        }
    }

    /**
     * Starts from defaults so build works with only the needed setters called; each setter stores
     * its argument unchanged and returns this for chaining.
     */
    public static final class AudioConfigBuilder {
        public boolean enabled = true;
        public boolean useLowDelay = true;
        public Context context;
        public String outputPath;

        public long startTime = 0;
        /**
         * Long.MAX_VALUE leaves the end open until AudioConfig.updateTimestamps fills it.
         */
        public long endTime = Long.MAX_VALUE;
        public long startBias = 0;
        public long stopTime = Long.MAX_VALUE;

        public String mimeType = "audio/mp4a-latm";
        public int profile = 2;
        public int bitrate = 98304;
        public int channelCount = 5;
        public int sampleRate = 44100;
        public long ptsOffset = 0;

        public boolean useGpu = false;
        public int queueSize = 100;
        public int volume = 100;

        public AudioConfig.AudioConfigBuilder setBitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public AudioConfig build() {
            // The constructor takes no volume, so it is set on the finished config before
            // returning; without this step every built config would report 100.
            AudioConfig config = new AudioConfig(context, enabled, useLowDelay, outputPath, startTime, endTime, mimeType, profile, bitrate, channelCount, sampleRate, ptsOffset, startBias, stopTime, queueSize, useGpu);
            config.volume = volume;
            return config;
        }

        public AudioConfigBuilder setVolume(int volume) {
            this.volume = volume;
            return this;
        }

        public AudioConfigBuilder setProfile(int profile) {
            this.profile = profile;
            return this;
        }

        public AudioConfigBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public AudioConfigBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public AudioConfigBuilder setUseLowDelay(boolean useLowDelay) {
            this.useLowDelay = useLowDelay;
            return this;
        }

        public AudioConfigBuilder setPtsOffset(long mPtsOffset) {
            this.ptsOffset = mPtsOffset;
            return this;
        }

        public AudioConfigBuilder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public AudioConfigBuilder setOutputPath(String outputPath) {
            this.outputPath = outputPath;
            return this;
        }

        public AudioConfigBuilder setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public AudioConfigBuilder setChannelCount(int channelCount) {
            this.channelCount = channelCount;
            return this;
        }

        public AudioConfigBuilder setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public AudioConfigBuilder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public AudioConfigBuilder setStopTime(long stopTime) {
            this.stopTime = stopTime;
            return this;
        }


        public AudioConfigBuilder setStartBias(long startBias) {
            this.startBias = startBias;
            return this;
        }

        public AudioConfigBuilder setQueueSize(int queueSize) {
            this.queueSize = queueSize;
            return this;
        }
    }
}
