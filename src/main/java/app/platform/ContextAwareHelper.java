/*
 * Holds the current Context and a set of Platform listeners. dispatchOnContextAvailable stores the
 * context first and then notifies every registered listener. A listener added while a context is
 * present is called at once. clearAvailableContext drops the context without notifying anyone.
 */
package app.platform;

import android.content.Context;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ContextAwareHelper {
    public volatile Context context;
    /**
     * The copy-on-write set lets listeners be added or removed during a dispatch loop without a
     * ConcurrentModificationException; a listener added twice is stored once.
     */
    public final Set<Platform> listeners = new CopyOnWriteArraySet<>();

    // Notifies the listener at once if a context is already available.
    public void addOnContextAvailableListener(Platform listener) {
        if (this.context != null) {
            listener.onContextAvailable(this.context);
        }
        // Re-adding a listener that is already registered still triggers the immediate call when a
        // context is present.
        this.listeners.add(listener);
    }

    public void removeListener(Platform listener) {
        this.listeners.remove(listener);
    }

    public Context peekAvailableContext() {
        return this.context;
    }

    public void dispatchOnContextAvailable(Context context) {
        this.context = context;
        for (Platform listener : this.listeners) {
            listener.onContextAvailable(context);
        }
    }

    public void clearAvailableContext() {
        this.context = null;
    }
}
