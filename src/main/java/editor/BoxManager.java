package editor;

/**
 * Told by the photo editor's video source when its video is ready to play and when the shown
 * video's size has been laid out.
 */
public interface BoxManager {
    void onVideoReady();

    void onLayoutChanged(int width, int height);
}
