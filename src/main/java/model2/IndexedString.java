package model2;

import event.bus.FoodyEvent;

/**
 * Event carrying a string payload together with an int position.
 */
public class IndexedString extends FoodyEvent<String> {

    public int index;

    public IndexedString(String data, int index) {
        super(data);
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    /** As a TokenExpiredEvent: the user id whose token expired. */
    public Long getUserId() {
        return (long) index;
    }
}
