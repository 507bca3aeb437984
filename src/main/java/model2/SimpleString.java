package model2;

import event.bus.BaseEvent;

/**
 * Event carrying only a string payload.
 */
public class SimpleString extends BaseEvent<String> {

    public SimpleString(String data) {
        super(data);
    }
}
