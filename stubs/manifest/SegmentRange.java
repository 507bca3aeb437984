// Stand-in for ExoPlayer's DASH RangedUri, under the name the code imports (ExoPlayer is on Google's Maven only).
package manifest;

public final class SegmentRange {
    /** The first byte of the range. */
    public final long start;
    /** The range's length in bytes, or -1 (C.LENGTH_UNSET) when it runs to the end. */
    public final long length;
    private final String referenceUri;

    public SegmentRange(String referenceUri, long start, long length) {
        this.referenceUri = referenceUri == null ? "" : referenceUri;
        this.start = start;
        this.length = length;
    }
}
