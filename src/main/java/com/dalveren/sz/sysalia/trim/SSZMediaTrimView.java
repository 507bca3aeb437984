/*
 * Builds the trim screen from a top bar, a video preview and a frame strip found in the inflated
 * layout. setupListeners wires them together, so events from one view drive the others and reach
 * the two outward listeners. The caller passes TrimVideoParams to setTrimVideoParams, which loads
 * the strip, restores any saved scroll, applies the crop and sets the video source. When the
 * player reports ready, the params are pushed into all three views and thumbnails load. trimParams
 * is shared by many callbacks that use it without a null check, so it must be set before the
 * player starts reporting.
 */
package com.dalveren.sz.sysalia.trim;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.trim.ui.LayoutResources;
import app.trim.ui.ViewIds;

import com.dalveren.sz.sysalia.trim.RangeSeekBarView.Thumb;
import com.dalveren.sz.sysalia.trim.data.TrimVideoParams;

public class SSZMediaTrimView extends LinearLayout {

    public MediaTrimTopView topView;
    public TrimVideoView videoView;
    public MediaTrimFrameView frameView;

    public TrimVideoParams trimParams;

    /**
     * Receives close and done from the top bar. It may be null, and calls are skipped then.
     */
    public TrimViewListener viewListener;


    public Uri videoUri;
    public View rootView;

    /**
     * Receives drag, range, position, thumb and scroll events. Every call checks it for null
     * first.
     */
    public TrimActionListener actionListener;

    /**
     * Written by pauseForScroll and read by resumeAfterScroll, so the two must be called as a pair
     * in that order.
     */
    public boolean wasPlaying = false;

    public SSZMediaTrimView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SSZMediaTrimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Returns the right chosen time minus the left one, for example 7000 - 2000 = 5000. It returns
     * 0 when the frame view or its seek bar is missing, or when the right time is not positive.
     */
    public long getChooseTime() {
        long time = 0;
        if (frameView != null && frameView.getmRangeSeekBarView() != null) {
            if (frameView.getChooseRightTime() > 0) {
                time = frameView.getChooseRightTime() - frameView.getChooseLeftTime();
            }
        }

        return time;
    }

    /**
     * Builds a new object on each call. Fixed fields are copied from trimParams, and the frame
     * view's current selection and scroll are laid over them. If trimParams is null, only the
     * frame-view fields are filled.
     */
    public TrimVideoParams getTrimVideoEditParam() {
        TrimVideoParams trimVideoParams = new TrimVideoParams();
        if (trimParams != null) {
            trimVideoParams.setVideoPath(trimParams.getVideoPath());
            trimVideoParams.setTrimMinTime(trimParams.getTrimMinTime());
            trimVideoParams.setTrimMaxTime(trimParams.getTrimMaxTime());
            trimVideoParams.setLeftRange(trimParams.getLeftRange());
            trimVideoParams.setRightRange(trimParams.getRightRange());
            trimVideoParams.setWidth(trimParams.getWidth());
            trimVideoParams.setHeight(trimParams.getHeight());
            trimVideoParams.setMute(trimParams.isMute());
        }

        if (frameView != null && frameView.getmRangeSeekBarView() != null) {
            RangeSeekBarView rangeSeekBarView = frameView.getmRangeSeekBarView();
            if (rangeSeekBarView != null) {
                trimVideoParams.setNormalizedMinValue(rangeSeekBarView.getNormalizedMinValue());
                trimVideoParams.setNormalizedMaxValue(rangeSeekBarView.getNormalizedMaxValue());
            } else {
                trimVideoParams.setNormalizedMinValue(trimParams.getNormalizedMinValue());
                trimVideoParams.setNormalizedMaxValue(trimParams.getNormalizedMaxValue());
            }
            // These times and scroll values are what setTrimVideoParams later uses, through
            // hasScrollState and setScrollPos, to restore the strip.
            trimVideoParams.setChooseLeftTime(frameView.getChooseLeftTime());
            trimVideoParams.setChooseRightTime(frameView.getChooseRightTime());
            trimVideoParams.setScrollX(frameView.getScrollPos());

            trimVideoParams.setScrollPosition(frameView.getScrollPosition());
            trimVideoParams.setOffset(frameView.getScrollOffset());
        }

        return trimVideoParams;
    }

    /**
     * Called from the constructor. setupListeners dereferences all three child views, so the
     * layout must contain these ids.
     */
    public void initView(Context context) {
        rootView = LayoutInflater.from(getContext())
            .inflate(LayoutResources.media_sdk_view_trimer, this, true);
        topView = rootView.findViewById(ViewIds.trim_top_view);
        videoView = rootView.findViewById(ViewIds.trim_video_view);
        frameView = rootView.findViewById(ViewIds.trim_frame_view);

        setupListeners();
    }

    public boolean isFrameInteracting() {
        if (frameView != null) {
            return frameView.isDragging();
        }
        return false;
    }

    public void stopTrim() {
        if (frameView != null) {
            frameView.release();
        }

        if (videoView != null) {
            videoView.release();
        }
    }

    public void setTopMargin(int margin) {
        // The cast requires topView's layout params to be LinearLayout.LayoutParams. Other params
        // would throw ClassCastException.
        LinearLayout.LayoutParams params = (LayoutParams) topView.getLayoutParams();
        params.topMargin = margin;
        topView.setLayoutParams(params);
    }

    /**
     * Records whether the video was playing before the scroll. Dragging is stopped and playback
     * paused only in that case.
     */
    public void pauseForScroll() {
        wasPlaying = videoView.isPlaying();

        if (videoView != null && frameView != null && wasPlaying) {
            frameView.stopDragging();
            videoView.pausePlayback();
        }
    }

    /**
     * Playback resumes and the seek bar refreshes only if pauseForScroll found the video playing.
     * Otherwise the preview is restored.
     */
    public void resumeAfterScroll() {
        if (videoView != null && frameView != null && wasPlaying) {
            videoView.resumePlayback();
            frameView.refreshSeekBar();
        } else {
            videoView.restorePreview();
        }
    }

    /**
     * Called once from initView during construction. It is final so the constructor never runs an
     * override.
     */
    public final void setupListeners() {
        topView.setMediaTopViewCallback(new MediaTrimTopView.TopViewCallback() {
            @Override
            public void onConfirm() {
                if (viewListener != null) {
                    viewListener.onDone();
                }
            }

            @Override
            public void close() {
                if (viewListener != null) {
                    viewListener.onClose();
                }
            }
        });

        videoView.setTrimVideoViewListener(new TrimVideoView.TrimVideoListener() {
            @Override
            public void onPause() {
                frameView.setPlayStateWhenDrag(false);
                frameView.stopDragging();
                if (actionListener != null) {
                    actionListener.onDragStart();
                }
            }

            @Override
            public void onProgress(int position) {
                // The play line follows progress. Once position reaches the video view's right
                // position plus the params' chosen left time, playback jumps back to the left
                // thumb. For example, right position 5000 and left time 1000 loop at 6000.
                frameView.setLineProgress(position);
                if (position >= videoView.getmRightPos() + trimParams.getChooseLeftTime()) {
                    videoView
                        .seekTo(frameView.getLeftThumbProgress(), true, true);
                    if (actionListener != null) {
                        actionListener.onRangeChanged();
                    }
                }
            }

            @Override
            public void onResume() {
                frameView.setPlayStateWhenDrag(true);
                frameView.refreshSeekBar();
                if (actionListener != null) {
                    actionListener.onDragEnd();
                }
            }

            @Override
            public void onPlayerReady(int duration) {
                // Runs when the player is ready and pushes trimParams into every view before
                // thumbnails load, so setTrimVideoParams must have been called.
                topView.applyParams(trimParams);
                videoView.applyParams(trimParams);
                frameView.setRange(trimParams.getLeftRange(), trimParams.getRightRange());
                frameView.initRangeSeekBar(trimParams);
                frameView.showChooseTime(trimParams);
                frameView.loadThumbs(getContext(), videoUri,
                        trimParams.getWidth(), trimParams.getHeight(), trimParams.getLeftRange(), trimParams.getRightRange(), true);
            }

            @Override
            public void onPlayingChanged(boolean state) {
                // When playback starts, it seeks to the left thumb so play begins at the start of
                // the selection. When playback stops, the left thumb position is held as a
                // temporary position instead.
                if (state) {
                    videoView
                        .seekTo(frameView.getLeftThumbProgress(), true, true);
                    if (actionListener != null) {
                        actionListener.onRangeChanged();
                    }
                } else {
                    videoView.setTempPos((int) frameView.getLeftThumbProgress());
                }
            }
        });

        frameView.setMediaFrameViewListener(new MediaTrimFrameView.MediaTrimFrameListener() {
            @Override
            public void onThumbPressed(Thumb pressedThumb) {
                // Saves whether playback should resume after the drag, counting both active play
                // and a resume still pending from a scroll, then pauses.
                if (videoView != null) {
                    frameView.setPlayStateWhenDrag(
                        (videoView.isPlaying() || videoView.isResumeOnIdle()));
                    videoView.pausePlayback();
                }
            }

            @Override
            public void onThumbReleased(Thumb releasedThumb) {
                if (videoView != null) {
                    // -1 clears the temporary position set during the drag by onMinPosChanged or
                    // onPlayingChanged.
                    videoView.setTempPos(-1);

                    // Playback resumes only if the frame view still reports dragging at release.
                    if (frameView.isDragging()) {
                        videoView.resumePlayback();
                    }

                    // Releasing the play line reports all three positions, while releasing either
                    // range thumb reports only a range change.
                    if (actionListener != null && (releasedThumb.equals(Thumb.LINE))) {
                        actionListener.onPositionsChanged((int) frameView.getChooseLeftTime(),
                            (int) frameView.getChooseRightTime(), (int) frameView.getPlayPos());
                    }

                    if (actionListener != null && (releasedThumb.equals(Thumb.MIN) || releasedThumb
                        .equals(Thumb.MAX))) {
                        actionListener.onRangeChanged();
                    }
                }
            }

            @Override
            public void onThumbMoved(Thumb currentThumb) {
                if (actionListener != null) {
                    actionListener.onThumbChanged(currentThumb);
                }
            }

            @Override
            public void onFrameScrolled(int dx, boolean isRight) {
                if (null != videoView) {
                    // A nonzero dx means the strip is scrolling. Input is locked, a resume is
                    // flagged if the video was playing, and playback pauses. dx of 0 means
                    // scrolling stopped: a flagged resume runs unless the strip already plays,
                    // then the flag clears.
                    if (dx != 0) {
                        setControlsVisible(true);

                        if (videoView.isPlaying()) {
                            videoView.setResumeVideoPlayOnceScrollingIsIdle(true);

                        }
                        videoView.pausePlayback();

                        if (actionListener != null) {
                            actionListener.onScrollChanged(dx);
                        }
                    } else {
                        if (videoView.isResumeOnIdle()) {
                            if (!frameView.isPlaying()) {
                                videoView.resumePlayback();
                                frameView.refreshSeekBar();
                            }
                            videoView.setResumeVideoPlayOnceScrollingIsIdle(false);

                        }
                    }

                    // Input is unlocked only when scrolling stops, so the top bar and video stay
                    // locked for the whole scroll.
                    if (dx == 0) {
                        setControlsVisible(false);
                    }
                }
            }

            @Override
            public void onMinPosChanged(int minPos) {
                if (null != videoView) {
                    videoView.setTempPos(minPos);
                }
            }

            @Override
            public void onSeekTo(long pos, boolean seekToKeyFrame,
                boolean fromLineChange) {
                if (null != videoView) {
                    // Positions are reported only for seeks caused by the play line, with the seek
                    // target given as the play position.
                    videoView.seekTo(pos, seekToKeyFrame, fromLineChange);

                    if (actionListener != null && fromLineChange) {
                        actionListener.onPositionsChanged((int) frameView.getChooseLeftTime(),
                            (int) frameView.getChooseRightTime(), (int) pos);
                    }
                }
            }

            @Override
            public void onRangeChanged(long chooseLeftTime, long chooseRightTime) {
                if (null != videoView) {
                    // The frame view's chosen left and right times are passed to the video view
                    // whenever the selection changes.
                    videoView.setRange(chooseLeftTime, chooseRightTime);
                }
            }
        });
    }

    public final boolean hasScrollState() {
        // A nonzero scroll position or offset marks a saved scroll state, such as one captured by
        // getTrimVideoEditParam.
        return trimParams.getScrollPosition() != 0 || trimParams.getOffset() != 0;
    }

    // true while the frame strip is scrolling: blocks input on the video and top views
    public final void setControlsVisible(boolean visible) {
        if (visible) {
            videoView.disable();
            topView.disableTouch();
        } else {
            videoView.enable();
            topView.enableTouch();
        }
    }

    /**
     * trimParams is stored first because the player callbacks read it. The video source is set
     * last, after the strip and crop are ready.
     */
    public void setTrimVideoParams(TrimVideoParams videoParam) {
        this.trimParams = videoParam;
        videoUri = Uri.parse(videoParam.getVideoPath());
        frameView.loadVideoParams(videoParam);
        if (hasScrollState()) {
            frameView.setScrollPos(videoParam);
        }

        // The crop is applied only when a rect exists and both dimensions are positive.
        if (videoParam.getVisualCropRect() != null && videoParam.getWidth() > 0
            && videoParam.getHeight() > 0) {
            videoView.setCropRect(videoParam.getVisualCropRect(), videoParam.getWidth(),
                videoParam.getHeight());
        }
        videoView.setVideoSource(videoParam.getVideoPath(), true);
    }

    public MediaTrimTopView getMediaTrimTopView() {
        return topView;
    }

    public void setMediaTrimViewAction(TrimActionListener action) {
        this.actionListener = action;
    }

    public void setOnMediaTrimViewListener(TrimViewListener listener) {
        this.viewListener = listener;
    }

    public void setVolume(float volume) {
        videoView.setVolume(volume);
    }

    /**
     * Outward events from the top bar: onClose from the close icon, and onDone from either confirm
     * control.
     */
    public interface TrimViewListener {

        void onClose();

        void onDone();
    }

    /**
     * Outward events from the trim views, used to track the selection and playback position.
     */
    public interface TrimActionListener {

        void onDragStart();

        void onDragEnd();

        void onThumbChanged(Thumb currentThumb);

        void onRangeChanged();

        void onPositionsChanged(int leftPos, int rightPos, int playPos);

        void onScrollChanged(int dx);
    }
}
