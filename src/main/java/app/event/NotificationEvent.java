/*
 * Event whose FoodyEvent payload is a NotificationInfo, passed straight to the superclass
 * constructor.
 */
package app.event;

import com.pellavio.deliverynow.notification.NotificationInfo;

import event.bus.FoodyEvent;

public class NotificationEvent extends FoodyEvent<NotificationInfo> {
    public NotificationEvent(NotificationInfo info) {
        super(info);
    }
}
