/*
 * A React event named onVideoPlaying that carries one playback position for the view with the
 * given tag.
 */
package app.video2;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import com.facebook.react.uimanager.events.Event;

public class VideoPlayingEvent extends Event<VideoPlayingEvent> {

    public final int position;

    public VideoPlayingEvent(int viewTag, int position) {
        super(viewTag);
        this.position = position;
    }

    @Override
    public String getEventName() {
        return "onVideoPlaying";
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        // Hands the view tag, the event name and the serialized map to the emitter.
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }

    public final WritableMap serializeEventData() {
        WritableMap writableMap = Arguments.createMap();
        // Milliseconds become seconds: a position of 2500 is sent as 2.5.
        writableMap.putDouble("currentPosition", position / 1000.0);
        return writableMap;
    }

}
