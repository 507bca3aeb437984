/*
 * Delivers one value to the web side by emitting it under its event name.
 */
package webbridge;

import android.text.TextUtils;

/**
 * Resolve a promise as a event to web
 */
public class WebPromise<T> {
    public final String eventName;
    public final BridgeEmitter emitter;

    public WebPromise(String eventName, BridgeEmitter emitter) {
        this.eventName = eventName;
        this.emitter = emitter;
    }

    public void resolve(T data){
        // A null or empty event name makes resolve do nothing.
        if(!TextUtils.isEmpty(eventName))
            this.emitter.emit(eventName, data);
    }
}
