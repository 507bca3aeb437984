/*
 * Event type that passes its payload to FoodyEvent; UserServiceImpl posts it with the new token
 * string.
 */
package com.pellavio.login.events;

import event.bus.FoodyEvent;

public class UserTokenUpdatedEvent extends FoodyEvent {
    public UserTokenUpdatedEvent(Object data) {
        super(data);
    }
}
