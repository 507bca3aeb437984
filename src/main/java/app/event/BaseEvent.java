package app.event;

import event.bus.DataEvent;

/**
 * Event that carries no payload.
 */
public class BaseEvent extends DataEvent {
    protected BaseEvent() {
        super(null);
    }
}
