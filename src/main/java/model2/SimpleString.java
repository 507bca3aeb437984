/*
 * Event carrying one String payload, with no fields beyond FoodyEvent's.
 */
package model2;

import event.bus.FoodyEvent;

public class SimpleString extends FoodyEvent<String> {

    public SimpleString(String data) {
        super(data);
    }
}
