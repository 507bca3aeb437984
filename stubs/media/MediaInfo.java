// Stand-in for ExoPlayer's MediaMetadata, under the name the code imports (ExoPlayer is on Google's Maven only).
package media;

public final class MediaInfo {
    /** MediaMetadata.Builder. */
    public static final class Builder {
    }
}
