/*
 * Drives audio playback on its own handler thread: each public control method posts work to that
 * thread's looper, so CodecState methods are only called from there. start runs setUp the first
 * time, then begins a feed loop that decodes, drains audio to the sink and reposts itself every 7
 * ms until the clip has ended. pause, stop and volume changes are posted at the front of the
 * queue, so they run before pending feed passes.
 */
package audioplayer;

import app.videoprocess.ProcessHandler;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import media.AudioConfig;

public class AudioCodecPlayer {
    /**
     * Starts at 1, meaning setUp has not yet succeeded; feedRunnable sets 3 and pause sets 4.
     */
    public int playState = 1;
    public Handler handler;
    public CodecState codecState;

    public AudioCodecPlayer(AudioConfig range, ProcessHandler reporter, long initialTimeOffsetUs) {
        codecState = new CodecState(range, reporter, initialTimeOffsetUs);


        HandlerThread handlerThread = new HandlerThread("SSZAudioMediaCodecPlayer");
        handlerThread.start();

        handler = new Handler(handlerThread.getLooper());
    }

    public void pause() {
        if (handler != null) {
            // Runs before queued work and clears pending callbacks, which stops the feed loop. A
            // later start resumes feeding when playState is 2 or 4.
            handler.postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    handler.removeCallbacksAndMessages(null);

                    playState = 4;
                }
            });
        }
    }

    public void start() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A failed setUp leaves the state at 1, so a later start retries it. While the
                // state is 3, start does nothing, so a running loop is not doubled.
                if (playState == 1) {

                    if (codecState != null && codecState.setUp()) {
                        feedRunnable.run();
                    }
                } else if (playState == 2 || playState == 4) {
                    feedRunnable.run();
                }
            }
        });
    }

    public void stop() {
        if (handler != null) {
            // Release jumps ahead of queued work, drops it and ends the looper itself.
            handler.postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    if (codecState != null) {
                        codecState.release();
                        codecState = null;
                    }

                    handler.removeCallbacksAndMessages(null);
                    handler.getLooper().quit();
                }
            });

            Looper looper = handler.getLooper();
            handler.post(() -> looper.quit());
        }
    }

    /**
     * Runs one pass right away. That pass reposts itself unless the codec has ended, so this can
     * restart a loop that stopped at end of stream, for example after seekTo.
     */
    public void requestFeed() {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {

                    feedRunnable.run();
                }
            });
        }
    }

    public void seekTo(long timeUs) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (codecState != null) {
                        codecState.seekTo(timeUs);
                    }
                }
            });
        }
    }

    public void setVolume(float volume) {
        if (handler != null) {
            handler.postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    if (codecState != null) {
                        codecState.setVolume(volume);
                    }
                }
            });
        }
    }

    /**
     * Returns without reposting once stop has nulled codecState. step queues input and takes
     * output, then drainAudio hands buffered PCM to the AudioTrack.
     */
    public final Runnable feedRunnable = new Runnable() {
        @Override
        public void run() {
            playState = 3;
            if (codecState != null) {

                codecState.step();
                codecState.drainAudio();
                if (!codecState.isEnded()) {

                    handler.postDelayed(feedRunnable,  7);
                }
            }
        }
    };
}
