/*
 * Keeps listeners and delivers each posted event to every listener that the event's targetHandler
 * accepts, skipping any listener whose class equals the event's from class. register, unregister
 * and post only forward to addListener, removeListener and dispatch. An exception from one
 * listener is logged and does not stop delivery to the others.
 */
package event.bus;

import android.util.Log;

import com.dalveren.android.log.impl.LogManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventManager {
    /**
     * The list is copy-on-write, so a listener can register or unregister while dispatch runs. The
     * loop keeps iterating the snapshot taken when it began.
     */
    public final List<FoodyEventListener> listeners = new CopyOnWriteArrayList<>();

    public void dispatch(FoodyEvent foodyEvent) {
        for (FoodyEventListener l : listeners) {
            if (l != null) {
                try {
                    // Events are not delivered back to the class that sent them
                    if (foodyEvent.targetHandler(l) && !(foodyEvent.from != null
                        && foodyEvent.from.equals(l.getClass()))) {
                        l.onFoodyEvent(foodyEvent);
                    }
                } catch (Exception e) {
                    LogManager.debug("SimpleEventManager", () -> stackTraceOf(e));
                }
            }
        }
    }

    public void addListener(FoodyEventListener foodyEventListener) {
        // Duplicates, judged by equals, are ignored, so registering the same listener twice still
        // gives one delivery per event.
        if (!listeners.contains(foodyEventListener)) {
            listeners.add(foodyEventListener);
        }
    }

    public static String stackTraceOf(Exception e) {
        return Log.getStackTraceString(e);
    }

    public void removeListener(FoodyEventListener l) {
        listeners.remove(l);
    }

    /** The names the app's screens call: register/unregister a listener, post an event. */
    public void register(FoodyEventListener l) {
        addListener(l);
    }

    public void unregister(FoodyEventListener l) {
        removeListener(l);
    }

    public void post(FoodyEvent foodyEvent) {
        dispatch(foodyEvent);
    }
}
