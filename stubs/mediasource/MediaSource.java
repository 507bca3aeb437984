// Stand-in for ExoPlayer's MediaSource, under the name the code imports (ExoPlayer is on Google's Maven only).
package mediasource;

public interface MediaSource {
    /** Identifies a period of the source's timeline. */
    final class MediaPeriodId {
    }
}
