/*
 * Hosts video playback in a FrameLayout. Construction inflates the player layout, finds the
 * TextureView and builds a data source factory that carries the app's user agent. The inner
 * PlayerEventListener watches player state changes. When autoplay is on, a saved seek position is
 * applied the first time the player is ready and playing, then cleared. The first ready state also
 * sets the ready flag and notifies the init listener exactly once per view.
 */
package life.knowledge4.videotrimmer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import tracks.TrackSelections;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import util.UserAgentHelper2;

import playback.PlaybackParams;
import playback.PlayerApi;
import playback.VideoPlayer;

import res.Layouts;
import res.ViewIds;

public class PlayerView extends FrameLayout implements SimpleExoPlayer.VideoListener {

    /**
     * Fired once, when playback first reaches the ready state.
     */
    public interface InitListener2 {
        public void onReady();
    }

    public TextureView textureView;

    public String userAgent;

    /**
     * DefaultDataSourceFactory handles local URIs itself and passes network URIs to the HTTP
     * factory built in initView.
     */
    public DataSource.Factory dataSourceFactory;

    /**
     * Created in initView; it reads and updates this view's autoPlay, pendingSeekPosition, ready
     * and initListener fields.
     */
    public PlayerEventListener playerListener;

    public boolean autoPlay;

    /**
     * -1 means no seek is pending, and only values above 0 are ever applied.
     */
    public int pendingSeekPosition = -1;

    public VideoPlayer player;

    /**
     * Set true at the first ready state and never reset after construction, which keeps onReady
     * from firing twice.
     */
    public boolean ready;

    public InitListener2 initListener;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        inflate(context, Layouts.player_layout, this);
        textureView = (TextureView) findViewById(ViewIds.texture_view);
        // The user agent is derived from the context and this app's package name.
        userAgent = UserAgentHelper2.getUserAgent(getContext(), getContext().getPackageName());
        // Neither factory gets a transfer listener; both HTTP timeouts are 8000 ms, and the final
        // true allows redirects between HTTP and HTTPS.
        dataSourceFactory = new DefaultDataSourceFactory(getContext(), null,
                new DefaultHttpDataSourceFactory(userAgent, null, 8000, 8000, true));
        playerListener = new PlayerEventListener();
        ready = false;
    }

    /**
     * Read only when the player's state changes, so setting it does not seek by itself; it takes
     * effect at the next ready-and-playing event.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * Set this before the player first reaches ready, because a listener added afterward is never
     * called.
     */
    public void setInitListener(InitListener2 initListener) {
        this.initListener = initListener;
    }

    public class PlayerEventListener implements PlayerApi.EventListener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            StringBuilder sb = new StringBuilder();
            sb.append("STATE: ").append(playWhenReady).append(" | ").append(playbackState);
            // 3 is the ready playback state
            if (autoPlay && pendingSeekPosition > 0 && playbackState == 3 && playWhenReady) {
                player.seekTo(pendingSeekPosition);
                // Resetting to -1 keeps later ready events, such as after buffering, from seeking
                // back again.
                pendingSeekPosition = -1;
            }
            // The ready check runs after any seek, so it fires whether or not autoplay applied a
            // position.
            if (playbackState == 3 && !ready) {
                ready = true;
                if (initListener != null) {
                    initListener.onReady();
                }
            }
        }


        @Override
        public void onPlayerError(ExoPlaybackException error) {
            StringBuilder sb = new StringBuilder();
            sb.append("ERROR: ").append(error.getMessage());
        }

        /**
         * The remaining callbacks ignore their events.
         */
        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelections trackSelections) {

        }

        @Override
        public void onLoadingChanged(boolean isLoading) {

        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParams playbackParameters) {

        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

    }

    /**
     * Returns the field as it stands, null while no player has been assigned.
     */
    public VideoPlayer getPlayer() {
        return player;
    }

}
