// Stand-in for ExoPlayer's VideoListener (minified gh.j), which no registry serves.
package gh;

public interface j_2 {
    /** onVideoSizeChanged. */
    default void K(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    /** onRenderedFirstFrame. */
    default void r() {
    }
}
