/*
 * Plain holder of capture options: public fields with defaults, which callers may change directly
 * or through the partial set of getters and setters. No method checks ranges or ties one field to
 * another, so a negative timeout or zero burst count is stored as given.
 * MutableCaptureSettings.fromConfig reads this class only through its getters.
 */
package app.capture;

public class CaptureSettings {
 public boolean autoFocus = true;
 /**
  * With no initializer, flashEnabled and fullscreen start as false.
  */
 public boolean flashEnabled;
 public boolean stabilization = true;
 public boolean muted = false;
 public boolean mirrored = false;
 /**
  * Has no getter, so MutableCaptureSettings.fromConfig cannot copy it.
  */
 public int delayMillis = 0;
 public boolean hdrEnabled = true;
 public int previewWidth = 800;
 public boolean fullscreen;
 public int timeoutMillis = 500;
 public float zoomSensitivity = 5f;
 public float panSensitivity = 5f;
 public float initialZoom = 1f;
 public int burstCount = 3;
 public int retryCount = 3;
 public boolean showGrid = true;

 public float getZoomSensitivity() { return zoomSensitivity; }
 public int getBurstCount() { return burstCount; }
 public int getRetryCount() { return retryCount; }
 public float getPanSensitivity() { return panSensitivity; }
 public float getInitialZoom() { return initialZoom; }
 public int getTimeoutMillis() { return timeoutMillis; }
 public int getPreviewWidth() { return previewWidth; }
 public boolean isAutoFocus() { return autoFocus; }
 public boolean isFlashEnabled() { return flashEnabled; }
 public boolean isMuted() { return muted; }
 public boolean isFullscreen() { return fullscreen; }
 public boolean isHdrEnabled() { return hdrEnabled; }
 public boolean isShowGrid() { return showGrid; }

 public void setAutoFocus(boolean v) { this.autoFocus = v; }
 public void setPanSensitivity(float v) { this.panSensitivity = v; }
 public void setInitialZoom(float v) { this.initialZoom = v; }
 public void setTimeoutMillis(int v) { this.timeoutMillis = v; }
 public void setFullscreen(boolean v) { this.fullscreen = v; }
 public void setShowGrid(boolean v) { this.showGrid = v; }
}
