/*
 * Receives the bytes done so far, the expected total and whether the transfer finished.
 */
package net.jalvovia;

public interface ProgressListener {
    void onProgress(long current, long total, boolean done);
}
