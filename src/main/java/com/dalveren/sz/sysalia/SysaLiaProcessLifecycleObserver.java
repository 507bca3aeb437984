/*
 * Relays process foreground and background changes to registered listeners.
 * registerLifecycleObserver must run before addListener: it creates the listener list and
 * subscribes this object to ProcessLifecycleOwner. Until then, additions are dropped and the
 * callbacks do nothing. ON_RESUME maps to onForeground. Each dispatch loops over a copy of the
 * list, so a listener may add or remove listeners inside its callback without a
 * ConcurrentModificationException.
 */
package com.dalveren.sz.sysalia;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public class SysaLiaProcessLifecycleObserver implements LifecycleObserver {

    /**
     * Null until registerLifecycleObserver runs; each later call replaces it with an empty list
     * and drops the current listeners.
     */
    public List<LifecycleListener> listeners;

    public static SysaLiaProcessLifecycleObserver instance;

    public static SysaLiaProcessLifecycleObserver getInstance() {
        if (instance == null) {
            synchronized(SysaLiaProcessLifecycleObserver.class) {
                if (instance == null) {
                    instance = new SysaLiaProcessLifecycleObserver();
                }
            }
        }
        return instance;
    }

    public interface LifecycleListener {
        void onForeground();
        void onBackground();
    }

    /**
     * ON_PAUSE of the process lifecycle is treated as going to background, so listeners hear
     * onBackground on each process pause.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private void onBackground() {
        if (listeners != null && listeners.size() != 0) {
            for (SysaLiaProcessLifecycleObserver.LifecycleListener listener : new ArrayList<>(listeners)) {
                listener.onBackground();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private void onForeground() {
        if (listeners != null && listeners.size() != 0) {
            for (SysaLiaProcessLifecycleObserver.LifecycleListener listener : new ArrayList<>(listeners)) {
                listener.onForeground();
            }
        }
    }

    public void registerLifecycleObserver() {
        listeners = new ArrayList<>();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * A listener already present by equals is not added twice, so it is notified once per event.
     */
    public void addListener(LifecycleListener listener) {
        if (listeners != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removing a listener that is not registered does nothing.
     */
    public void removeListener(LifecycleListener listener) {
        if (listeners != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }
}
