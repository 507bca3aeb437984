/*
 * Callback for a finished action's result bundle and for numbered intermediate events.
 */
package app.capture;

import android.os.Bundle;

public interface ActionCallback {
 public void onComplete(Bundle result);
 public void onEvent(int event, Bundle data);
}
