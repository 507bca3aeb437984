/*
 * Collects the objects that BasePlayer copies in its constructor. Chained with* setters each
 * return this, and plain getters expose the values. Nothing is validated: a value left unset stays
 * null, or 0 for cacheLimit, and the player's getters then fall back to their defaults. release
 * clears the listeners of the stats collector, load listener and player listener and releases the
 * HTTP error handler, skipping any that are null.
 */
package player;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.audio.AudioProcessor;

import app.capture.ListenerMarker;
import app.capture.MutableCaptureSettings;

import app.player.retry.RetryLoadErrorPolicy;

import app.player2.HttpLoadErrorHandler;
import app.player2.LoadEventListener;
import app.player2.PlayerEventListener;
import app.player2.StatsCollector;

public class PlayerBuilder {
    public Context context;
    public StatsCollector playbackInfo;
    public LoadEventListener streamInfo;
    /**
     * Applied by ExoMediaPlayer as the retry policy of the effect renderer.
     */
    public RetryLoadErrorPolicy drmConfig;
    public HttpLoadErrorHandler eventListener;
    public PlayerEventListener mediaPlayer;
    public ListenerMarker trackSelector;
    public MutableCaptureSettings loadControl;
    /**
     * Passed together with eventListener when ExoMediaPlayer registers its listener on the effect
     * renderer.
     */
    public Handler handler;
    public String cacheKey;
    public int cacheLimit;
    public PlayerErrorHandler errorHandler;
    /**
     * There is no with* setter for this field, so it stays null unless the public field is
     * assigned directly.
     */
    public AudioProcessor audioProcessor;

    /**
     * The fields are not set to null afterwards, so a second call repeats the same clear and
     * release calls on the same objects.
     */
    public void release() {
        if (playbackInfo != null) {
            playbackInfo.clearListener();
        }
        if (streamInfo != null) {
            streamInfo.clearListener();
        }
        if (eventListener != null) {
            eventListener.release();
        }
        if (mediaPlayer != null) {
            mediaPlayer.clearListener();
        }
    }

    /**
     * cacheKey is parsed as the media URI by ExoMediaPlayer.getEffects.
     */
    public PlayerBuilder withCache(String cacheKey, int cacheLimit) {
        this.cacheKey = cacheKey;
        this.cacheLimit = cacheLimit;
        return this;
    }

    public PlayerEventListener getMediaPlayer() {
        return mediaPlayer;
    }

    public AudioProcessor getAudioProcessor() {
        return audioProcessor;
    }

    public MutableCaptureSettings getLoadControl() {
        return loadControl;
    }

    public Context getContext() {
        return context;
    }

    public LoadEventListener getStreamInfo() {
        return streamInfo;
    }

    public ListenerMarker getTrackSelector() {
        return trackSelector;
    }

    public RetryLoadErrorPolicy getDrmConfig() {
        return drmConfig;
    }

    public HttpLoadErrorHandler getEventListener() {
        return eventListener;
    }

    public Handler getHandler() {
        return handler;
    }

    public int getCacheLimit() {
        return cacheLimit;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public PlayerErrorHandler getErrorHandler() {
        return errorHandler;
    }

    public StatsCollector getPlaybackInfo() {
        return playbackInfo;
    }

    /**
     * This listener also becomes the capture session through ExoMediaPlayer.getSession and
     * supplies the position and duration values in BasePlayer.
     */
    public PlayerBuilder withMediaPlayer(PlayerEventListener mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        return this;
    }

    public PlayerBuilder withLoadControl(MutableCaptureSettings loadControl) {
        this.loadControl = loadControl;
        return this;
    }

    public PlayerBuilder withContext(Context context) {
        this.context = context;
        return this;
    }

    /**
     * The same object feeds the retry count in BasePlayer.getBitrate and is the transfer listener
     * of the data source factory.
     */
    public PlayerBuilder withStreamInfo(LoadEventListener streamInfo) {
        this.streamInfo = streamInfo;
        return this;
    }

    public PlayerBuilder withDrmConfig(RetryLoadErrorPolicy drmConfig) {
        this.drmConfig = drmConfig;
        return this;
    }

    /**
     * Registered on the effect renderer with the handler; release calls its release method.
     */
    public PlayerBuilder withEventListener(HttpLoadErrorHandler eventListener) {
        this.eventListener = eventListener;
        return this;
    }

    public PlayerBuilder withTrackSelector(ListenerMarker trackSelector) {
        this.trackSelector = trackSelector;
        return this;
    }

    public PlayerBuilder withHandler(Handler handler) {
        this.handler = handler;
        return this;
    }

    public PlayerBuilder withErrorHandler(PlayerErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
        return this;
    }

    /**
     * Most BasePlayer figures come from this collector; if it is left unset, those getters return
     * their fallbacks.
     */
    public PlayerBuilder withPlaybackInfo(StatsCollector playbackInfo) {
        this.playbackInfo = playbackInfo;
        return this;
    }
}
