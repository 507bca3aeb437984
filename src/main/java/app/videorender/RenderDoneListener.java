/*
 * Callback with one method that receives a timestamp in microseconds.
 */
package app.videorender;

public interface RenderDoneListener {
    void onRenderDone(long timestampUs);
}
