/*
 * Base for classes that hand numbered events, with an optional Bundle, to an ActionCallback from
 * tasks posted to a given Handler.
 */
package app.player2;

import android.os.Bundle;
import android.os.Handler;

import app.capture.ActionCallback;

/**
 * 封装了事件分发, 通过handler来分发
 **/
public abstract class BaseEventDispatcher {
    public final Handler handler;
    public ActionCallback listener;

    public BaseEventDispatcher(Handler handler, ActionCallback listener) {
        this.handler = handler;
        this.listener = listener;
    }


    /**
     * With a null handler the event is dropped. The listener is read when the posted task runs, so
     * a clearListener call before then drops the event too.
     */
    public void dispatchEvent(final int event, final Bundle data) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (BaseEventDispatcher.getListener(BaseEventDispatcher.this) != null) {
                        BaseEventDispatcher.getListener(BaseEventDispatcher.this).onEvent(event, data);
                    }
                }
            });
        }
    }

    /**
     * Static accessor that the posted Runnable uses to read the listener at run time.
     */
    public static ActionCallback getListener(BaseEventDispatcher dispatcher) {
        return dispatcher.listener;
    }

    public void clearListener() {
        this.listener = null;
    }
}
