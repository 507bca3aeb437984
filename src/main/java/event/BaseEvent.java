package event;

import event.bus.FoodyEvent;

/** An event that carries one payload. */
public class BaseEvent<D> extends FoodyEvent<D> {

    public BaseEvent(D data) {
        super(data);
    }
}
