/*
 * Plays a video inside the trim screen and reports playback to a TrimVideoListener. initView
 * inflates the layout, finds the player surface, stop button and crop layout, and binds a
 * PlayerWrapper to the surface; player callbacks are forwarded by event code. Taps on the view,
 * the surface or the stop button all go to togglePlayback, which flips the shared playing flag and
 * the stop button's visibility. seekTo throttles seeks using beginPlay and lastSeekTime, and
 * resumePlayback applies any position stored by setTempPos before playing.
 */
package com.dalveren.sz.sysalia.trim;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.capture.CallbackTarget;
import app.capture.CaptureSettings;
import app.capture.TargetedCallback;
import app.player.PlayerWrapper;
import app.trim.ui.LayoutResources;
import app.trim.ui.ViewIds;

import com.dalveren.sz.mediaplayer.view.SSZMediaVideoPlayerView;
import com.dalveren.sz.sysalia.trim.data.SerializableRect;
import com.dalveren.sz.sysalia.trim.data.TrimVideoParams;
import com.dalveren.sz.sysalia.trim.view.TrimVideoViewCropLayout;

public class TrimVideoView extends FrameLayout {
    /**
     * Starts true, before any media is opened; togglePlayback chooses pause or resume from it, and
     * pausePlayback, resumePlayback and seekTo keep it current.
     */
    public boolean playing = true;
    /**
     * When false, togglePlayback ignores taps; disable and enable set it.
     */
    public boolean enabled = true;//是否可用
    /**
     * Set on the first 2010 event that finds a listener and never cleared here, so onPlayerReady
     * reaches the listener at most once per view.
     */
    public boolean progressReady = false;
    /**
     * Pending start position, where -1 means none; resumePlayback seeks to it once and resets it
     * to -1.
     */
    public int tempPos = -1;
    public boolean beginPlay; //Set when playback begins; lets the next seek through
    /**
     * Wall-clock millis of the last seek actually sent to the player; its initial 0 lets the first
     * seek pass the 200 ms check.
     */
    public long lastSeekTime;
    public boolean resumeOnIdle = false;
    public long leftPos, rightPos;
    public long leftRange,//左边裁剪范围
            rightRange;//右边裁剪范围
    public String videoPath;
    public View rootView;
    public SSZMediaVideoPlayerView playerView;
    public ImageView stopButton;
    public TrimVideoListener listener;
    public PlayerWrapper player;
    public SynthesisCompletedListener synthesisListener;

    public TrimVideoViewCropLayout cropLayout;

    public interface SynthesisCompletedListener {

    }

    public TrimVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public TrimVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        rootView = inflater.inflate(LayoutResources.media_sdk_view_trim_video, this, true);
        playerView = rootView.findViewById(ViewIds.video_view);
        stopButton = rootView.findViewById(ViewIds.iv_video_stop);
        cropLayout = rootView.findViewById(ViewIds.visual_crop_view);
        player = new PlayerWrapper(context);
        CaptureSettings settings = new CaptureSettings();
        settings.setTimeoutMillis(10);
        settings.setShowGrid(false);
        settings.setFullscreen(false);
        settings.setInitialZoom(1.f);
        settings.setPanSensitivity(3.f);
        settings.setAutoFocus(true);

        player.setMediaOptions(settings);
        player.setPlayerView(playerView);
        player.setRepeatMode(1);
        // The callback reads listener when each event arrives, so a listener set after
        // construction still receives later events, and while it is null they are dropped.
        player.setListener(new TargetedCallback() {
            @Override
            public void onProgress(CallbackTarget target, int event, Bundle args) {
                switch (event) {
                    case 2005:
                        int progress = args.getInt("EVT_PLAY_PROGRESS_MS");

                        if (listener != null) {
                            // Progress is forwarded only while the player reports it is playing,
                            // so ticks during a pause or stop are dropped.
                            if (player.isPlaying()) {
                                listener.onProgress(progress);
                            }
                        }
                        break;

                    case 2010:
                        if (listener != null && !progressReady) {
                            progressReady = true;
                            listener.onPlayerReady((int) player.getSpeed());
                        }
                        break;

                    case 2004:
                        beginPlay = true;
                        break;

                    case 2006:
                        if (listener != null) {
                            // Reports this view's own playing flag, not a value read from the
                            // player.
                            listener.onPlayingChanged(isPlaying());
                        }
                        break;
                }
            }

            @Override
            public void onFinished(CallbackTarget target, Bundle args) {
            }
        });
        // One listener is shared by three views because a clickable child takes the tap before its
        // parent, so the surface and the stop button each need it to reach togglePlayback.
        final View.OnClickListener tap = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayback();
            }
        };
        setOnClickListener(tap);
        playerView.setOnClickListener(tap);
        stopButton.setOnClickListener(tap);
    }

    /**
     * Does nothing while disabled. Pausing shows the stop button, clears resumeOnIdle and calls
     * onPause; resuming hides it, sets resumeOnIdle, zeroes savedPosition and calls onResume. The
     * listener is called after the state change, so isPlaying already reports the new value inside
     * those callbacks.
     */
    public final void togglePlayback() {
        if (enabled) {
            if (playing) {
                setResumeVideoPlayOnceScrollingIsIdle(false);
                stopButton.setVisibility(View.VISIBLE);
                pausePlayback();
                playing = false;
                savedPosition = (int) player.getSpeed();
                if (listener != null) {
                    listener.onPause();
                }

            } else {
                setResumeVideoPlayOnceScrollingIsIdle(true);
                stopButton.setVisibility(View.GONE);
                savedPosition = 0;
                resumePlayback();
                playing = true;
                if (listener != null) {
                    listener.onResume();
                }
            }
        }
    }

    /**
     * Null is ignored. A chooseLeftTime of 0 or less skips the seek, mute is only ever switched on
     * here, and both ranges are copied each time.
     */
    public void applyParams(TrimVideoParams params) {
        if (params != null) {
            if (params.getChooseLeftTime() > 0) {
                player.seekTo(params.getChooseLeftTime());
            }
            if (params.isMute()) {
                player.setMute(true);
            }
            leftRange = params.getLeftRange();
            rightRange = params.getRightRange();
        }
    }

    public void disable() {
        enabled = false;
    }

    public long getmLeftPos() {
        return leftPos;
    }

    public long getmRightPos() {
        return rightPos;
    }

    public void enable() {
        enabled = true;
    }

    public void release() {
        player.stop();
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * Unlike togglePlayback, this leaves the stop button, resumeOnIdle and the listener untouched.
     */
    public void pausePlayback() {
        playing = false;
        player.stop();
    }

    public void setPlayerLooping() {
        if (player != null) {
            player.setLowLatency(false);
        }
    }

    public boolean isResumeOnIdle() {
        return this.resumeOnIdle;
    }

    public void setCropRect(SerializableRect rect, int screenWidth, int screenHeight) {
        //修改rect为相对于屏幕
        cropLayout.applyCrop(rect, screenWidth, screenHeight);
    }

    public void setOnVideoSynthesisCompletedListener(SynthesisCompletedListener listener) {
        this.synthesisListener = listener;
    }

    public interface TrimVideoListener {

        void onPlayerReady(int currentPosition);

        void onPlayingChanged(boolean playing);

        /**
         * 播放进度
         */
        void onProgress(int position);

        void onPause();

        void onResume();
    }

    public void setResumeVideoPlayOnceScrollingIsIdle(boolean isPlay) {
        resumeOnIdle = isPlay;
    }

    public void setTempPos(int tempPos) {
        this.tempPos = tempPos;
    }

    /**
     * Without a surface nothing changes, not even playing. Example: after setTempPos(3000) the
     * player seeks to 3000, tempPos returns to -1, then play starts.
     */
    public void resumePlayback() {
        if (playerView != null) {
            playing = true;
            if (tempPos >= 0) {
                player.seekTo(tempPos);
                tempPos = -1;
            }
            player.play();
        }
    }

    /**
     * Example: with the last seek at 10000 ms, a call at 10150 gives a delta of 150 and is dropped
     * unless beginPlay or forceSeek is set, while a call at 10200 seeks. Dropped seeks are not
     * queued, and resume only sets playing without starting the player.
     */
    public void seekTo(long msec, boolean resume, boolean forceSeek) {
        // Seeks are throttled to one per 200 ms unless playback has just begun or the seek is forced.
        long now = System.currentTimeMillis();
        long delta = now - lastSeekTime;
        if (beginPlay || delta >= 200 || forceSeek) {
            player.seekTo(msec);
            beginPlay = false;
            lastSeekTime = System.currentTimeMillis();
        }
        if (resume) {
            playing = true;
        }
    }

    /**
     * A null or empty url is ignored and the previous path is kept; with autoPlay false the path
     * is stored but no media is opened.
     */
    public void setVideoSource(String url, boolean autoPlay) {
        if (!TextUtils.isEmpty(url)) {
            videoPath = url;
            if (autoPlay) {
                player.openMedia(videoPath, 2);
            }
        }
    }

    public void setRange(long left, long right) {
        leftPos = left;
        rightPos = right;
    }

    public int savedPosition = 0;

    public void setTrimVideoViewListener(TrimVideoListener listener) {
        this.listener = listener;
    }

    public void setVolume(float gain) {
        player.setResizeMode((int) (100 * gain));
    }

}
