/*
 * Mirrors the three callbacks of Android's Looper.Observer: start of a message dispatch, its
 * completion, and a thrown exception.
 */
package com.dalveren.apm.looper.observer.v2;

import android.os.Message;

public interface ILooperObserverStub {

    public void dispatchingThrewException (Object token, Message msg, Exception exception);

    public Object messageDispatchStarting ();

    public void messageDispatched (Object token, Message msg);
}
