package app.login;

import event.bus.FoodyEvent;

/**
 * Event naming a navigation target, posted on the event bus; the target travels as the event's
 * key and the payload passed to the superclass is always null here.
 */
public class NavigationRequest<D> extends FoodyEvent<D> {
    public String requireLoginKey = "require_login";

    public NavigationRequest() {
        super(null);
    }

    public NavigationRequest(String target) {
        super(null, target);
    }

    /** As a LoginRequiredEvent: the action to run once logged in. */
    public String getActionName() {
        return key;
    }
}
