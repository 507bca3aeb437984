// Stand-in for ExoPlayer's ExoPlaybackException, which no registry serves.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message) {
        super(message);
    }
}
