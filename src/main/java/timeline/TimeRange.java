package timeline;

/**
 * A closed span of time [start, end], in whatever unit the caller uses for both.
 */
public final class TimeRange {
    private final long start;
    private final long end;

    public TimeRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long start() {
        return start;
    }

    public long end() {
        return end;
    }

    /** True when time lies between start and end, both included. */
    public boolean contains(long time) {
        return time >= start && time <= end;
    }
}
