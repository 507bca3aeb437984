/*
 * A React event named onVideoStateChanged that carries a full snapshot of a view's playback: the
 * state name, playing and mute flags, timing, video size and orientation, and error details.
 * VideoPlayerView builds it in sendVideoState. dispatch turns the fields into a map when the event
 * reaches the emitter.
 */
package app.video2;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import com.facebook.react.uimanager.events.Event;

public class VideoStateEvent extends Event<VideoStateEvent> {

    /**
     * Duration and position are held in milliseconds and turned into seconds only when serialized.
     */
    public final int duration;
    public final String state;
    public final boolean isPlaying;
    public final int currentPosition;
    public final boolean isMuted;
    /**
     * VideoPlayerView sends zero width and height, ratio 1 and rotation 0 when no video format was
     * known at build time.
     */
    public final int sourceWidth;
    public final int sourceHeight;
    public final float pixelWidthHeightRatio;
    public final int rotation;
    /**
     * Ordinary state events use -1 with an empty message. Errors use the exception's type and its
     * message, which may be null.
     */
    public final int errorCode;
    public final String errorMessage;

    public VideoStateEvent(
            int viewTag,
            String state,
            boolean isPlaying,
            int duration,
            int currentPosition,
            boolean isMuted,
            int sourceWidth,
            int sourceHeight,
            float pixelWidthHeightRatio,
            int rotation,
            int errorCode,
            String errorMessage) {
        super(viewTag);
        this.duration = duration;
        this.state = state;
        this.isPlaying = isPlaying;
        this.currentPosition = currentPosition;
        this.isMuted = isMuted;
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        this.pixelWidthHeightRatio = pixelWidthHeightRatio;
        this.rotation = rotation;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String getEventName() {
        return "onVideoStateChanged";
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }

    public final WritableMap serializeEventData() {
        WritableMap writableMap = Arguments.createMap();
        writableMap.putString("state", state);
        writableMap.putBoolean("isPlaying", isPlaying);
        // Times go out as seconds: a duration of 90500 ms becomes 90.5.
        writableMap.putDouble("duration", duration / 1000.0);
        writableMap.putDouble("currentPosition", currentPosition / 1000.0);
        writableMap.putBoolean("isMuted", isMuted);
        writableMap.putInt("sourceWidth", sourceWidth);
        writableMap.putInt("sourceHeight", sourceHeight);
        // The float ratio is widened to double, because the map stores decimal numbers as doubles.
        writableMap.putDouble("pixelWidthHeightRatio", pixelWidthHeightRatio);
        writableMap.putInt("rotation", rotation);
        writableMap.putInt("errorCode", errorCode);
        writableMap.putString("errorMessage", errorMessage);
        return writableMap;
    }

}
