package com.dalveren.sz.sysalia.photoedit.editor;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import editor.BoxManager;

/**
 * The picture under the photo editor's drawing: either an image or a video. The video plays in a
 * VideoView; with auto-play on it starts over by itself when it ends (the editor turns that off
 * while a trim window is looped by hand). Its state follows the player: 2 preparing, 3 playing,
 * 4 paused, 5 completed (0 before any video is set).
 */
public class EditorSourceView extends FrameLayout {

    /**
     * The VideoView the source plays in; it also remembers the magic effect chosen for the clip.
     */
    public static class EffectVideoView extends VideoView {
        public String magicPath;
        public boolean magicLoop;

        public EffectVideoView(Context context) {
            super(context);
        }

        public void setMagicEffect(String magicPath, boolean loop) {
            this.magicPath = magicPath;
            this.magicLoop = loop;
        }
    }

    public final ImageView imageView;
    public final EffectVideoView videoView;
    public MediaPlayer mediaPlayer;
    public BoxManager videoEventListener;
    public String videoPath;
    public boolean playWhenPrepared = true;
    public boolean autoPlay = true;
    public boolean muted;
    public float volume = 1f;
    public int seekWhenPrepared;
    public int state;
    public int mDuration;

    public EditorSourceView(Context context) {
        this(context, null);
    }

    public EditorSourceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView = new EffectVideoView(context);
        videoView.setVisibility(View.GONE);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                onVideoPrepared(mp);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                state = 5;
            }
        });
    }

    public final void onVideoPrepared(MediaPlayer mp) {
        mediaPlayer = mp;
        mDuration = mp.getDuration();
        mp.setLooping(autoPlay);
        applyVolume();
        if (seekWhenPrepared > 0) {
            mp.seekTo(seekWhenPrepared);
            seekWhenPrepared = 0;
        }
        if (playWhenPrepared) {
            videoView.start();
            state = 3;
        } else {
            state = 4;
        }
        if (videoEventListener != null) {
            videoEventListener.onVideoReady();
            int[] size = fitSize(mp.getVideoWidth(), mp.getVideoHeight());
            videoEventListener.onLayoutChanged(size[0], size[1]);
        }
    }

    /**
     * The size the video is shown at: scaled to fit this view with its aspect ratio kept.
     */
    public final int[] fitSize(int videoWidth, int videoHeight) {
        int width = getWidth();
        int height = getHeight();
        if (videoWidth <= 0 || videoHeight <= 0 || width <= 0 || height <= 0) {
            return new int[]{width, height};
        }
        float scale = Math.min((float) width / videoWidth, (float) height / videoHeight);
        return new int[]{Math.round(videoWidth * scale), Math.round(videoHeight * scale)};
    }

    public final void applyVolume() {
        if (mediaPlayer != null) {
            float v = muted ? 0f : volume;
            mediaPlayer.setVolume(v, v);
        }
    }

    /**
     * Shows the video at videoPath; it starts once prepared when play is true. The four numbers
     * are the clip's crop (left, top, right, bottom); the whole frame is shown.
     */
    public void setVideoPath(String videoPath, boolean play, int left, int top, int right, int bottom) {
        this.videoPath = videoPath;
        this.playWhenPrepared = play;
        imageView.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        mediaPlayer = null;
        state = 2;
        videoView.setVideoPath(videoPath);
    }

    public void setImagePath(String imagePath) {
        videoView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
    }

    /**
     * Prepares the current video again (after a release), keeping the queued seek.
     */
    public void prepare() {
        if (videoPath != null) {
            playWhenPrepared = true;
            state = 2;
            videoView.setVideoPath(videoPath);
        }
    }

    /**
     * Whether the video starts over by itself when it ends.
     */
    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (mediaPlayer != null) {
            mediaPlayer.setLooping(autoPlay);
        }
    }

    public void setSeekWhenPrepared(int msec) {
        seekWhenPrepared = msec;
    }

    public void seekTo(int msec) {
        videoView.seekTo(msec);
        if (state == 5) {
            videoView.start();
            state = 3;
        }
    }

    public void pause() {
        videoView.pause();
        state = 4;
    }

    public void resume() {
        if (videoPath != null) {
            videoView.start();
            state = 3;
        }
    }

    public void mute() {
        muted = true;
        applyVolume();
    }

    public void unmute() {
        muted = false;
        applyVolume();
    }

    public void setVolume(float volume) {
        this.volume = volume;
        applyVolume();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    public int getCurrentState() {
        return state;
    }

    /** The video's length in milliseconds, known once it is prepared. */
    public int getmDuration() {
        return mDuration;
    }

    public EffectVideoView getVideoView() {
        return videoView;
    }

    /** The playing view, whose position is the video's. */
    public EffectVideoView getPlayer() {
        return videoView;
    }

    public void setVideoEventListener(BoxManager listener) {
        this.videoEventListener = listener;
    }

    public void release() {
        videoView.stopPlayback();
        mediaPlayer = null;
        state = 0;
    }
}
