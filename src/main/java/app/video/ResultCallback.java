/*
 * Callback carrying two values; the thumbnail fetcher passes a bitmap and its frame index.
 */
package app.video;

public interface ResultCallback<T, V> {
    void onResult(T value1, V value2);
}
