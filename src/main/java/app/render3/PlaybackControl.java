/*
 * Declares starting playback and setting a viewport from x, y and a single size.
 */
package app.render3;

public interface PlaybackControl {

    void start();

    void setViewport(int x, int y, int size);
}
