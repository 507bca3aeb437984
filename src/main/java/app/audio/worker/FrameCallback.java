/*
 * Receives each decoded audio frame's time, size, stream id and flags.
 */
package app.audio.worker;

public interface FrameCallback {
    void onFrame(long pts, int size, int streamId, int flags);
}
