/*
 * Estimates throughput from bytes added during a time window, 2 s by default. When a window has
 * run past its length, it computes bits per second, stores the value, tells the listener, and
 * starts a new window. start() must be called first, because it sets the listener and the start of
 * the window.
 */
package app.player2;

import androidx.core.util.Preconditions;

public class BandwidthWatcher {
    public final long windowMs;
    public long windowStartMs;
    public long bytesInWindow;
    public int bitrate;

    public BandwidthWatcher() {
        this(2000L);
    }

    public BandwidthWatcher(long windowMs) {
        this.windowMs = windowMs;
    }

    /** Adds bytes to the current window. */
    public void addBytes(int bytes) {
        bytesInWindow += bytes;
        long nowMs = System.currentTimeMillis();
        // The check only runs when bytes arrive. Without start(), windowStartMs is 0, so the first
        // call ends a window at once.
        if (nowMs - windowStartMs > windowMs) {
            updateBitrate(nowMs);
            resetWindow(nowMs);
        }
    }

    /** Updates notifies the listener with the update bit rate. */
    public final void updateBitrate(long nowMs) {
        // The formula is bytes × 8000 / elapsed ms. For example, 500,000 bytes over 2000 ms gives
        // 2,000,000 bit/s.
        bitrate = (int) (bytesInWindow * 8000.0f / (nowMs - windowStartMs));
        if (listener != null) {
            listener.onBitrateUpdated(bitrate);
        }
    }

    public final void resetWindow(long nowMs) {
        windowStartMs = nowMs;
        bytesInWindow = 0;
    }

    /**
     * When this is null, for example after stop(), the bitrate is still updated but no one is
     * notified.
     */
    public Listener listener = null;

    public void stop() {
        listener = null;
    }

    public interface Listener {
        /**
         * @param bitrate bit per second
         */
        void onBitrateUpdated(int bitrate);
    }

    public int getBitrate() {
        return bitrate;
    }

    public void start(Listener callback) {
        new StringBuilder().append("BandwidthWatcher start() with: callback = [").append(callback).append("]");
        // A null callback throws NullPointerException before any state changes.
        Preconditions.checkNotNull(callback);
        this.listener = callback;
        resetWindow(System.currentTimeMillis());
    }

}
