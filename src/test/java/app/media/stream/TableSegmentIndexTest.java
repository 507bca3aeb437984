package app.media.stream;

import static org.junit.Assert.assertEquals;

import manifest.SegmentRange;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import segment.SegmentTable;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TableSegmentIndexTest {

    /** Segment times are shifted by the start offset, and a time maps to the segment that holds it. */
    @Test
    public void timesAreShiftedByTheStartOffset() {
        SegmentTable table = new SegmentTable(
                new int[] {100, 200, 300},
                new long[] {0, 100, 300},
                new long[] {2_000_000, 2_000_000, 2_000_000},
                new long[] {0, 2_000_000, 4_000_000});
        TableSegmentIndex index = new TableSegmentIndex(table, 500_000);

        assertEquals(1_500_000, index.getTimeUs(1));
        assertEquals(1, index.getSegmentIndex(1_600_000, 0));
        assertEquals(2, index.getSegmentIndex(3_500_000, 0));
        SegmentRange range = index.getSegmentUrl(2);
        assertEquals(300, range.start);
        assertEquals(300, range.length);
    }
}
