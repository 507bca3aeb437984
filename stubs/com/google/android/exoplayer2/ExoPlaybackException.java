// Stand-in for ExoPlayer's ExoPlaybackException, which is on Google's Maven only (not reachable here).
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message) {
        super(message);
    }
}
