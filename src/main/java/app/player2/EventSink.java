/*
 * Holds a Handler and an ActionCallback, both final and set once in the constructor; implements
 * ListenerMarker but adds no methods.
 */
package app.player2;

import android.os.Handler;

import app.capture.ActionCallback;
import app.capture.ListenerMarker;

public class EventSink implements ListenerMarker {
    public final Handler handler;
    public final ActionCallback listener;

    public EventSink(Handler handler, ActionCallback listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
