/*
 * Receives recording start, stop, final file details, and elapsed time in whole seconds.
 */
package camera;

public interface RecordListener {
    void onStart();

    void onStop();

    void onComplete(String path, long duration, long size);

    void onTick(long seconds);
}
