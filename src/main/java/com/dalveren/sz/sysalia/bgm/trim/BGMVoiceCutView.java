/*
 * Hosts a track's trim diagram inside a card and switches among loading, failed and ready views
 * according to the state of the bound MusicInfo. Callers pass a track to showMusic or
 * showMusicWithOffset, and both hand it to bindMusicInfo. For a ready track, bindMusicInfo builds
 * TrimAudioParams and passes them to the inner AudioCutView through applyTrimParams.
 * applyTrimParams switches on the trimmed flag and AudioCutView's player control, and a done or
 * close tap switches both off again. On done, the selection read back from AudioCutView is stored
 * on the MusicInfo before the listener is told.
 */
package com.dalveren.sz.sysalia.bgm.trim;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalveren.sz.sysalia.SysaLiaProcessLifecycleObserver;
import com.dalveren.sz.sysalia.data.MusicInfo;
import com.dalveren.sz.sysalia.trim.view.LoadingView;
import java.util.concurrent.TimeUnit;

import androidx.core.content.res.ResourcesCompat;

import app.resource.DrawableIds;
import app.resource.IdRes;
import app.resource.LayoutRes;
import app.resource.ResStyleable;

import fileutil.FileUtils2;

/**
 * Card that shows one track's trim diagram with loading, failed and ready states, and reports
 * done, cancel or retry through TrimActionListener. It registers itself with the process lifecycle
 * observer so playback can pause in the background and resume in the foreground, and leaves it
 * when it is taken off its window.
 */
public class  BGMVoiceCutView extends RelativeLayout implements SysaLiaProcessLifecycleObserver.LifecycleListener {

    /**
     * Tag for the error logged when bindMusicInfo meets a state it has no case for.
     */
    private String logTag = "BGMVoiceCutView";
    private TrimActionListener trimActionListener;

    private AudioCutView audioCutView;
    private RelativeLayout cardBackground;
    private TextView titleView;
    private LoadingView loadingView;
    private ImageView closeView;
    private ImageView doneView;
    private TextView retryView;
    private LinearLayout loadingFailedView;

    private MusicInfo musicInfo;
    /**
     * True only between applyTrimParams and the next done or close tap; isUntrimmed reports its
     * negation, and each change is passed on to AudioCutView's player control.
     */
    private boolean trimmed = false;
    /**
     * Chosen once in the constructor from the is_solid_background attribute and applied to the
     * card in initViews; being final, it cannot be swapped later.
     */
    private final Drawable background;
    /**
     * Written in onBackground and read in onForeground.
     */
    private boolean resumeAfterBackground;

    /**
     * Process-wide singleton; this card joins it in the constructor and leaves it in
     * onDetachedFromWindow.
     */
    private final SysaLiaProcessLifecycleObserver lifecycleObserver = SysaLiaProcessLifecycleObserver.getInstance();

    public BGMVoiceCutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGMVoiceCutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registration happens before inflation; both lifecycle callbacks check audioCutView for
        // null, which covers a call that arrives before initViews sets it.
        lifecycleObserver.addListener(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ResStyleable.BGMVoiceCutView);
        // A missing attribute defaults to true, which selects the outline drawable; false selects
        // the other one.
        boolean isSolidBackground = typedArray.getBoolean(ResStyleable.BGMVoiceCutView_is_solid_background, true);
        if (isSolidBackground) {
            background = ResourcesCompat.getDrawable(getResources(), DrawableIds.media_sdk_bg_card_outline, null);
        } else {
            background = ResourcesCompat.getDrawable(getResources(), DrawableIds.media_sdk_bg_magic_select, null);
        }
        // background must already be assigned at this point, because initViews applies it to the
        // card.
        typedArray.recycle();
        // Order matters: setListeners uses the views that initViews looks up.
        initViews(context);
        setListeners();
    }

    @Override
    public void onForeground() {
        new StringBuilder().append("BGM background foreground bResume: ").append(resumeAfterBackground);
        // Resumes only if onBackground saw playback running; otherwise a paused track stays
        // paused.
        if (audioCutView != null && resumeAfterBackground) {
            resumeAudio();
        }
    }

    @Override
    public void onBackground() {
        new StringBuilder().append("BGM background foreground bResume: ").append(resumeAfterBackground);
        // remember whether playback was running so it can be resumed in the foreground
        if (audioCutView != null && (resumeAfterBackground = audioCutView.isPlaying())) {
            pauseAudio();
        }
    }

    /**
     * Snapshots the current selection from AudioCutView; builder defaults fill the rest, so path,
     * id and hash key are null, invokePlayFile is true and the minimum trim length is zero.
     */
    private TrimAudioParams getTrimResult() {
        long audioDuration = audioCutView.getAudioDuration();
        long selectionStart = audioCutView.getSelectionStart();
        long trimmedDuration = audioCutView.getTrimDuration();
        long audioProgress = audioCutView.getAudioProgress();
        return new TrimAudioParams.Builder()
                .setAudioDuration(audioDuration)
                .setTrimDuration(trimmedDuration)
                .setSelectionStart(selectionStart)
                .setAudioProgress(audioProgress)
                .build();
    }

    /**
     * setVisibility(GONE) below calls stopAudio as well.
     */
    public void dismiss() {
        stopAudio();
        this.setVisibility(GONE);
    }

    /**
     * Inflating with this card as root adds the children here, so the lookups search this card;
     * each cast requires the id to name a view of that type in the layout.
     */
    public final void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.media_sdk_layout_voice_cut_diagram, this);

        cardBackground = (RelativeLayout) view.findViewById(IdRes.card_background);
        titleView = (TextView) view.findViewById(IdRes.tv_title);
        closeView = (ImageView) view.findViewById(IdRes.iv_close);
        doneView = (ImageView) view.findViewById(IdRes.iv_done);
        retryView = (TextView) view.findViewById(IdRes.tv_retry);
        audioCutView = (AudioCutView) view.findViewById(IdRes.audio_cut_diagram);
        loadingFailedView = (LinearLayout) view.findViewById(IdRes.loading_failed_view);
        loadingView = (LoadingView) view.findViewById(IdRes.loading_view);

        cardBackground.setBackground(background);
    }

    public final void setListeners() {
        // The spinner shows even when no listener is set, in which case the card stays in the
        // loading state.
        retryView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                if (trimActionListener != null) {
                    trimActionListener.onRetry(musicInfo);
                }
            }
        });
        doneView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the tap does nothing, not even saving the selection.
                if (trimActionListener != null) {
                    // trimmed is cleared and player control handed back before the selection is
                    // copied into musicInfo, which must already be bound.
                    trimmed = false;
                    audioCutView.setAudioTrimmerShouldControlPlayer(trimmed);
                    musicInfo.trimAudioParams = getTrimResult();
                    new StringBuilder().append("BGM INFO RESULT: ").append(musicInfo);
                    trimActionListener.onDone(musicInfo);
                }
            }
        });
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same reset as done, but the selection is not copied, so musicInfo keeps whatever
                // trimAudioParams it had.
                if (trimActionListener != null) {
                    trimmed = false;
                    audioCutView.setAudioTrimmerShouldControlPlayer(trimmed);
                    trimActionListener.onCancel(musicInfo);
                }
            }
        });
    }

    public void pauseAudio() {
        if (audioCutView != null) {
            audioCutView.pausePlayback();
        }
    }

    /**
     * Unlike pauseAudio, takes player control away from the trimmer and cancels its animation,
     * without calling pausePlayback.
     */
    public void stopAudio() {
        if (audioCutView != null) {
            audioCutView.setAudioTrimmerShouldControlPlayer(false);
            audioCutView.cancelAnimation();
        }
    }

    public void resumeAudio() {
        if (audioCutView != null) {
            audioCutView.startOrResumePlayback();
        }
    }

    /**
     * Passes the controller straight to AudioCutView; the card itself never calls its methods.
     */
    public void setAudioPlayController(AudioPlayController controller) {
        if (audioCutView != null) {
            audioCutView.setAudioPlayController(controller);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // Both GONE and INVISIBLE count as hidden, so audio stops before the change takes effect;
        // VISIBLE simply passes through.
        boolean shouldStopPlay = visibility == GONE || visibility == INVISIBLE;
        if (shouldStopPlay) {
            stopAudio();
        }
        super.setVisibility(visibility);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with addListener in the constructor.
        lifecycleObserver.removeListener(this);
        super.onDetachedFromWindow();
    }

    /**
     * The diagram is revealed first, then AudioCutView is given player control before the params
     * arrive.
     */
    public final void applyTrimParams(TrimAudioParams trimParams) {
        new StringBuilder().append("BGM INFO:").append(trimParams);
        showAudioView();
        trimmed = true;
        audioCutView.setAudioTrimmerShouldControlPlayer(trimmed);
        audioCutView.setTrimAudioParams(trimParams);
    }

    /**
     * Each of the three show methods makes exactly one of loading, failed and diagram visible and
     * sets the other two INVISIBLE, so they keep their space in the layout.
     */
    public final void showAudioView() {
        loadingView.setVisibility(View.INVISIBLE);
        loadingFailedView.setVisibility(View.INVISIBLE);
        audioCutView.setVisibility(View.VISIBLE);
    }

    public final void showFailedView() {
        loadingView.setVisibility(View.INVISIBLE);
        loadingFailedView.setVisibility(View.VISIBLE);
        audioCutView.setVisibility(View.INVISIBLE);
    }

    public final void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
        loadingFailedView.setVisibility(View.INVISIBLE);
        audioCutView.setVisibility(View.INVISIBLE);
    }

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    public void release() {
        audioCutView.onVideoPlayCompleted();
    }

    /**
     * Fixed-limit variant: the white segment is left undetermined with length Long.MAX_VALUE.
     * musicInfo must be non-null because its trim start is read before bindMusicInfo's null check.
     * minTrimDuration is in seconds, e.g. 3 becomes 3000 ms.
     */
    public void showMusic(MusicInfo musicInfo, long lastPlayAudioStart,
                          long lastPlayAudioDuration, boolean needToTriggerAudioPlayIfFileIsReady,
                          long minTrimDuration) {
        bindMusicInfo(musicInfo, lastPlayAudioStart, musicInfo.getTrimStartTime(), lastPlayAudioDuration,
                needToTriggerAudioPlayIfFileIsReady, false, Long.MAX_VALUE, TimeUnit.SECONDS.toMillis(minTrimDuration));
    }

    /**
     * Like showMusic, but marks the white segment determined and uses the caller's maximum in
     * milliseconds as its length; minTrimDuration is still converted from seconds.
     */
    public void showMusicWithOffset(MusicInfo musicInfo, long lastPlayAudioStart,
                                    long lastPlayAudioTrimDuration, boolean needToTriggerAudioPlayIfFileIsReady,
                                    long maxDurationInMilliseconds, long minTrimDuration) {
        bindMusicInfo(musicInfo, lastPlayAudioStart, musicInfo.getTrimStartTime(), lastPlayAudioTrimDuration,
                needToTriggerAudioPlayIfFileIsReady, true, maxDurationInMilliseconds, TimeUnit.SECONDS.toMillis(minTrimDuration));
    }

    public final void bindMusicInfo(MusicInfo musicInfo,
                               long audioDuration, long selectionStart,
                               long audioProgress, boolean needToTriggerAudioPlayIfFileIsReady,
                               boolean whiteSegmentDetermined,
                               long maxDurationInMilliseconds,
                               long minTrimDuration) {
        new StringBuilder().append("BGM INFO: ").append(musicInfo);
        // Stored before the null check, so a null track clears the binding but leaves the title
        // and views as they were.
        this.musicInfo = musicInfo;
        if (musicInfo != null) {
            titleView.setText(musicInfo.getMusicTitle());
            // States 1 and 2 show loading, 4 builds params and shows the diagram, and 5 and 6 show
            // the failure view; any other value is only logged, and the visible state stays
            // unchanged.
            switch (musicInfo.state) {
                case 1:
                case 2: {
                    showLoadingView();
                    break;
                }
                case 4: {
                    String hashKey;
                    // Local files are keyed by FileUtils2.md5OfFile of their path, remote tracks
                    // by musicId.
                    if (musicInfo.isLocalMusic) {
                        hashKey = FileUtils2.md5OfFile(musicInfo.musicPath);
                    } else {
                        hashKey = musicInfo.musicId;
                    }
                    // No trim duration is set, so these params carry the builder's Long.MIN_VALUE
                    // default.
                    applyTrimParams(new TrimAudioParams.Builder()
                            .setMusicPath(musicInfo.musicPath)
                            .setMusicId(musicInfo.musicId)
                            .setHashKey(hashKey)
                            .setInvokePlayFile(needToTriggerAudioPlayIfFileIsReady)
                            .setMinTrimLength(minTrimDuration)
                            .setWhiteSegmentLength(maxDurationInMilliseconds)
                            .setAudioDuration(audioDuration)
                            .setSelectionStart(selectionStart)
                            .setAudioProgress(audioProgress)
                            .setWhiteSegmentDetermined(whiteSegmentDetermined)
                            .build());
                    break;
                }
                case 5:
                case 6:
                    showFailedView();
                    break;
                default:
                    Log.e(logTag, "BGM INFO: mMusicInfo.state " + musicInfo.state);
            }
        }
    }

    public void setTrimAction(TrimActionListener trimActionListener) {
        this.trimActionListener = trimActionListener;
    }

    /**
     * True before the first applyTrimParams and again after a done or close tap.
     */
    public boolean isUntrimmed() {
        return !trimmed;
    }

    /**
     * Comes from AudioCutView and is not tied to the trimmed flag.
     */
    public boolean hasUserTrimmed() {
        return audioCutView.getUserHasTrimAction();
    }

    /**
     * Callbacks from the card's buttons; each receives the MusicInfo currently bound, and on done
     * it already holds the new trimAudioParams.
     */
    public interface TrimActionListener {
        void onDone(MusicInfo musicInfo);

        void onCancel(MusicInfo musicInfo);

        void onRetry(MusicInfo musicInfo);
    }

    public interface AudioPlayController {
        void onPlay();

        void onPause();

        void onSeek(long time, boolean finish);

        long getCurrentPosition();

        void onPathChanged(String newPath);
    }
}
