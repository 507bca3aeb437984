/*
 * Carries the final video encoder settings produced by VideoConfigBuilder, plus channel count,
 * sample rate and a stereo flag. Most fields are final, but encodePreset and speedLevel stay
 * mutable. The builder starts from fixed defaults (AVC, 640×360, 24 fps, "veryfast" preset). Its
 * setters override only bitrate, bounds, frame rate, key-frame interval, size and speed level.
 */
package app.encode;

public class VideoConfig {

  public final int keyFrameInterval;
  public final int bitrate;
  public final String mimeType;
  public final int maxBitrate;
  public final int minBitrate;
  public final int height;
  public final int width;
  public final int frameRate;
  public final int channelCount;
  public final int sampleRate;
  public String encodePreset;
  public int speedLevel;
  public final boolean stereoEnabled;
  public volatile int cachedHash;

  public VideoConfig(String mimeType, int channelCount, int sampleRate, int keyFrameInterval, int bitrate, int maxBitrate,
      int minBitrate, int frameRate, int height, int width, String encodePreset, int speedLevel,
      boolean stereoEnabled) {
    this.mimeType = mimeType;
    this.channelCount = channelCount;
    this.sampleRate = sampleRate;
    this.keyFrameInterval = keyFrameInterval;
    this.bitrate = bitrate;
    this.maxBitrate = maxBitrate;
    this.minBitrate = minBitrate;
    this.frameRate = frameRate;
    this.height = height;
    this.width = width;
    this.encodePreset = encodePreset;
    this.speedLevel = speedLevel;
    this.stereoEnabled = stereoEnabled;
  }

  public static final class VideoConfigBuilder {

    public String mimeType = "video/avc";
    public int channelCount = 1;
    public int sampleRate = 1024;
    /**
     * Evaluates to 48 frames.
     */
    public int keyFrameInterval = 16 * 3;
    public int bitrate = 1024 * 2000;
    /**
     * The field takes bitrate's default when the builder is created (2,048,000), so a later
     * setBitrate does not change it.
     */
    public int maxBitrate = bitrate;
    public int minBitrate = 500 * 1000;
    public int frameRate = 24;
    public int height = 360;
    public int width = 640;
    public String encodePreset = "veryfast";
    public int speedLevel = 0;
    public boolean stereo = false;


    public VideoConfig build() {
      // With stereo set, the channel count becomes 2 and the sample rate 1024. stereo has no
      // setter, so only a direct field assignment turns this on.
      if(stereo){
        channelCount=2;
        sampleRate = 1024;
      }
      return new VideoConfig(mimeType, channelCount, sampleRate, keyFrameInterval, bitrate, maxBitrate, minBitrate,
          frameRate, height, width, encodePreset, speedLevel, stereo);
    }

    public VideoConfigBuilder setBitrate(int bitrate) {
      this.bitrate = bitrate;
      return this;
    }

    public VideoConfigBuilder setFrameRate(int frameRate) {
      this.frameRate = frameRate;
      return this;
    }

    public VideoConfigBuilder setKeyFrameInterval(int keyFrameInterval) {
      this.keyFrameInterval = keyFrameInterval;
      return this;
    }

    public VideoConfigBuilder setWidth(int width) {
      this.width = width;
      return this;
    }

    public VideoConfigBuilder setMaxBitrate(int maxBitrate) {
      this.maxBitrate = maxBitrate;
      return this;
    }

    public VideoConfigBuilder setMinBitrate(int minBitrate) {
      this.minBitrate = minBitrate;
      return this;
    }

    public VideoConfigBuilder setHeight(int height) {
      this.height = height;
      return this;
    }

    public VideoConfigBuilder setSpeedLevel(int speedLevel) {
      this.speedLevel = speedLevel;
      return this;
    }
  }
}
