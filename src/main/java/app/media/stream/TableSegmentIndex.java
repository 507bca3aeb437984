/*
 * Implements the segment index over a fixed SegmentTable of parallel arrays. Every segment is
 * always available, and the period arguments are ignored. Times reported outward are shifted back
 * by startOffsetUs.
 */
package app.media.stream;

import manifest.SegmentRange;

import segment.SegmentTable;

public final class TableSegmentIndex implements SegmentIndex {
	public final SegmentTable table;

	public final long startOffsetUs;

	public TableSegmentIndex(SegmentTable table, long startOffsetUs) {
		this.table = table;
		this.startOffsetUs = startOffsetUs;
	}

	@Override
	public long getFirstSegmentIndex() {
		return 0L;
	}

	@Override
	public long getLastSegmentIndex(long periodOffsetUs, long periodEndUs) {
		// An empty table gives -1, which is below the first index of 0.
		return table.length - 1;
	}

	@Override
	public long getFirstAvailableSegmentIndex(long periodOffsetUs, long periodEndUs) {
		return 0L;
	}

	@Override
	public long getNextSegmentAvailableTimeUs(long periodOffsetUs, long periodEndUs) {
		return -9223372036854775807L;
	}

	@Override
	public long getTimeUs(long segmentIndex) {
		// Subtracting here and adding in getSegmentIndex keep the two mappings inverse. For
		// example, with startOffsetUs 1000000, a table time of 3000000 is reported as 2000000.
		return table.timesUs[(int) segmentIndex] - startOffsetUs;
	}

	@Override
	public long getSegmentDurationUs(long segmentIndex, long periodEndUs) {
		return table.durationsUs[(int) segmentIndex];
	}

	@Override
	public SegmentRange getSegmentUrl(long segmentIndex) {
		// The range carries no URI, only the table's byte offset and size.
		return new SegmentRange(null, table.offsets[(int)segmentIndex], table.sizes[(int)segmentIndex]);
	}

	@Override
	public long getSegmentIndex(long timeUs, long periodEndUs) {
		return table.findSegmentIndex(timeUs + startOffsetUs);
	}

	@Override
	public long getTotalDurationUs(long periodEndUs) {
		// An empty table sums to 0.
		long totalDurationUs = 0L;
		for (int i = 0; i < table.length; i++) {
			totalDurationUs += table.durationsUs[i];
		}
		return totalDurationUs;
	}

	@Override
	public boolean isExplicit() {
		return true;
	}
}
