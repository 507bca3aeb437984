package webbridge;

import com.dalveren.web.sdk.bridge.internal.BridgeMessage;

/**
 * Sends events from the native modules to the page.
 */
public interface BridgeEmitter {

    void emit(String eventName, Object data);

    void emit(BridgeMessage message);
}
