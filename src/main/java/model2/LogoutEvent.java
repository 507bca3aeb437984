package model2;

import event.bus.FoodyEvent;

/**
 * Event posted when the server reports that the account no longer exists and the app must log out;
 * it carries no payload.
 */
public class LogoutEvent extends FoodyEvent<Object> {

    public LogoutEvent() {
        super(null);
    }
}
