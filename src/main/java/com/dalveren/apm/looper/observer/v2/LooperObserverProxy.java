/*
 * Implements Looper.Observer so that each message handled on a thread with a LooperRecorder,
 * looked up in LooperMonitor.recorders by thread id, gets measured: the recorder is reset when
 * dispatch starts and records the message once it has been dispatched. Every callback is also
 * forwarded to the previously installed observer, so wrapping it changes nothing for that
 * observer.
 */
package com.dalveren.apm.looper.observer.v2;

import android.os.Looper;
import android.os.Message;

import com.dalveren.apm.looper.LooperMonitor;
import com.dalveren.apm.looper.recorders.LooperRecorder;

public class LooperObserverProxy implements Looper.Observer {

    /**
     * Token returned when no observer is wrapped, so the start callback has a non-null object to
     * hand back.
     */
    private static final Object notNull = new Object();
    private Looper.Observer origin = null;

    /**
     * Wraps an already installed observer, if any, so its callbacks keep being delivered.
     * @param previous the previous Looper.Observer, or null
     */
    public LooperObserverProxy(Object previous) {
        if(previous != null) {
            // An argument that is not a Looper.Observer fails here with ClassCastException.
            origin = (Looper.Observer)previous;
        }
    }

    @Override
    public void dispatchingThrewException(Object token, Message msg, Exception exception) {
        if(origin != null) {
            origin.dispatchingThrewException(token, msg, exception);
        }
    }

    @Override
    public Object messageDispatchStarting() {
        // Threads without a registered recorder get null here and only pass through to the wrapped
        // observer.
        LooperRecorder looperRecorder = LooperMonitor.recorders.get(Thread.currentThread().getId());
        if(looperRecorder != null) {
            looperRecorder.reset();
        }
        if(origin != null) {
            return origin.messageDispatchStarting();
        }
        return notNull;
    }

    @Override
    public void messageDispatched(Object token, Message msg) {
        LooperRecorder looperRecorder = LooperMonitor.recorders.get(Thread.currentThread().getId());
        if(looperRecorder != null) {
            looperRecorder.recordMessage(msg);
        }
        if(origin != null) {
            origin.messageDispatched(token, msg);
        }
    }
}
