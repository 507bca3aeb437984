/*
 * Marker event type that hands its arbitrary payload straight to FoodyEvent.
 */
package com.pellavio.login.events;

import event.bus.FoodyEvent;

public class RefreshAccountBalanceEvent extends FoodyEvent {
    public RefreshAccountBalanceEvent(Object data) {
        super(data);
    }
}
