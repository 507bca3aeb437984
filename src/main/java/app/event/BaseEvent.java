/*
 * Base for events with no payload: its protected constructor passes null to FoodyEvent.
 */
package app.event;

import event.bus.FoodyEvent;

public class BaseEvent extends FoodyEvent {
    protected BaseEvent() {
        super(null);
    }
}
