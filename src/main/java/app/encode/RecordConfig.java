/*
 * Holds mutable recording settings with defaults and turns them into encoder settings through
 * buildAudioConfig and buildVideoConfig. The encoded video size comes from PresetSizeUtil by
 * resolutionLevel, not from the width and height fields, which only getWidth and getHeight return.
 * fallbackEnabled is set only as a side effect of setSpeedLevel.
 */
package app.encode;

import media2.PresetSizeUtil;

public class RecordConfig {

  public boolean audioEnabled = true;
  public boolean fallbackEnabled = false;
  public boolean mirrorEnabled = true;
  public boolean pauseEnabled = false;
  public boolean transcodeEnabled = true;
  public boolean stabilizationEnabled = true;
  public String audioMimeType = "audio/mp4a-latm";
  public int audioSampleRate = 44100;
  public int audioBitrate = 128 * 768;
  /**
   * Mono here, which overrides AudioConfigBuilder's default of 2 when buildAudioConfig runs.
   */
  public int audioChannelCount = 1;
  public String videoMimeType = "video/avc";
  public int frameRate = 20;
  public int previewFrameRate = 20;
  public int width = 1280;
  public int height = 720;
  public int resolutionLevel = 1;
  /**
   * Evaluates to 1,024,000. Assign it through setVideoBitrate, which scales its argument by 1024.
   */
  public int videoBitrate = 1024 * 1000;
  public int minBitrate = 400 * 1024;
  public int maxBitrate = 1200 * 1024;
  public int gopSeconds = 3;
  public int speedLevel = 3;
  public int bitDepth = 16;

  public void setPauseEnabled(boolean pauseEnabled) {
    this.pauseEnabled = pauseEnabled;
  }

  public void setTranscodeEnabled(boolean transcodeEnabled) {
    this.transcodeEnabled = transcodeEnabled;
  }

  /**
   * Out-of-range values clamp to 3, so -1 becomes 3 and 5 becomes 3. Only level 0 turns fallback
   * on, and levels 1 to 3 turn it off.
   */
  public void setSpeedLevel(int speedLevel) {
    if (speedLevel < 0) {
      speedLevel = 3;
    }
    if (speedLevel > 3) {
      speedLevel = 3;
    }
    this.speedLevel = speedLevel;
    if (speedLevel == 1) {
      this.fallbackEnabled = false;
    } else if (speedLevel == 0) {
      this.fallbackEnabled = true;
    } else {
      fallbackEnabled = false;
    }
  }

  public void setMirrorEnabled(boolean mirrorEnabled) {
    this.mirrorEnabled = mirrorEnabled;
  }

  public void setVideoBitrate(int videoBitrate) {
    // The argument is in units of 1024, so 1000 gives the default 1,024,000. Arguments above
    // 2,097,151 overflow int.
    this.videoBitrate = videoBitrate * 1024;
  }

  public void setFrameRate(int frameRate) {
    this.frameRate = frameRate;
  }

  public void setPreviewFrameRate(int previewFrameRate) {
    this.previewFrameRate = previewFrameRate;
  }

  public void setResolutionLevel(int resolutionLevel) {
    this.resolutionLevel = resolutionLevel;
  }

  public AudioConfig buildAudioConfig() {
    AudioConfig.AudioConfigBuilder audioBuilder = new AudioConfig.AudioConfigBuilder();
    // The builder keeps its own mime type, because audioMimeType is not passed in.
    audioBuilder.setBitrate(audioBitrate)
        .setChannelCount(audioChannelCount)
        .setSampleRate(audioSampleRate)
        .setEnabled(audioEnabled);
    return audioBuilder.build();
  }


  public VideoConfig buildVideoConfig() {
    VideoConfig.VideoConfigBuilder videoBuilder = new VideoConfig.VideoConfigBuilder();
    videoBuilder.setBitrate(videoBitrate)
        .setFrameRate(frameRate)
        .setKeyFrameInterval(gopSeconds * frameRate)
        .setMinBitrate(minBitrate)
        .setMaxBitrate(maxBitrate)
        .setSpeedLevel(speedLevel)
        .setHeight(PresetSizeUtil.getPresetHeight(resolutionLevel))
        .setWidth(PresetSizeUtil.getPresetWidth(resolutionLevel));
    return videoBuilder.build();
  }

  public boolean getStabilizationEnabled() {
    return stabilizationEnabled;
  }

  public boolean getTranscodeEnabled() {
    return transcodeEnabled;
  }

  public int getPreviewFrameRate() {
    return previewFrameRate;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }
}
