/*
 * Callback reporting progress and completion, each tagged with a CallbackTarget.
 */
package app.capture;

import android.os.Bundle;

public interface TargetedCallback {
 public void onProgress(CallbackTarget target, int progress, Bundle data);
 public void onFinished(CallbackTarget target, Bundle data);
}
