package app.video.splice;

import java.util.concurrent.TimeUnit;

/**
 * A span [start, start + duration) of the output timeline, in milliseconds, filled by one track.
 */
public class Segment {

    public final long start;
    public final long duration;
    public RenderTrack track;

    public Segment(long start, long duration) {
        this.start = start;
        this.duration = duration;
    }

    /**
     * Effect file drawn over [effectStart, effectEnd) of this segment, in milliseconds.
     */
    public String effectPath;
    public long effectStart;
    public long effectEnd;

    public void setEffect(String path, long start, long end) {
        effectPath = path;
        effectStart = start;
        effectEnd = end;
    }

    public void setTrack(RenderTrack track) {
        this.track = track;
    }

    public long startUs() {
        return TimeUnit.MILLISECONDS.toMicros(start);
    }

    public long endUs() {
        return TimeUnit.MILLISECONDS.toMicros(start + duration);
    }
}
