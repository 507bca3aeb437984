package app.login;

import event.BaseEvent;

/**
 * Event naming a navigation target; the payload passed to the superclass is always null here.
 */
public class NavigationRequest<D> extends BaseEvent<D> {
    public String target;
    public String requireLoginKey = "require_login";

    public NavigationRequest() {
        super(null);
    }

    public NavigationRequest(String target) {
        super(null);
        this.target = target;
    }

    public String getTarget() {
        return target;
    }
}
