/*
 * Describes audio encoding settings. The mime type, bitrate and sample rate are final, while
 * channelCount and enabled can change after construction. AudioConfigBuilder supplies the defaults
 * (AAC "audio/mp4a-latm", 44100 Hz, 2 channels, disabled), and build copies its current values.
 */
package app.encode;

public class AudioConfig {

  public final String mimeType;
  public int channelCount;
  public final int bitrate;
  public final int sampleRate;
  public boolean enabled;

  public AudioConfig(String mimeType, int bitrate, int sampleRate, int channelCount, boolean enabled) {
    this.mimeType = mimeType;
    this.bitrate = bitrate;
    this.sampleRate = sampleRate;
    this.channelCount = channelCount;
    this.enabled = enabled;
  }

  public static final class AudioConfigBuilder {

    public String mimeType = "audio/mp4a-latm";
    public int sampleRate = 44100;
    /**
     * Evaluates to 98304.
     */
    public int bitrate = 128 * 768;
    public int channelCount = 2;
    /**
     * Audio stays off unless setEnabled(true) is called; the mime type has no setter and can
     * change only through this public field.
     */
    public boolean enabled = false;

    public AudioConfigBuilder setBitrate(int bitrate) {
      this.bitrate = bitrate;
      return this;
    }

    public AudioConfig build() {
      return new AudioConfig(mimeType, bitrate, sampleRate, channelCount, enabled);
    }

    public AudioConfigBuilder setChannelCount(int channelCount) {
      this.channelCount = channelCount;
      return this;
    }

    public AudioConfigBuilder setSampleRate(int sampleRate) {
      this.sampleRate = sampleRate;
      return this;
    }

    public AudioConfigBuilder setEnabled(boolean enabled) {
      this.enabled = enabled;
      return this;
    }
  }
}
