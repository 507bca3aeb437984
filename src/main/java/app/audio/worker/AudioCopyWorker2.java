/*
 * Runs an audio source on its own thread: setUp hands the source the config, listener and muxer,
 * then run calls source.read again and again until it returns a negative time or the thread is
 * stopped. After that it reports the elapsed time and signals done or cancel. The source does all
 * reading and writing; this worker only drives it, and it calls release at the end even after an
 * exception.
 */
package app.audio.worker;

import android.os.SystemClock;
import android.util.Log;

import app.videoprocess.FaststartMuxer;
import app.videoprocess.ProcessHandler;

import media.AudioConfig;

import audio.AudioSource;

public class AudioCopyWorker2 extends BaseMediaThread {

    public final AudioConfig config;

    public final ProcessHandler listener;
    public final FaststartMuxer muxer;
    public final AudioSource source;

    /**
     * Time returned by the previous read and passed into the next one; it starts at 0 and never
     * takes the negative value that ends the loop.
     */
    public long lastTimeUs = 0L;

    public AudioCopyWorker2(AudioConfig config, FaststartMuxer muxer, ProcessHandler listener, AudioSource audioSource) {
        super("AudioEngineWorker");
        this.config = config;
        this.listener = listener;
        this.muxer = muxer;
        this.source = audioSource;
    }

    @Override
    public boolean setUp() {
        if (source != null) {
            source.setConfig(config);
            source.configure(listener, muxer);
            return true;
        }

        // A null source makes setup fail, and run then reports an error text instead of copying.
        return false;
    }

    public final void copyLoop() {
        for (; ; ) {
            if (isInterrupted() || isStopThread) {
                break;
            }
            long newTime = source.read(lastTimeUs);
            if (newTime < 0) {
                break;
            }
            lastTimeUs = newTime;
        }
    }

    public final void release() {
        if (source != null) {
            source.release();
        }
    }

    @Override
    public void run() {
        try {
            boolean setupSuccess = setUp();
            if (setupSuccess) {
                long startTime = SystemClock.elapsedRealtime();
                copyLoop();
                listener.putInteger(23, 0);
                listener.putLong(25, SystemClock.elapsedRealtime() - startTime);
                if (isInterrupted()) {
                    listener.sendCancel();
                } else {
                    listener.sendVideoDone();
                }
            } else {
                listener.sendErrorText("AudioCopyWorker setup faile, the video has not audio or filepath is error");
            }

        } catch (Exception e) {
            String stackTrace = Log.getStackTraceString(e);
            stackTrace = "AudioCopyWorker run with Exception:" + stackTrace;
            if (listener != null) {
                listener.putInteger(14, 2007);
                listener.putString(13, stackTrace);
                listener.sendError(e);
            }

        }

        release();
    }
}
