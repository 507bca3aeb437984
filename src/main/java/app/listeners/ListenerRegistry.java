/*
 * Holds one process-wide list of Listener objects, created lazily by the first getInstance call;
 * callers add and remove listeners on that shared list.
 */
package app.listeners;

import java.util.ArrayList;

import app.callback.Listener;

public class ListenerRegistry {

    public static volatile ListenerRegistry instance;

    public ArrayList<Listener> listeners = new ArrayList<>();

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock, and the second
     * null check inside it keeps two racing threads from each building a registry.
     */
    public static ListenerRegistry getInstance() {
        if (instance == null) {
            synchronized (ListenerRegistry.class) {
                if (instance == null) {
                    instance = new ListenerRegistry();
                }
            }
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

}
