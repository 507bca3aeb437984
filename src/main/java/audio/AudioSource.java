package audio;

import java.util.concurrent.TimeUnit;

import app.videoprocess.FaststartMuxer;
import app.videoprocess.ProcessHandler;
import media.AudioConfig;

/**
 * One audio track of an export's timeline: it plays the range [sourceAt, sourceEnd) of a file
 * (path, volume) at [presentAt, presentAt + duration) of the output, times in milliseconds. The
 * audio worker calls setConfig with the output's audio config and configure with the handler and
 * muxer, then read with the output time in microseconds until it returns a negative time.
 */
public abstract class AudioSource {

    public final long presentAt;
    public final long duration;
    public final long sourceAt;
    public final long sourceEnd;

    public String path;
    public int volume = 100;

    /**
     * The worker's config: the output config with this track's file and ranges.
     */
    public AudioConfig context;
    /**
     * The muxer the worker writes into.
     */
    public FaststartMuxer bufferSize;
    /**
     * The handler the worker reports progress and errors to.
     */
    public ProcessHandler uri;
    /**
     * Set once the worker has been set up for the current range.
     */
    public boolean prepared;

    public AudioSource(long presentAt, long duration) {
        this(presentAt, duration, 0, duration);
    }

    public AudioSource(long presentAt, long duration, long sourceAt, long sourceEnd) {
        this.presentAt = presentAt;
        this.duration = duration;
        this.sourceAt = sourceAt;
        this.sourceEnd = sourceEnd;
    }

    /**
     * Reads at the output time nowInTime (microseconds); returns the time written so far, or -1
     * when nowInTime lies outside this track or the track has ended.
     */
    public abstract long read(long nowInTime);

    public abstract void release();

    public long startUs() {
        return TimeUnit.MILLISECONDS.toMicros(presentAt);
    }

    public long endUs() {
        return TimeUnit.MILLISECONDS.toMicros(presentAt + duration);
    }

    /**
     * Length on the output timeline, in microseconds.
     */
    public long getDuration() {
        return TimeUnit.MILLISECONDS.toMicros(duration);
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPathAndVolume(String path, int volume) {
        this.path = path;
        this.volume = volume;
    }

    public boolean setConfig(AudioConfig config) {
        context = config.toBuilder()
                .setOutputPath(path)
                .setStartTime(TimeUnit.MILLISECONDS.toMicros(sourceAt))
                .setEndTime(TimeUnit.MILLISECONDS.toMicros(sourceEnd))
                .setStartBias(startUs())
                .setStopTime(endUs())
                .setVolume(volume)
                .build();
        return true;
    }

    public void configure(ProcessHandler handler, FaststartMuxer muxer) {
        this.uri = handler;
        this.bufferSize = muxer;
    }

    /**
     * Playback commands for tracks that are played rather than read; read-driven tracks ignore
     * them.
     */
    public void control(int cmd, Object parameter) {
    }
}
