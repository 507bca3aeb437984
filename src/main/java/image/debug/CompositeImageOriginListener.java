/*
 * Fans each image-load callback out to a list of ValueListener instances held in an ArrayList.
 * Dispatch, add and remove all synchronize on this object, so a listener added from another thread
 * during a dispatch waits until the loop has finished.
 */
package image.debug;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Forwards image origin events to all registered listeners. Listeners can be added and removed at
 * any time.
 */
public class CompositeImageOriginListener implements ValueListener {

    public final List<ValueListener> listeners;

    public CompositeImageOriginListener(ValueListener... listeners) {
        this.listeners = new ArrayList<>(listeners.length);
        Collections.addAll(this.listeners, listeners);
    }

    @Override
    public synchronized void onImageLoaded(
            String id, int imageOrigin, boolean successful, String origin) {
        // The size is read once before the loop starts. Null entries, which the varargs
        // constructor or addListener can insert, are skipped.
        for (int i = 0, numListeners = listeners.size(); i < numListeners; i++) {
            ValueListener listener = listeners.get(i);
            if (listener != null) {
                try {
                    listener.onImageLoaded(id, imageOrigin, successful, origin);
                } catch (Exception e) {
                    // A listener that throws is only logged, and the loop continues, so the
                    // listeners after it still get the event.
                    com.facebook.common.logging.FLog.w("ForwardingImageOriginListener", "InternalListener exception in onImageLoaded", e);
                }
            }
        }
    }

    public synchronized void addListener(ValueListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(ValueListener listener) {
        listeners.remove(listener);
    }
}
