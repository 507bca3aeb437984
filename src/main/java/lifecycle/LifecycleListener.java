/*
 * Receiver of the lifecycle events that LifecycleHost forwards or replays from its queue.
 */
package lifecycle;

import android.os.Bundle;

public interface LifecycleListener {
    void onDestroy();

    void onResume();

    void onPause();

    void onSaveInstanceState(Bundle bundle);
}
