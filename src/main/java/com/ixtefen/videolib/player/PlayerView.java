/*
 * Custom view that plays a video URL with ExoPlayer onto a TextureView inside an aspect-ratio
 * frame. The layout and the data source factory are set up once at construction. Each initAndPlay
 * call stops the previous player, builds a fresh one, prepares a media source chosen by content
 * type and attaches the texture. Video size callbacks rotate and scale the texture and update the
 * frame's ratio, and the inner listener repeats a pending seek once playback is ready. onDestroy
 * releases the current player.
 */
package com.ixtefen.videolib.player;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import bh.h_2;

import com.ixtefen.videolib.R;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.DefaultRenderersFactory;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

public class PlayerView extends FrameLayout implements SimpleExoPlayer.VideoListener {

    private TextureView mTextureView;
    private AspectRatioFrameLayout mVideoFrame;
    /**
     * Shared by the HLS and progressive sources; DASH builds its own HTTP factory.
     */
    private DataSource.Factory mediaDataSourceFactory;

    private String mUserAgent;
    private SimpleExoPlayer mPlayer;
    private EventListener mEventListener;
    /**
     * Seek position in milliseconds that is still to be applied once the player is ready; -1, or
     * any value not above zero, means none.
     */
    private int mSeek = -1;
    private boolean mAutoPlay;

    public PlayerView(Context context) {
        super(context);
        initView(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(21)
    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.player_layout, this);
        mTextureView = findViewById(R.id.texture_view);
        mVideoFrame = findViewById(R.id.video_frame);

        mUserAgent = Util.getUserAgent(getContext(), getContext()
                .getPackageName());
        // HTTP requests use 8000 ms connect and read timeouts and allow redirects between http and
        // https, and the default factory also handles local and content URIs.
        mediaDataSourceFactory = new DefaultDataSourceFactory(
                getContext(), null,
                new DefaultHttpDataSourceFactory(mUserAgent, null, 8000,
                        8000, true));

        mEventListener = new EventListener();
    }

    private MediaSource buildMediaSource(Uri uri, int contentType, String userAgent) {
        // -1 lets the content type be inferred from the uri
        if (contentType == -1) {
            contentType = Util.inferContentType(uri);
        }

        // The cases follow ExoPlayer's content type constants; 1 (SmoothStreaming) is not handled
        // and throws. For example, a uri ending in .m3u8 infers 2 and gets an HLS source, while a
        // plain .mp4 infers 3.
        switch (contentType) {
            case 0: // DASH
                // DASH uses an HTTP-only factory built from the given user agent instead of the
                // shared one.
                return new DashMediaSource.Factory(
                        new DefaultHttpDataSourceFactory(userAgent, null, 8000,
                                8000, true))
                        .createMediaSource(uri);
            case 2: // HLS
                return new HlsMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(uri);
            case 3: // other (progressive)
                return new ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                        .createMediaSource(uri);
            default: {
                throw new IllegalStateException("Unsupported type: " + contentType);
            }
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void onDestroy() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Overload with no starting position; the -1 disables both seeks.
     */
    public void initAndPlay(String videoUrl, int contentType, boolean autoPlay) {
        initAndPlay(videoUrl, contentType, autoPlay, -1);
    }

    public void initAndPlay(String videoUrl, int contentType, boolean autoPlay, int seekTo) {
        // The old player is unhooked and stopped before the field is overwritten, so its callbacks
        // no longer reach this view.
        if (mPlayer != null) {
            mPlayer.removeListener(mEventListener);
            mPlayer.removeVideoListener(this);
            mPlayer.stop();
        }

        setAutoPlay(autoPlay);

        mSeek = seekTo;
        // create default render
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getContext());
        // create track factory
        TrackSelection.Factory trackSelection = new AdaptiveTrackSelection.Factory();
        // create track selector
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelection);
        // create exoplayer
        mPlayer = ExoPlayerFactory.newSimpleInstance(getContext(), renderersFactory, trackSelector);
        mPlayer.addListener(mEventListener);

        mPlayer.addVideoListener(this);

        // Seeking before prepare sets the start position. The listener seeks to the same position
        // again at the first ready state when autoplay is on.
        if (seekTo > 0) {
            mPlayer.seekTo(seekTo);
        }

        mPlayer.prepare(buildMediaSource(Uri.parse(videoUrl), contentType, mUserAgent));
        mPlayer.setVideoTextureView(mTextureView);

        mPlayer.setPlayWhenReady(autoPlay);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                                   float pixelWidthHeightRatio) {

        int viewWidth = mTextureView.getWidth();
        int viewHeight = mTextureView.getHeight();
        float pivotX = viewWidth / 2f;
        float pivotY = viewHeight / 2f;

        Matrix txform = new Matrix();

        // Rotate the video according to captured data
        txform.postRotate(unappliedRotationDegrees, pivotX, pivotY);
        float videoRatio;
        // For a quarter turn the rotated content has swapped proportions, so x is stretched by
        // width/height and y is shrunk by height/width; a 1000x500 view gives a scale of 0.5 and
        // postScale(2, 0.5). The ratio also uses height over width here: a 1920x1080 video with
        // square pixels gives 0.5625 in this branch and about 1.78 otherwise.
        if (unappliedRotationDegrees == 90 || unappliedRotationDegrees == 270) {
            float scale = viewHeight / (float) viewWidth;
            txform.postScale(1 / scale, scale, pivotX, pivotY);
            // A zero dimension falls back to a ratio of 1 instead of dividing by zero.
            videoRatio = width != 0 ? height * pixelWidthHeightRatio / width : 1;
        } else {
            videoRatio = height != 0 ? width * pixelWidthHeightRatio / height : 1;
        }

        mVideoFrame.setAspectRatio(videoRatio);

        mTextureView.setTransform(txform);
    }

    @Override
    public void onRenderedFirstFrame() {

    }

    public SimpleExoPlayer getPlayer() {
        return mPlayer;
    }

    /**
     * The private constructor means only this view creates the listener; most of its callbacks are
     * left empty.
     */
    public class EventListener implements Player.EventListener {
        private EventListener() {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, h_2 trackSelections) {

        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            StringBuilder builder = new StringBuilder();
            builder.append("ERROR: ").append(error.getMessage());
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
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            StringBuilder builder = new StringBuilder();
            builder.append("STATE: ").append(playWhenReady).append(" | ").append(playbackState);
            // 3 is the ready state
            if (mAutoPlay && mSeek > 0 && playbackState == 3 && playWhenReady) {
                // Runs only when autoplay is on, a seek is pending, and playback is ready and
                // requested. Resetting mSeek to -1 afterwards makes this happen once per
                // initAndPlay.
                mPlayer.seekTo(mSeek);
                mSeek = -1;
            }
        }

    }
}
