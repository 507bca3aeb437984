/*
 * React Native view event named topRequestClose, delivered with no payload to the view whose tag
 * the constructor received.
 */
package app.events2;

import com.facebook.react.uimanager.events.RCTEventEmitter;

import com.facebook.react.uimanager.events.Event;

public class RequestCloseEvent extends Event<RequestCloseEvent> {

    public RequestCloseEvent(int viewId) {
        super(viewId);
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        // Passing null as the event map means handlers get no extra fields.
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), null);
    }

    @Override
    public String getEventName() {
        return "topRequestClose";
    }

}
