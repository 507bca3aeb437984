/*
 * Drives one playback session on the main thread. startPlay stores the encoded URL and play type,
 * builds the pipeline, creates a CorePlayer from the parts of the chosen AbsPlayer subclass and
 * attaches it to the video view. Two self-reposting handler loops run alongside playback: one
 * sends stats and one sends progress to the ActionCallback. stop and removeCallbacks end both
 * loops. setVideoView and setConfig must be called before startPlay, or it returns -2 without
 * building a player.
 */
package player;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.dalveren.sz.mediaplayer.view.SSZMediaVideoPlayerView;

import app.capture.ActionCallback;
import app.capture.CaptureSettings;
import app.capture.MutableCaptureSettings;

import app.player.retry.RetryLoadErrorPolicy;

import app.player2.EventSink;
import app.player2.HttpLoadErrorHandler;
import app.player2.LoadEventListener;
import app.player2.PlayerEventListener;
import app.player2.StatsCollector;

import playercore.CorePlayer;
import playercore.Player;

import java.lang.ref.WeakReference;

import analytics.PlaybackAnalytics;

import playerutil.Clock;

import system.stats.ProcessStats;

public class LivePlayerImpl {
    private static final String TAG = "SSZLivePlayerImpl";

    public Context context;

    public AbsPlayer streamInfo;

    public Handler handler;

    
    /**
     * elapsedRealtime timestamp that pause records while playing; zero means there is nothing to
     * catch up, and continuePlayback resets it to zero after using it.
     */
    public long pauseTimeMs;

    public ActionCallback listener;

    /**
     * Passed to each new player in startPlay; buildPipeline forces it to true for play types 0 and
     * 1.
     */
    public boolean playWhenReady = true;

    /**
     * Kept on a 0 to 1 scale so that setMute(false) and each new player can restore it.
     */
    public float volume = 1.0f;

    public String url;
    public int playType;
    /**
     * Each task is created once and reused, so handler.removeCallbacks can cancel its pending post
     * by identity.
     */
    public StatsTask statsTask = new StatsTask(this);
    public ProgressTask progressTask = new ProgressTask(this);
    
    public CorePlayer player;
    public SSZMediaVideoPlayerView videoView;
    public PlayerBuilder pipelineBuilder;

    public int renderMode;
    public int renderRotation;
    public MutableCaptureSettings config;

    /**
     * Holds the player only weakly, so a queued post does not keep it reachable; once it is
     * collected, run does nothing and the loop stops because nothing reposts it.
     */
    public static class StatsTask implements Runnable {
        public WeakReference<LivePlayerImpl> mPlayer;
        public StatsTask(LivePlayerImpl player) {
            this.mPlayer = new WeakReference<>(player);
        }
        @Override
        public void run() {
            if (mPlayer != null) {
                LivePlayerImpl player = mPlayer.get();
                if (player != null) {
                    player.sendStats();
                }
            }
        }
    }

    /**
     * Same weak-reference pattern as StatsTask, driving the reportProgress loop instead.
     */
    public static class ProgressTask implements Runnable {
        public WeakReference<LivePlayerImpl> mPlayer;

        public ProgressTask(LivePlayerImpl player) {
            this.mPlayer = new WeakReference<>(player);
        }

        @Override
        public void run() {
            if (mPlayer != null) {
                LivePlayerImpl player = mPlayer.get();
                if (player != null) {
                    player.reportProgress();
                }
            }
        }
    }

    public LivePlayerImpl(Context context) {
        this.context = context;
        pipelineBuilder = new PlayerBuilder();
        // Every timer and posted event therefore runs on the main thread.
        handler = new Handler(Looper.getMainLooper());
    }

    public void setListener(ActionCallback listener) {
        this.listener = listener;
        // Clearing the listener also releases the shared builder.
        if(pipelineBuilder !=null && listener == null) {
            pipelineBuilder.release();
        }
    }

    public void setRenderMode(int mode) {
        this.renderMode = mode;
        if(videoView != null) {
            videoView.setRenderMode(mode);
        }
    }

    public void setVolume(int volume) {
        // Input is a percentage, so 50 becomes 0.5f.
        this.volume = volume / 100.f;
        if (player != null) {
            player.setVolume(this.volume);
        }
    }

    public int startPlay(String url, int playType) {
        if (TextUtils.isEmpty(url)) {
            Log.e(TAG, "start play error when url is empty "+this);
            return -1;
        }

        // Read before teardown, because isPlaying would read false afterwards.
        final boolean needResume = isPlaying();
        // The stored url holds the form returned by encodeUrl, and the comparison ignores case.
        if (!TextUtils.isEmpty(this.url) && this.url.equalsIgnoreCase(url)) {
            Log.e("SSZLivePlayer", "start play error when new url is the same with old url  "+this);
            return -1;
        }

        // A playing instance is fully stopped, which cancels timers, releases the view and clears
        // url; otherwise only the old player is released.
        if (needResume) {
            stop(false);
        } else {
            if (player != null) {
                player.release();
            }
        }
        // Both values are stored before the -2 check because buildPipeline reads them through
        // withCache and its type switch.
        this.url = encodeUrl(url);
        this.playType = playType;
        if (videoView == null || context == null || config ==null) {
            // By this point the old player has already been released.
            return -2;
        }
        // Must run before the builder below, since it assigns streamInfo, which supplies every
        // factory.
        buildPipeline();
        int ret = 0;
        DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector(context);
        
        CorePlayer.Builder builder = new CorePlayer.Builder(context, streamInfo.getRenderersFactory(),
                defaultTrackSelector,
                null, streamInfo.getLoadControl(), streamInfo.getMediaSourceFactory(), new PlaybackAnalytics(Clock.DEFAULT));
        
        player = builder.build();
        player.setStrictMode(false);
        // only the interface's default callbacks are used
        player.addListener(new Player.Listener(){
        });
        player.addCaptureSession(streamInfo.getTrackSelector());
        player.setMediaSource(streamInfo.getMediaSource());
        player.setPlayWhenReady(playWhenReady);
        if (config.isFullscreen()) {
            // Uses repeat mode 1, the same value that setRepeatMode(true) passes.
            player.setRepeatMode(1);
        }

        player.setVolume(volume);
        videoView.setVisibility(View.VISIBLE);
        videoView.setPlayer(player);
        videoView.setRenderMode(renderMode);
        videoView.setRenderRotation(renderRotation);
        return ret;
    }

    public void onStarted(){}

    /**
     * Fills one stats snapshot from streamInfo and the process, passes it to listener.onComplete,
     * then reposts statsTask after 2000 ms, so each run schedules the next until removeCallbacks
     * breaks the chain.
     */
    public final void sendStats() {
        Bundle param = new Bundle();
        param.putInt("NET_SPEED", (int)ProcessStats.getTrafficRate(context));
        param.putInt("VIDEO_FPS", streamInfo.getProgressPercent());
        param.putInt("VIDEO_GOP", streamInfo.getPlaybackType());
        // Divides by 1000 and truncates, so 2500000 becomes 2500.
        param.putInt("VIDEO_BITRATE", (int) (streamInfo.getSpeed() / 1000.f));
        param.putInt("AUDIO_BITRATE", (int) (streamInfo.getVolume() / 1000.f));
        // These three keys are always sent as constants.
        param.putInt("VIDEO_DROP", 0);
        param.putInt("AUDIO_CACHE", 0);
        param.putCharSequence("SERVER_IP", "");
        param.putCharSequence("CPU_USAGE", ProcessStats.getCpuUsage() + "%");
        param.putInt("VIDEO_WIDTH", streamInfo.getDuration());
        param.putInt("VIDEO_HEIGHT", streamInfo.getCurrentPosition());
        param.putString("AUDIO_PLAY_INFO", streamInfo.getMediaId());
        param.putString("VIDEO_PLAY_INFO", streamInfo.getPlaybackName());
        param.putInt("NET_JITTER", streamInfo.getBitrate());
        if (listener != null) {
            listener.onComplete(param);
        }
        if (handler != null) {
            handler.postDelayed(statsTask, 2000);
        }
    }

    /**
     * Returns 0 only when a player existed, otherwise -1; keepState is passed through to the
     * view's release.
     */
    public int stop(boolean keepState) {
        int ret = -1;
        if (player != null) {
            player.release();
            removeCallbacks();
            if (videoView != null) {
                videoView.release(keepState);
            }
            player = null;
            // Clearing url lets startPlay accept the same URL again.
            url = null;
            ret = 0;
        }
        return ret;
    }

    /**
     * Reports positions in both seconds and milliseconds, so 12345 ms is sent as 12 and 12345,
     * then reposts itself after the config timeout, or 500 ms without a config.
     */
    public final void reportProgress() {
        if(player == null){
            return;
        }
        long bufferedPos = player.getBufferedPosition();
        long currentPos = player.getCurrentPosition();
        long duration = player.getDuration();

        // Long.MIN_VALUE + 1 is treated as a sentinel and skipped; the handler still reposts, so
        // the loop keeps running.
        if(listener != null &&  duration != -9223372036854775807L){
            Bundle param = new Bundle();
            param.putInt("EVT_PLAY_PROGRESS", (int)(currentPos/1000));
            param.putInt("EVT_PLAY_DURATION", (int)(duration/1000));
            param.putInt("EVT_PLAY_PROGRESS_MS", (int)currentPos);
            param.putInt("EVT_PLAY_DURATION_MS", (int)duration);
            param.putInt("EVT_PLAYABLE_DURATION_MS", (int)bufferedPos);
            listener.onEvent(2005, param);
        }
        if (handler != null) {
            long timeout = 500L;
            if(config!=null){
                timeout = config.getTimeoutMillis();
            }
            handler.postDelayed(progressTask, timeout);
        }
    }

    // Percent-encodes unsafe characters; a URL that already contains '%' is returned unchanged.
    public final String encodeUrl(String url) {
        // Only strings starting with http are encoded; anything else is just trimmed.
        if (url.startsWith("http")) {
            try {
                byte[] bytes = url.getBytes("UTF-8");
                StringBuilder sb = new StringBuilder(bytes.length);
                for (int i = 0; i < bytes.length; i++) {
                    // Java bytes are signed, so 0xC3 reads as -61; adding 256 gives 195, which is
                    // written as %C3.
                    int b = bytes[i];
                    if (b < 0) {
                        b += 256;
                    }
                    // Control bytes, space, every non-ASCII byte and the listed delimiters are
                    // escaped, so a space (32) becomes %20.
                    if (b <= 32 || b >= 127 || b == '"' || b == '%' || b == '<' || b == '>' ||
                            b == '[' || b == ']' || b == '^' || b == '`' || b == '{' || b == '|' ||
                            b == '}' || b == '\\') {
                        if (b == '%') {
                            Log.w("SSZLivePlayer", "传入URL已转码");
                            return url;
                        }
                        sb.append(String.format("%%%02X", b));
                    } else {
                        sb.append((char) b);
                    }
                }
                return sb.toString().trim();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return url.trim();
    }

    public void removeCallbacks() {
        if (handler != null) {
            handler.removeCallbacks(statsTask);
            handler.removeCallbacks(progressTask);
        }
    }

    /**
     * The first stats run comes 2.5 s after this call, and the progress loop starts only for types
     * in hasProgressUpdates. Removing each task before posting it keeps a loop from running twice.
     */
    public final void startTimers() {
        if (handler != null) {
            handler.removeCallbacks(statsTask);
            // 2.5s
            handler.postDelayed(statsTask, 2500L);
            if (hasProgressUpdates()) {
                handler.removeCallbacks(progressTask);
                long timeout = 500L;
                if(config!=null){
                    timeout = config.getTimeoutMillis();
                }
                handler.postDelayed(progressTask, timeout);
            }
        }
    }

    public float getCurrentPosition() {
        if(player != null){
            // The long position is returned as a float, and 0 is returned without a player.
            return player.getCurrentPosition();
        }
        return 0;
    }

    public int getRendererType(int index){
        if(player != null){
            return player.getRendererType(index);
        }
        return -1;
    }

    /**
     * Reconfigures the shared builder on each call, passing this instance and the current
     * listener, handler and config into the helper objects it wires in.
     */
    public final void buildPipeline() {
        pipelineBuilder
                .withContext(context)
                .withLoadControl(config)
                .withErrorHandler(this)
                .withStreamInfo(new LoadEventListener(handler, listener))
                .withEventListener(new HttpLoadErrorHandler(listener, this))
                .withHandler(handler)
                .withPlaybackInfo(new StatsCollector(handler, listener))
                .withDrmConfig(new RetryLoadErrorPolicy(config))
                .withMediaPlayer(new PlayerEventListener(listener, this))
                .withCache(this.url, this.playType)
                .withTrackSelector(new EventSink(handler, listener));

        // Types 0 and 1 select ExoMediaPlayer; every other type selects ExoPlaybackSource.
        if (playType == 0 || playType == 1) {
            streamInfo = new ExoMediaPlayer(pipelineBuilder);
            playWhenReady = true;
        } else {
            streamInfo = new ExoPlaybackSource(pipelineBuilder);
        }
    }

    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    public void resume() {
        // Restarts both timer loops before delegating to streamInfo.
        startTimers();
        streamInfo.stop();
    }

    public void pause() {
        // Both branches pause, but only an interrupted playback records pauseTimeMs, so
        // continuePlayback catches up only in that case.
        if (player != null) {
            if(isPlaying()){
                player.setPlayWhenReady(false);
                pauseTimeMs = SystemClock.elapsedRealtime();
            }else {
                player.setPlayWhenReady(false);
            }
        }
    }

    /**
     * url and playType are copied first because stop clears url. The seek is skipped when
     * startPlay leaves no player.
     */
    public void reconnect(long position) {
        String url = this.url;
        int playType = this.playType;
        stop(true);
        startPlay(url, playType);
        // Seeks to position + 1; seekTo ignores the call when no player exists.
        this.seekTo(position + 1, false);
    }
    
    /**
     * Restarts only when this call flips a config flag: connected sets muted, disconnected enables
     * HDR, and each flip happens at most once. config must already be set, because it is
     * dereferenced without a check.
     */
    public void onNetworkChanged(boolean connected, int position) {
        boolean needResume = false;
        if(connected){
            if(!config.isMuted()){
                config.setMuted(true);
                needResume = true;
            }
        }else {
            if(!config.isHdrEnabled()){
                config.setHdrEnabled(true);
                needResume = true;
            }
        }
        if(needResume){
            String url = this.url;
            int playType = this.playType;
            stop(true);
            startPlay(url, playType);
            // A position of zero or less leaves the new player at its start.
            if(position>0){
                this.seekTo(position, false);
            }
            if (listener!= null) {
                // Emitted after the restart, with no parameters.
                listener.onEvent(3901, null);
            }
        }
    }

    public void continuePlayback() {
        if (player != null) {
            player.setPlayWhenReady(true);

            // On-demand only: the position jumps forward by the time spent paused, so a pause of
            // 3000 ms at 10000 seeks to 13000.
            if (isOnDemand() && pauseTimeMs > 0) {
                long pauseDurationMs = SystemClock.elapsedRealtime() - pauseTimeMs;
                player.seekTo(player.getCurrentPosition() + pauseDurationMs);
                if (handler != null) {
                    // Posted, so event 2009 with duration and position reaches the listener in a
                    // later handler pass.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (streamInfo != null && listener != null) {
                                Bundle param = new Bundle();
                                param.putInt("EVT_PARAM1", streamInfo.getDuration());
                                param.putInt("EVT_PARAM2", streamInfo.getCurrentPosition());
                                listener.onEvent(2009, param);
                            }
                        }
                    });
                }

                pauseTimeMs = 0;
            }
        }
    }

    public void seekTo(long timeMs, boolean shouldRealPlay) {
        if (player != null) {
            player.seekTo(timeMs);
            if (shouldRealPlay) {
                // onStarted does nothing here.
                onStarted();
            }
        }
    }

    public void setConfig(MutableCaptureSettings config) {
        // A null config is replaced with defaults, so later code can assume this.config is
        // non-null.
        this.config = config;
        if (config == null) {
            this.config = new MutableCaptureSettings();
        }

        if(isBlacklistedDevice()){
            // One listed device model always gets muted set, whichever config was passed in.
            this.config.setMuted(true);
        }
    }

    public void setConfigFromOptions(CaptureSettings captureSettings) {
        setConfig(MutableCaptureSettings.fromConfig(captureSettings));
    }

    public void setRepeatMode(boolean repeat) {
        if (player != null) {
            player.setRepeatMode(repeat ? 1 : 0);
        }
    }

    public void setMute(boolean isMute) {
        if (player != null) {
            // Muting sets the player volume to 0 but leaves the stored volume, so unmuting
            // restores it.
            player.setVolume(isMute ? 0 : volume);
        }
    }

    public void setVideoView(SSZMediaVideoPlayerView videoView) {
        this.videoView = videoView;
    }

    public final boolean isBlacklistedDevice() {
        return Build.MANUFACTURER.equalsIgnoreCase("HUAWEI") && Build.MODEL.equalsIgnoreCase("Che2-TL00");
    }

    public boolean isLive() {
        return playType == 3;
    }

    public boolean isOnDemand() {
        return playType == 1 || playType == 0;
    }

    public boolean hasProgressUpdates(){
        // Progress updates run for types 2, 3, 5 and 6 only; on-demand types 0 and 1 never start
        // that loop through startTimers.
        return playType == 2 ||
                playType == 3 ||
                playType == 5 ||
                playType == 6;
    }
}
