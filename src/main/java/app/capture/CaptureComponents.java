/*
 * Exposes the capture session, preview controller, effect renderer and progress reporter as one
 * set of components.
 */
package app.capture;

import app.preview.ProgressReporter;
import app.preview.PreviewController;

import app.session.CaptureSession;

import app.effects.EffectRenderer;

public interface CaptureComponents {
 public CaptureSession getSession();
 public PreviewController getPreview();
 public EffectRenderer getEffects();
 public ProgressReporter getProgress();
}
