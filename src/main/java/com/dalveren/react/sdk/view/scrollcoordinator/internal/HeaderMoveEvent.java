package com.dalveren.react.sdk.view.scrollcoordinator.internal;

import com.facebook.react.uimanager.events.Event;

import androidx.core.util.Pools;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import com.facebook.react.uimanager.PixelUtil;

/**
 * HeaderView position move event, dispatches the header's offsetY when the header view is moved
 * */
public class HeaderMoveEvent extends Event<HeaderMoveEvent> {
    private static final String EVENT_NAME = "onHeaderMoveRSCV";

    /**
     * Pooled instances avoid an allocation per header move; at most 8 released events are kept for
     * reuse.
     */
    private static final Pools.SynchronizedPool<HeaderMoveEvent> EVENTS_POOL = new Pools.SynchronizedPool<>(8);

    private int offsetY;

    public static HeaderMoveEvent obtain(int viewTag, int offsetY) {
        // An empty pool yields null, so a fresh event is created instead.
        HeaderMoveEvent editEvent = EVENTS_POOL.acquire();
        if (editEvent == null) {
            editEvent = new HeaderMoveEvent();
        }
        editEvent.initEvent(viewTag, offsetY);
        return editEvent;
    }

    private HeaderMoveEvent() {
    }

    private void initEvent(int viewTag, int offsetY) {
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
        // The offset is converted by toDIPFromPixel, then negated, so a header moved up by a positive
        // amount is reported as a negative offsetY.
        eventData.putInt("offsetY", (int) PixelUtil.toDIPFromPixel(offsetY) * -1);
        return eventData;
    }

    @Override
    public void onDispose() {
        // Returns this event to the pool, so fields must not be read after disposal; the next
        // obtain call overwrites them through init.
        EVENTS_POOL.release(this);
    }
}
