/*
 * Describes how a stream's segments are located: index bounds and availability within a period,
 * each segment's start time, duration and byte range, and the reverse lookup from a time to an
 * index.
 */
package app.media.stream;

import manifest.SegmentRange;

public interface SegmentIndex {
	long getFirstSegmentIndex();

	long getLastSegmentIndex(long periodOffsetUs, long periodEndUs);

	long getFirstAvailableSegmentIndex(long periodOffsetUs, long periodEndUs);

	long getNextSegmentAvailableTimeUs(long periodOffsetUs, long periodEndUs);

	long getTimeUs(long segmentIndex);

	long getSegmentDurationUs(long segmentIndex, long periodEndUs);

	SegmentRange getSegmentUrl(long segmentIndex);

	long getSegmentIndex(long timeUs, long periodEndUs);

	long getTotalDurationUs(long periodEndUs);

	boolean isExplicit();
}
