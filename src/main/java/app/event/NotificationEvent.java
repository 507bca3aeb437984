package app.event;

import com.pellavio.deliverynow.notification.NotificationInfo;

import event.bus.DataEvent;

/**
 * Event carrying a NotificationInfo payload.
 */
public class NotificationEvent extends DataEvent<NotificationInfo> {
    public NotificationEvent(NotificationInfo info) {
        super(info);
    }
}
