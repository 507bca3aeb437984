/*
 * Holds the collaborators a player needs and reports playback figures read from them. The
 * constructor copies them once from a PlayerBuilder. Most getters read from the stats collector or
 * the player event listener and fall back to 0, 0.0f or an empty string when that object is null,
 * so they can be called before those parts exist. The metering object is the one field not taken
 * from the builder: it is built from the context on first request and then reused. Subclasses
 * supply the capture components that CaptureComponents requires.
 */
package player;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.audio.AudioProcessor;

import playbackmetrics.PlaybackMeter;
import playbackmetrics.StandardPlaybackMeter;

import app.capture.CaptureComponents;
import app.capture.ListenerMarker;
import app.capture.MutableCaptureSettings;

import app.player.retry.RetryLoadErrorPolicy;

import app.player2.HttpLoadErrorHandler;
import app.player2.LoadEventListener;
import app.player2.PlayerEventListener;
import app.player2.StatsCollector;

public abstract class BasePlayer implements CaptureComponents {
    public PlayerBuilder builder;
    public StatsCollector playbackInfo;
    public LoadEventListener streamInfo;
    public HttpLoadErrorHandler eventListener;
    public PlayerEventListener mediaPlayer;
    public RetryLoadErrorPolicy drmConfig;
    public Context context;
    public MutableCaptureSettings loadControl;
    public String cacheKey;
    public int cacheLimit;
    public Handler handler;
    public ListenerMarker trackSelector;
    public PlayerErrorHandler errorHandler;
    public AudioProcessor audioProcessor;
    public PlaybackMeter mediaSourceFactory;

    /**
     * References are copied once, so changing the builder afterwards does not change these fields.
     */
    public BasePlayer(PlayerBuilder builder) {
        this.builder = builder;
        this.playbackInfo = builder.getPlaybackInfo();
        this.streamInfo = builder.getStreamInfo();
        this.eventListener = builder.getEventListener();
        this.mediaPlayer = builder.getMediaPlayer();
        this.drmConfig = builder.getDrmConfig();
        this.context = builder.getContext();
        this.loadControl = builder.getLoadControl();
        this.cacheKey = builder.getCacheKey();
        this.cacheLimit = builder.getCacheLimit();
        this.handler = builder.getHandler();
        this.trackSelector = builder.getTrackSelector();
        this.errorHandler = builder.getErrorHandler();
        this.audioProcessor = builder.getAudioProcessor();
    }

    /**
     * Returns the collector's frame rate under this name.
     */
    public float getVolume() {
        if (this.playbackInfo != null) {
            return this.playbackInfo.getFrameRate();
        }
        return 0.0f;
    }

    public String getMediaId() {
        if (this.playbackInfo != null) {
            return this.playbackInfo.getFormatSummary();
        }
        return "";
    }

    public PlaybackMeter getMediaSourceFactory() {
        // Built on first call from whatever context the builder supplied, then kept for all later
        // calls.
        if (this.mediaSourceFactory == null) {
            this.mediaSourceFactory = new StandardPlaybackMeter.Builder(this.context).build();
        }
        return this.mediaSourceFactory;
    }

    public int getPlaybackType() {
        if (this.playbackInfo != null) {
            return this.playbackInfo.getStallTimeMs();
        }
        return 0;
    }

    /**
     * Returns 0 when streamInfo is missing or its retry count is 0, which also avoids dividing by
     * zero. Otherwise it is (peak - average) * 8000 / count; a difference of 10 with count 4 gives
     * 20000. With streamInfo present but playbackInfo null, it returns 0.
     */
    public int getBitrate() {
        int errorCount = 0;
        if (this.streamInfo != null) {
            errorCount = this.streamInfo.getRetryCount();
        }
        if (errorCount != 0 && this.playbackInfo != null) {
            // The int cast truncates the float product toward zero, so a negative difference gives
            // a negative result: a difference of -3 with count 4 gives -6000.
            return (int) (((float) (this.playbackInfo.getPeakBitrate() - this.playbackInfo.getAverageDuration())) * (8000.0f / ((float) errorCount)));
        }
        return 0;
    }

    public float getSpeed() {
        if (this.playbackInfo != null) {
            return this.playbackInfo.getPlaybackRate();
        }
        return 0.0f;
    }

    public int getProgressPercent() {
        if (this.playbackInfo != null) {
            // Math.round(v + 0.5f) equals floor(v + 1), so a volume of 2.3 gives 3 and 2.0 also
            // gives 3; for non-negative values the result is one more than the whole part.
            return Math.round(this.playbackInfo.getVolume() + 0.5f);
        }
        return 0;
    }

    public int getCurrentPosition() {
        if (this.mediaPlayer != null) {
            // The listener's height is what this reports as the position.
            return this.mediaPlayer.getHeight();
        }
        return 0;
    }

    public String getPlaybackName() {
        if (this.playbackInfo != null) {
            return this.playbackInfo.getInputFormatSummary();
        }
        return "";
    }

    public int getDuration() {
        if (this.mediaPlayer != null) {
            // The listener's width is what this reports as the duration.
            return this.mediaPlayer.getWidth();
        }
        return 0;
    }

    /**
     * Only resets the collector's counters. Listeners are cleared by PlayerBuilder.release, not
     * here.
     */
    public void stop() {
        if (this.playbackInfo != null) {
            this.playbackInfo.resetCounters();
        }
    }
}
