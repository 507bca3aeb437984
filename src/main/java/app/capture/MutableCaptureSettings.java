/*
 * Second mutable settings holder that is filled from a CaptureSettings through fromConfig, mostly
 * by getter-to-setter copies. Two flags are stored under the field names flashEnabledCopy and
 * fullscreenCopy, and their accessors read and write those fields. Defaults differ from
 * CaptureSettings in places: delayMillis starts at 500 and hdrEnabled and stabilization start at
 * false.
 */
package app.capture;

public class MutableCaptureSettings {
 public boolean autoFocus = true;
 /**
  * Written by setFlashEnabled; no getter reads it back.
  */
 public boolean flashEnabledCopy;
 public boolean stabilization;
 public boolean muted;
 public int delayMillis = 500;
 public boolean hdrEnabled;
 /**
  * No setter exists, so it keeps 2000 unless the public field is assigned directly.
  */
 public int maxDurationMillis = 2000;
 public int previewWidth = 800;
 /**
  * Backs both isFullscreen and setFullscreen.
  */
 public boolean fullscreenCopy;
 public int timeoutMillis = 500;
 public float zoomSensitivity = 5f;
 public float panSensitivity = 5f;
 public float initialZoom = 1f;
 public int burstCount = 3;
 public int retryCount = 3;

 public boolean isHdrEnabled() { return hdrEnabled; }
 public int getBurstCount() { return burstCount; }
 public int getRetryCount() { return retryCount; }
 public int getTimeoutMillis() { return timeoutMillis; }
 public boolean isMuted() { return muted; }
 public boolean isFullscreen() { return fullscreenCopy; }

 public void setHdrEnabled(boolean v) { this.hdrEnabled = v; }
 public void setFlashEnabled(boolean v) { this.flashEnabledCopy = v; }
 public void setAutoFocus(boolean v) { this.autoFocus = v; }
 public void setZoomSensitivity(float v) { this.zoomSensitivity = v; }
 public void setBurstCount(int v) { this.burstCount = v; }
 public void setRetryCount(int v) { this.retryCount = v; }
 public void setStabilization(boolean v) { this.stabilization = v; }
 public void setPanSensitivity(float v) { this.panSensitivity = v; }
 public void setInitialZoom(float v) { this.initialZoom = v; }
 public void setTimeoutMillis(int v) { this.timeoutMillis = v; }
 public void setPreviewWidth(int width) { this.previewWidth = width; }
 public void setMuted(boolean v) { this.muted = v; }
 public void setFullscreen(boolean v) { this.fullscreenCopy = v; }

 /**
  * Builds a new instance and copies values across through setters; a null config returns a fresh
  * instance that has only this class's own defaults. delayMillis and maxDurationMillis are never
  * copied, so they stay 500 and 2000 even when the config holds a delayMillis of 0.
  */
 public static MutableCaptureSettings fromConfig(CaptureSettings config) {
  MutableCaptureSettings result = new MutableCaptureSettings();
  if (config != null) {
   result.setZoomSensitivity(config.getZoomSensitivity());
   result.setPanSensitivity(config.getPanSensitivity());
   result.setInitialZoom(config.getInitialZoom());
   result.setPreviewWidth(config.getPreviewWidth());
   result.setBurstCount(config.getBurstCount());
   result.setRetryCount(config.getRetryCount());
   result.setAutoFocus(config.isAutoFocus());
   result.setFlashEnabled(config.isFlashEnabled());
   result.setStabilization(config.isMuted());
   result.setMuted(config.isShowGrid());
   result.setHdrEnabled(config.isHdrEnabled());
   result.setFullscreen(config.isFullscreen());
   result.setTimeoutMillis(config.getTimeoutMillis());
  }
  return result;
 }
}
