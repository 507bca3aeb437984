// Stand-in for ExoPlayer's ExoPlaybackException, which is on Google's Maven only (not reachable here).
package com.google.android.exoplayer2;

import java.io.IOException;

public final class ExoPlaybackException extends Exception {
    public static final int TYPE_SOURCE = 0;
    public static final int TYPE_RENDERER = 1;
    public static final int TYPE_UNEXPECTED = 2;
    public static final int TYPE_REMOTE = 3;
    public static final int TYPE_OUT_OF_MEMORY = 4;

    public final int type;

    /** An error from a remote component (TYPE_REMOTE), with its message. */
    public ExoPlaybackException(String message) {
        super(message);
        type = TYPE_REMOTE;
    }

    public IOException getSourceException() {
        return (IOException) causeOf(TYPE_SOURCE);
    }

    public Exception getRendererException() {
        return (Exception) causeOf(TYPE_RENDERER);
    }

    public RuntimeException getUnexpectedException() {
        return (RuntimeException) causeOf(TYPE_UNEXPECTED);
    }

    public OutOfMemoryError getOutOfMemoryError() {
        return (OutOfMemoryError) causeOf(TYPE_OUT_OF_MEMORY);
    }

    private Throwable causeOf(int expectedType) {
        if (type != expectedType) {
            throw new IllegalStateException();
        }
        return getCause();
    }
}
