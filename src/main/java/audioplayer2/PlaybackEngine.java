/*
 * Contract AudioMediaPlayer drives from its player thread: prepare once, renderFrame until
 * isCompleted; seekTo takes milliseconds.
 */
package audioplayer2;

public interface PlaybackEngine {
    boolean prepare();

    boolean isCompleted();

    void setLooping(boolean looping);

    void renderFrame();

    void setVolume(float volume);

    void flush();

    long getCurrentPosition();

    void release();

    void seekTo(long millis);
}
