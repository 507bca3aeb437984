/*
 * Hosts an ExoPlayer in a FrameLayout whose inflated layout supplies a TextureView and an
 * AspectRatioFrameLayout. Each play call stops any previous player and removes its listeners, then
 * builds a new SimpleExoPlayer. It picks a DASH, HLS or progressive source from the URL or from an
 * explicit content type, and sends output to the TextureView. The inner listener applies a pending
 * seek once playback is ready. onVideoSizeChanged rotates and scales the texture and sets the
 * frame's aspect ratio to match the video. release frees the current player.
 */
package com.dalveren.sz.videolib.player;

import android.content.Context;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import trackselection.TrackSelectionArray;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.video.VideoListener;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import videolib.R;

public class PlayerView extends FrameLayout implements VideoListener {

    public TextureView textureView;
    public AspectRatioFrameLayout aspectRatioLayout;

    public String userAgent;

    /**
     * HLS and progressive sources share this factory, while DASH builds its own.
     */
    public DataSource.Factory dataSourceFactory;
    public SimpleExoPlayer player;
    public boolean autoPlay;

    /**
     * Created once in initView and attached to every player that play builds.
     */
    public PlayerEventListener playerListener;

    /**
     * A seek target in milliseconds, held until the player is ready. A value of -1 means no seek
     * is pending.
     */
    public int pendingSeekPosition = -1;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Runs from the constructor. The findViewById lookups depend on the inflate having happened
     * first.
     */
    public final void initView(Context context){
        //Inflate view
        inflate(context, R.layout.player_layout, this);

        //Link UI components
        textureView = (TextureView) findViewById(R.id.texture_view);
        aspectRatioLayout = (AspectRatioFrameLayout) findViewById(R.id.video_frame);

        //Create player essentials
        userAgent = Util.getUserAgent(getContext(), getContext().getPackageName());
        // The HTTP factory uses 8000 ms connect and read timeouts and allows cross-protocol
        // redirects. DefaultDataSourceFactory wraps it so that non-HTTP URIs can also be opened.
        dataSourceFactory = new DefaultDataSourceFactory(getContext(), null, new DefaultHttpDataSourceFactory(userAgent, null, 8000, 8000, true));

        //Create player listener
        playerListener = new PlayerEventListener();
    }

    public class PlayerEventListener implements Player.EventListener {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            new StringBuilder().append("STATE: ").append(playWhenReady).append(" | ").append(playbackState);

            if(autoPlay){
                // State 3 is Player.STATE_READY. The seek fires only with autoPlay on and
                // playWhenReady true, and resetting the target to -1 stops it from repeating on
                // later ready transitions.
                if(pendingSeekPosition > 0 && playbackState == 3 && playWhenReady){
                    player.seekTo(pendingSeekPosition);
                    pendingSeekPosition = -1;
                }
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            new StringBuilder().append("ERROR: ").append(error.getMessage());
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }
    }

    public void play(String sourceUrl, final int contentTypeOverride, boolean autoPlay, int seekPositionInMs){
        //Clean up the previous player if it exists
        if(player != null) {
            // The old player's listeners are removed so that its callbacks no longer reach this
            // view once a new player takes over.
            player.removeListener(playerListener);
            player.removeVideoListener(this);
            player.stop();
        }

        this.setAutoPlay(autoPlay);
        // Stored so the ready-state listener can apply the seek again when autoPlay is on.
        pendingSeekPosition = seekPositionInMs;

        //Create a default RenderersFactory
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getContext());

        //Create a default TrackSelector
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        // Adaptive selection lets the selector switch between video tracks of different bitrates.
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);

        //Create ExoPlayer
        player = new SimpleExoPlayer.Builder(getContext(), renderersFactory)
                .setTrackSelector(trackSelector)
                .build();

        // Listeners are attached before prepare, so state changes from loading this source reach
        // them.
        player.addListener(playerListener);
        player.addVideoListener(this);

        //Continue video at the given offset
        if(seekPositionInMs > 0) player.seekTo(seekPositionInMs);

        //Create media source
        MediaSource source = createMediaSource(Uri.parse(sourceUrl), contentTypeOverride, userAgent);

        //Prepare and attach player to textureView
        player.prepare(source);
        player.setVideoTextureView(textureView);

        // With autoPlay false, the player prepares the source but stays paused.
        player.setPlayWhenReady(autoPlay);
    }

    /**
     * Once player is null, further calls do nothing. A later play builds a new player.
     */
    public void release(){
        if(player != null){
            player.release();
            player = null;
        }
    }

    public final MediaSource createMediaSource(Uri uri, int contentTypeOverride, String userAgent) {
        // A value of -1 means the type is inferred from the URI. Cases 0 and 2 are ExoPlayer's
        // DASH and HLS content types, and case 4 is handled as progressive. For example, a .m3u8
        // URL infers 2 and gets an HlsMediaSource.
        int type = contentTypeOverride != -1 ? contentTypeOverride : Util.inferContentType(uri);
        switch (type) {
            case 0:
                // DASH uses its own HTTP factory with the same settings rather than the shared
                // DefaultDataSourceFactory.
                return new DashMediaSource.Factory(new DefaultHttpDataSourceFactory(userAgent, null, 8000, 8000, true))
                        .createMediaSource(uri);
            case 2:
                HlsMediaSource.Factory hlsFactory = new HlsMediaSource.Factory(dataSourceFactory);
                return hlsFactory.createMediaSource(uri);
            case 4:
                return new ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
            default:
                // This exception reaches the caller of play after the new player has been created
                // and its listeners attached.
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        float viewWidth = textureView.getWidth();
        float viewHeight = textureView.getHeight();
        float pivotX = viewWidth / 2;
        float pivotY = viewHeight / 2;
        Matrix matrix = new Matrix();
        // The rotation is applied about the view's centre, so the texture stays centred.
        matrix.postRotate(unappliedRotationDegrees, pivotX, pivotY);
        // A quarter turn swaps the texture's axes, so it is scaled by width/height horizontally
        // and height/width vertically to fill the view again. For example, a 1080x1920 view scales
        // x by 0.5625 and y by about 1.78.
        if (unappliedRotationDegrees == 90 || unappliedRotationDegrees == 270) {
            float normalWidthHeightRatio = viewHeight / viewWidth;
            float scaledWidthHeightRatio = 1 / normalWidthHeightRatio;
            matrix.postScale(scaledWidthHeightRatio, normalWidthHeightRatio, pivotX, pivotY);
            // The ratio is inverted because the video is shown sideways. For example, 1920x1080
            // video with square pixels gives 1080/1920 = 0.5625. A zero width falls back to 1.
            float aspectRatio = width == 0 ? 1 : (height * pixelWidthHeightRatio) / width;
            aspectRatioLayout.setAspectRatio(aspectRatio);
        } else {
            // For example, 1920x1080 video with a pixel ratio of 1 gives about 1.78. A zero height
            // falls back to 1 instead of dividing by zero.
            float aspectRatio = height == 0 ? 1 : (width * pixelWidthHeightRatio) / height;
            aspectRatioLayout.setAspectRatio(aspectRatio);
        }
        textureView.setTransform(matrix);
    }

    @Override
    public void onRenderedFirstFrame() {

    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void setAutoPlay(boolean autoPlay){
        this.autoPlay = autoPlay;
    }
}
