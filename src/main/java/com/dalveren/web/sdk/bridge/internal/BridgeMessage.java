package com.dalveren.web.sdk.bridge.internal;

/**
 * A message pushed from native code to the page: the handler (event) name and its payload.
 */
public class BridgeMessage {
    public final String handlerName;
    public final Object data;

    public BridgeMessage(String handlerName, Object data) {
        this.handlerName = handlerName;
        this.data = data;
    }

    public static BridgeMessage forEvent(String eventName, Object data) {
        return new BridgeMessage(eventName, data);
    }
}
