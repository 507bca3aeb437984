package model2;

import event.bus.BaseEvent;

/**
 * Event carrying a string payload together with an int position.
 */
public class IndexedString extends BaseEvent<String> {

    public int index;

    public IndexedString(String data, int index) {
        super(data);
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
