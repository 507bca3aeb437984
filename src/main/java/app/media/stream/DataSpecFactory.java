/*
 * Builds a b_2 for one segment from the range's URI resolved against the track's base URL, the
 * range's start and length, the track's cache key and the caller's flags.
 */
package app.media.stream;

import com.google.android.exoplayer2.upstream.b_2;

import manifest.SegmentRange;
import manifest.TrackInfo;

public final class DataSpecFactory {
	public static b_2 buildDataSpec(TrackInfo track, SegmentRange range, int flags) {
		return new b_2.b_3()
				.i(range.resolveUriString(track.baseUrl))
				.h(range.start)
				.g(range.length)
				.f(track.getCacheKey())
				.b(flags)
				.a();
	}
}
