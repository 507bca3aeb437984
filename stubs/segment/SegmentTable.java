// Stand-in for ExoPlayer's ChunkIndex, under the name the code imports (ExoPlayer is on Google's Maven only).
package segment;

import java.util.Arrays;

public final class SegmentTable {
    public final int length;
    public final int[] sizes;
    public final long[] offsets;
    public final long[] durationsUs;
    public final long[] timesUs;

    public SegmentTable(int[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
        this.sizes = sizes;
        this.offsets = offsets;
        this.durationsUs = durationsUs;
        this.timesUs = timesUs;
        length = sizes.length;
    }

    /** The index of the last segment that starts at or before timeUs; 0 when timeUs is before the first. */
    public int findSegmentIndex(long timeUs) {
        int index = Arrays.binarySearch(timesUs, timeUs);
        if (index < 0) {
            index = -(index + 2);
        }
        return Math.max(0, index);
    }
}
