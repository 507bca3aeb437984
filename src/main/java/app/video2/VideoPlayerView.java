/*
 * A React Native view that wraps a PlayerView, plays a source string and reports playback to the
 * React side through the UI manager's event dispatcher. setSource starts the player and registers
 * this view as its listener. From then on, onPlayerStateChanged and onPlayerError send
 * onVideoStateChanged events. Each state change also restarts a 100 ms loop that sends
 * onVideoPlaying positions while playing. pause, togglePlayback, seekTo and setMuted act only once
 * setSource has set player, and destroy ends the loop on its next tick.
 */
package app.video2;

import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.events.EventDispatcher;
import app.player.PlaybackParameters;
import app.player.Player;
import app.player.VideoPlayer;
import trackselection.TrackSelectionArray;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.ixtefen.videolib.player.PlayerView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroupArray;

public class VideoPlayerView extends FrameLayout implements Player.EventListener {

    public PlayerView playerView;
    public VideoPlayer player;
    /**
     * Set only by destroy; positionRunnable checks it and stops rescheduling itself once it is
     * true.
     */
    public boolean destroyed;
    /**
     * Last requested mute state, kept so that togglePlayback reapplies volume 0 or 1 on each play.
     */
    public boolean muted;
    public final EventDispatcher eventDispatcher;
    /**
     * Posted by requestLayout so the child is measured again at the size already assigned; a
     * 640x360 view is measured with EXACTLY 640 and EXACTLY 360.
     */
    public final Runnable layoutRunnable =
            new Runnable() {
                @Override
                public void run() {
                    measure(
                            MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
                    layout(getLeft(), getTop(), getRight(), getBottom());
                }
            };
    // send current position at 10 fps
    public Runnable positionRunnable =
            new Runnable() {
                @Override
                public void run() {
                    // Positions go out only while playing, so a paused player keeps the loop
                    // running but sends nothing.
                    if (player != null && player.isPlaying()) {
                        int position = (int) player.getCurrentPosition();
                        sendPositionEvent(position);
                    }
                    // Once destroy has set the flag, this tick is the last one and nothing new is
                    // posted.
                    if (!destroyed) {
                        // keep a single scheduled loop even when run() is called again
                        removeCallbacks(positionRunnable);
                        postDelayed(positionRunnable, 100);
                    }
                }
            };

    public VideoPlayerView(Context context) {
        super(context);
        playerView = new PlayerView(context);
        addView(playerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The context must be a ReactContext, or this cast throws ClassCastException.
        eventDispatcher = ((ReactContext) getContext()).getNativeModule(UIManagerModule.class).getEventDispatcher();
    }

    public void destroy() {
        // Only flags the position loop; a callback already posted still runs once and then does
        // not repost.
        destroyed = true;
        playerView.onDestroy();
    }

    public void sendVideoState(
            int duration,
            String state,
            boolean isPlaying,
            int currentPosition,
            boolean isMuted,
            int errorCode,
            String errorMessage) {

        // Values sent when no video format is known yet: zero size, ratio 1 and no rotation.
        int sourceWidth = 0;
        int sourceHeight = 0;
        float pixelWidthHeightRatio = 1f;
        int rotation = 0;
        boolean hasVideo = playerView.getPlayer() != null && playerView.getPlayer().getVideoFormat() != null;
        if (hasVideo) {
            Format videoFormat = playerView.getPlayer().getVideoFormat();
            sourceWidth = videoFormat.width;
            sourceHeight = videoFormat.height;
            pixelWidthHeightRatio = videoFormat.pixelWidthHeightRatio;
            rotation = videoFormat.rotationDegrees;
        }

        // The event constructor takes state before duration, unlike this method's parameter order.
        eventDispatcher.dispatchEvent(new VideoStateEvent(
                getId(),
                state,
                isPlaying,
                duration,
                currentPosition,
                isMuted,
                sourceWidth,
                sourceHeight,
                pixelWidthHeightRatio,
                rotation,
                errorCode,
                errorMessage));

    }

    public void pause() {
        if (player != null) {
            playerView.setAutoPlay(false);
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }

    public void togglePlayback() {
        if (player != null) {
            // After an error, a toggle prepares the player again instead of resuming playback.
            if (player.getPlayerError() != null) {
                player.prepare();
            } else {
                // The stored mute flag is reapplied here, so a mute set earlier still holds when
                // playback starts.
                float volume = muted ? 0f : 1f;
                player.setVolume(volume);
                playerView.setAutoPlay(true);
                player.setPlayWhenReady(true);
                player.getPlaybackState();
            }
        }
    }

    public void seekTo(int positionMs) {
        if (player != null) {
            player.seekTo(positionMs);
        }
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        if (player != null) {
            player.setVolume(muted ? 0f : 1f);
            // 1 is the idle state
            if (player.getPlaybackState() != 1) {
                int duration = (int) player.getDuration();
                boolean isPlaying = player.isPlaying();
                int position = (int) player.getCurrentPosition();
                sendStateEvent(duration, describeState(player.getPlaybackState()), isPlaying, position, this.muted);
            }
        }
    }

    public void setSource(String source) {
        // A null or empty source is ignored, and any current player stays in place.
        if (TextUtils.isEmpty(source)) {
            return;
        }
        Uri uri = Uri.parse(source);
        // The type query parameter picks the content type for initAndPlay: ss gives 1, hls 2, mp4
        // or other 3, and a missing or unknown value 0. For example, v.m3u8?type=hls gives 2.
        String format = uri.getQueryParameter("type");
        int contentType;
        if (format == null) {
            contentType = 0;
        } else {
            switch (format) {
                case "ss":
                    contentType = 1;
                    break;
                case "hls":
                    contentType = 2;
                    break;
                case "mp4":
                case "other":
                    contentType = 3;
                    break;
                default:
                    contentType = 0;
                    break;
            }
        }
        playerView.initAndPlay(source, contentType, false, -1);
        player = playerView.getPlayer();
        // Registering here is what routes state changes and errors from the player to this view.
        player.addListener(this);
    }

    // using requestLayout for its side effects, forcefully trigger this view to layout
    @Override
    public void requestLayout() {
        super.requestLayout();
        // The posted runnable does the measure and layout on a later turn of the message loop.
        post(layoutRunnable);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // pause playback before the state is saved
        pause();
        return super.onSaveInstanceState();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        int duration = (int) player.getDuration();
        boolean isPlaying = player.isPlaying();
        int position = (int) player.getCurrentPosition();
        // 1 is the idle state
        if (state != 1) {
            sendStateEvent(duration, describeState(state), isPlaying, position, muted);
        }
        // Every state change, idle included, restarts the position loop; the removeCallbacks
        // inside it leaves only one pending tick.
        positionRunnable.run();
    }

    @Override
    public void onTracksChanged(
            TrackGroupArray trackGroupArray,
            TrackSelectionArray trackSelections) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Errors go out with zero duration and position, isPlaying false, the exception type as
        // error code and the text from PlaybackErrors.
        sendVideoState(
                0, "error", false, 0, muted, error.type,
                PlaybackErrors.getErrorMessage(error));
    }

    public void sendStateEvent(int duration, String state, boolean isPlaying, int position, boolean muted) {
        // Ordinary state events carry error code -1 and an empty message.
        sendVideoState(duration, state, isPlaying, position, muted, -1, "");
    }

    public void sendPositionEvent(int position) {
        eventDispatcher.dispatchEvent(new VideoPlayingEvent(getId(), position));
    }

    /**
     * Maps player states to names: 3 is ready, 4 is ended, and 2 or any other value is buffering.
     * Both callers check for state 1 first.
     */
    public final String describeState(int state) {
        switch (state) {
            case 3:
                return "ready";
            case 4:
                return "ended";
            case 2:
            default:
                return "buffering";
        }
    }

}
