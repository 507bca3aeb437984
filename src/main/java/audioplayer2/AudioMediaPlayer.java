/*
 * Plays one audio source on a dedicated background looper thread by handing it to a PlaybackEngine
 * and pumping that engine every few milliseconds. play stores the source and posts startTask,
 * which runs dispatchState: from the initial state it tries the FFmpeg-based engine first and
 * falls back to the MediaCodec engine, then starts pumpTask, which renders one frame and reposts
 * itself until the engine reports completion. stop, resume, seekTo, setVolume and release post
 * their work to the same handler, so those engine calls stay on that thread; setLooping and
 * getCurrentPosition reach the engine directly from the caller's thread. The state field moves
 * between initial, started and stopped.
 */
package audioplayer2;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.concurrent.TimeUnit;

public class AudioMediaPlayer {

    private static final int STATE_INITIAL = 1;
    private static final int STATE_READY = 2;
    private static final int STATE_START = 3;
    private static final int STATE_STOP = 4;
    /**
     * Handler bound to the background looper; posted tasks and the pump loop all run there.
     */
    public Handler playerHandler;
    public int state = STATE_INITIAL;
    public PlaybackEngine player;
    public boolean looping;
    public String dataSource;
    public PlaybackListener listener;

    public AudioMediaPlayer(Context context) {
        initHandler();
    }

    public final void initHandler() {
        HandlerThread playerThread = new HandlerThread("ContosoAudioMediaPlayer");
        playerThread.start();
        playerHandler = new Handler(playerThread.getLooper());
    }

    /**
     * Releases any current engine first, then keeps the new one only if prepare succeeds; on
     * failure player stays null and false is returned, which lets dispatchState try the codec
     * engine.
     */
    public final boolean startFfmpegPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        PlaybackEngine ffmpegEngine = new FfmpegEngine(dataSource, listener, looping);
        boolean started = ffmpegEngine.prepare();
        if (started) {
            player = ffmpegEngine;
            return true;
        }
        return false;
    }

    public final boolean startCodecPlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
        PlaybackEngine codecPlayer = new MediaCodecEngine(dataSource, listener, looping);
        boolean started = codecPlayer.prepare();
        if (started) {
            player = codecPlayer;
            return true;
        }
        return false;
    }

    public int getCurrentPosition() {
        if (player != null) {
            // Engines report microseconds, so 2500000 becomes 2500 ms; -1 means no engine exists.
            return (int) TimeUnit.MICROSECONDS.toMillis(player.getCurrentPosition());
        }
        return -1;
    }

    /**
     * Opens its own extractor on dataSource, so it works before playback starts, and runs on the
     * caller's thread. When several audio tracks carry a duration, the last one wins; the result
     * is 0 when none does or the source cannot be opened.
     */
    public long getDuration() {
        MediaExtractor extractor = new MediaExtractor();
        long duration = 0;
        try {
            extractor.setDataSource(dataSource);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat mediaFormat = extractor.getTrackFormat(i);
                String mineType = mediaFormat.getString(MediaFormat.KEY_MIME);
                if (mineType != null) {
                    if (mineType.startsWith("audio/")) {
                        if (mediaFormat.containsKey(MediaFormat.KEY_DURATION)) {
                            duration = mediaFormat.getLong(MediaFormat.KEY_DURATION);
                        }
                    }
                }

            }
            duration = TimeUnit.MICROSECONDS.toMillis(duration);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            extractor.release();
        }
        return duration;
    }

    public final void dispatchState() {
        if (state == STATE_READY) {
            pumpTask.run();
        } else if (state == STATE_INITIAL) {

            //Try FfmpegPlayer
            if (!startFfmpegPlayer()) {
                // Fallback when the FFmpeg engine cannot prepare, for example an audio/flac track,
                // which mimeToFfmpegCodec maps to null.
                startCodecPlayer();
            }

            // Both engines may have failed; without an engine nothing is pumped.
            if (player != null) {
                pumpTask.run();
            }
        }
    }

    public boolean isPlaying() {
        if (null == player) return false;
        // False after stop, because finishTask sets STATE_STOP, and also once the engine reports
        // completion.
        return state == STATE_START && !player.isCompleted();
    }

    public void stop() {
        if (playerHandler != null) {
            // Posted at the front so it runs before any queued pump repost; finishTask then clears
            // the queue, which ends the self-reposting pump loop.
            playerHandler.postAtFrontOfQueue(finishTask);
        }
    }

    public void release() {
        if (playerHandler != null) {
            // Cleanup runs first and quits the looper itself, because removeCallbacksAndMessages
            // inside the cleanup also drops the quit that is posted behind it.
            playerHandler.postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    if (player != null) {
                        player.release();
                        player = null;
                    }
                    dataSource = null;
                    state = STATE_INITIAL;
                    playerHandler.removeCallbacksAndMessages(null);
                    quitLooper(playerHandler.getLooper());
                }
            });
            final Looper looper = playerHandler.getLooper();
            playerHandler.post(() -> quitLooper(looper));
        }
    }

    public void resume() {
        if (playerHandler != null) {
            playerHandler.post(resumeTask);
        }
    }

    /**
     * position is in milliseconds. If the engine had already completed, the pump loop had stopped
     * reposting itself, so it is restarted after the seek.
     */
    public void seekTo(final long position) {
        if (playerHandler != null) {
            playerHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (player != null) {
                        // Captured before seeking, because the engines' seekTo clears their
                        // end-of-stream flags and isCompleted would then report false.
                        boolean prevComplete = player.isCompleted();
                        if (player != null) {
                            player.seekTo(position);
                        }
                        if (prevComplete) {
                            pumpTask.run();
                        }
                    }
                }
            });
        }
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public boolean isLooping() {
        return looping;
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public static void quitLooper(Looper looper) {
        looper.quit();
    }

    /**
     * Drops every pending task, including the next pump, but keeps the engine, so resumeTask can
     * restart pumping where output stopped.
     */
    public final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            playerHandler.removeCallbacksAndMessages(null);
            state = STATE_STOP;
        }
    };
    /**
     * Sets STATE_START on every run, renders one frame and reposts itself 5 ms later; the loop
     * ends once isCompleted is true or the queue is cleared.
     */
    public final Runnable pumpTask = new Runnable() {
        @Override
        public void run() {
            state = STATE_START;
            if (player != null) {
                player.renderFrame();
                if (player.isCompleted() == false) {
                    playerHandler.postDelayed(pumpTask, 5);
                }
            }
        }
    };
    public final Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            if (player != null) {
                player.flush();
            }
        }
    };
    public final Runnable resumeTask = new Runnable() {
        @Override
        public void run() {
            pumpTask.run();
        }
    };
    /**
     * Forcing STATE_INITIAL makes dispatchState build a fresh engine each time, and the start
     * methods release any previous one.
     */
    public final Runnable startTask = new Runnable() {
        @Override
        public void run() {
            state = STATE_INITIAL;
            dispatchState();
        }
    };


    public void setVolume(final float volume) {
        if (playerHandler != null) {
            playerHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (player != null) {
                        player.setVolume(volume);
                    }
                }
            });
        }
    }

    /**
     * Returns -1 for a null or empty source, otherwise 0 at once; preparation happens later on the
     * player thread and is reported through the listener. Clearing the queue first drops a running
     * pump loop, so a new play replaces the old one.
     */
    public int play(String dataSource) {
        if (TextUtils.isEmpty(dataSource)) {
            Log.e("SSZAudioMediaPlayer", "start play error when url is empty ");
            return -1;
        }

        new StringBuilder().append("Audio Start Play with Url:").append(dataSource);

        this.dataSource = dataSource;

        if (playerHandler == null) {
            initHandler();
        }
        playerHandler.removeCallbacksAndMessages(null);
        playerHandler.post(startTask);
        return 0;
    }

    /**
     * Called from the engines on the player thread; MediaCodecEngine.prepare sends onPrepared,
     * while FfmpegEngine.prepare reports only failures.
     */
    public interface PlaybackListener {
        void onPrepared();

        void onPlaybackComplete();

        void onPrepareFailed();

        void onSeekComplete();
    }
}
