// Stand-in for ExoPlayer's VideoListener (minified gh.j), which is on Google's Maven only (not reachable here).
package gh;

public interface j_2 {
    /** onVideoSizeChanged. */
    default void K(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    /** onRenderedFirstFrame. */
    default void r() {
    }
}
