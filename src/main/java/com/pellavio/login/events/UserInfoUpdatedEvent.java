/*
 * Marker event type that hands its arbitrary payload straight to FoodyEvent.
 */
package com.pellavio.login.events;

import event.bus.FoodyEvent;

public class UserInfoUpdatedEvent extends FoodyEvent {
    public UserInfoUpdatedEvent(Object data) {
        super(data);
    }
}
