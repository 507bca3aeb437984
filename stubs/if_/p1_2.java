// Stand-in for ExoPlayer's SimpleExoPlayer (minified if.p1), which is on Google's Maven only (not reachable here): it keeps the
// player state and tells its listeners, but decodes nothing.
package if_;

import android.content.Context;
import android.view.TextureView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import com.google.android.exoplayer2.video.VideoListener;

import java.util.ArrayList;
import java.util.List;

import kg.t_2;

public class p1_2 implements Player {
    private final List<Player.EventListener> listeners = new ArrayList<>();
    private final List<VideoListener> videoListeners = new ArrayList<>();
    private boolean playWhenReady;
    // Player.STATE_IDLE 1, STATE_BUFFERING 2, STATE_READY 3, STATE_ENDED 4.
    private int playbackState = 1;
    private long position;
    private t_2 mediaSource;
    private TextureView textureView;

    p1_2() {
    }

    /** SimpleExoPlayer.Builder. */
    public static final class b_2 {
        public b_2(Context context, k_2 renderersFactory) {
        }

        /** setTrackSelector. */
        public b_2 y(DefaultTrackSelector trackSelector) {
            return this;
        }

        /** build. */
        public p1_2 x() {
            return new p1_2();
        }
    }

    /** addListener. */
    public void w(Player.EventListener listener) {
        listeners.add(listener);
    }

    /** removeListener. */
    public void s(Player.EventListener listener) {
        listeners.remove(listener);
    }

    /** addVideoListener. */
    public void f(VideoListener listener) {
        videoListeners.add(listener);
    }

    /** removeVideoListener. */
    public void j(VideoListener listener) {
        videoListeners.remove(listener);
    }

    /** prepare(MediaSource). */
    public void G0(t_2 source) {
        mediaSource = source;
        setState(3);
    }

    /** setVideoTextureView. */
    public void o(TextureView view) {
        textureView = view;
    }

    /** setPlayWhenReady. */
    public void O0(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        notifyState();
    }

    /** getPlayWhenReady. */
    public boolean q() {
        return playWhenReady;
    }

    /** getPlaybackState. */
    public int x() {
        return playbackState;
    }

    /** isPlaying. */
    public boolean I() {
        return playWhenReady && playbackState == 3;
    }

    /** seekTo. */
    public void J(long positionMs) {
        position = Math.max(0, positionMs);
    }

    public long getCurrentPosition() {
        return position;
    }

    /** getDuration: nothing is decoded, so no length is known. */
    public long y0() {
        return 0;
    }

    /** stop. */
    public void u() {
        setState(1);
    }

    /** release. */
    public void I0() {
        setState(1);
        listeners.clear();
        videoListeners.clear();
        mediaSource = null;
        textureView = null;
    }

    private void setState(int state) {
        playbackState = state;
        notifyState();
    }

    private void notifyState() {
        for (Player.EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
