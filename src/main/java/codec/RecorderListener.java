/*
 * Listener for a recorder's lifecycle: start, file ready, timed ticks, progress, finish with size
 * and last pause timestamp, and I/O or argument errors.
 */
package codec;

import java.io.IOException;

public interface RecorderListener {

    void onStarted();
    void onFileReady(String filename);
    void onTick(long time);
    void onFinished(String filename, long time, long size, long lastPauseTimestamp);
    void onProgress(long size, int percentage);

    void onIoError(IOException e);
    void onArgumentError(IllegalArgumentException e);

}
