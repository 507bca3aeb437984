/*
 * A React Native event named "topRefresh" that targets one view tag and is sent to JavaScript with
 * a null payload.
 */
package rn.refresh;

import com.facebook.react.uimanager.events.Event;

import com.facebook.react.uimanager.events.RCTEventEmitter;

public class TopRefreshEvent extends Event<TopRefreshEvent> {

    public TopRefreshEvent(int viewId) {
        super(viewId);
    }

    @Override
    public String getEventName() {
        return "topRefresh";
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), null);
    }

}
