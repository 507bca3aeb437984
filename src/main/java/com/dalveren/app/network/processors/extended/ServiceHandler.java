/*
 * Handler contract keyed by service id and command type that receives a method name and a typed
 * message.
 */
package com.dalveren.app.network.processors.extended;

import com.squareup.wire.Message;

public interface ServiceHandler<T extends Message> {
    int getServiceId();
    int getCommandType();
    void handle(String method, T message);
}
