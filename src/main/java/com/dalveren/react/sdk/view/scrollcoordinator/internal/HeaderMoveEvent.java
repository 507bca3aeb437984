package com.dalveren.react.sdk.view.scrollcoordinator.internal;

import aa.c_2;

import androidx.core.util.g_2;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import w9.m_2;

/**
 * HeaderView position move event, dispatches the header's offsetY when the header view is moved
 * */
public class HeaderMoveEvent extends c_2<HeaderMoveEvent> {
    private static final String EVENT_NAME = "onHeaderMoveRSCV";

    /**
     * Pooled instances avoid an allocation per header move; at most 8 released events are kept for
     * reuse.
     */
    private static final g_2<HeaderMoveEvent> EVENTS_POOL = new g_2<>(8);

    private int offsetY;

    public static HeaderMoveEvent obtain(int viewTag, int offsetY) {
        // An empty pool yields null, so a fresh event is created instead.
        HeaderMoveEvent editEvent = EVENTS_POOL.b();
        if (editEvent == null) {
            editEvent = new HeaderMoveEvent();
        }
        editEvent.init(viewTag, offsetY);
        return editEvent;
    }

    private HeaderMoveEvent() {
    }

    private void init(int viewTag, int offsetY) {
        super.init(viewTag);
        this.offsetY = offsetY;
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }

    private WritableMap serializeEventData() {
        WritableMap eventData = Arguments.createMap();
        // The offset is converted by m_2.a, then negated, so a header moved up by a positive
        // amount is reported as a negative offsetY.
        eventData.putInt("offsetY", (int) m_2.a(offsetY) * -1);
        return eventData;
    }

    @Override
    public void onDispose() {
        // Returns this event to the pool, so fields must not be read after disposal; the next
        // obtain call overwrites them through init.
        EVENTS_POOL.a(this);
    }
}
