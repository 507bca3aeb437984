/*
 * Turns an ExoPlaybackException into a message string by reading the cause that matches its type.
 * VideoPlayerView puts the result in its error event.
 */
package app.video2;

import com.google.android.exoplayer2.ExoPlaybackException;

public abstract class PlaybackErrors {

    public static String getErrorMessage(ExoPlaybackException error) {
        // Null input gives null, and so does any type not listed below.
        if (error == null) {
            return null;
        }
        switch (error.type) {
            case ExoPlaybackException.TYPE_SOURCE:
                return error.getSourceException().getMessage();
            case ExoPlaybackException.TYPE_RENDERER:
                return error.getRendererException().getMessage();
            case ExoPlaybackException.TYPE_UNEXPECTED:
                return error.getUnexpectedException().getMessage();
            case ExoPlaybackException.TYPE_OUT_OF_MEMORY:
                return error.getOutOfMemoryError().getMessage();
            case ExoPlaybackException.TYPE_REMOTE:
                // Remote errors carry their text on the exception itself, not on a wrapped cause.
                return error.getMessage();
            default:
                return null;
        }
    }

}
