package render;

import media.VideoConfig;

/**
 * A source of video frames on the export's GL surface (a decoded file, a timeline of clips). The
 * decode worker calls initData, then initSurface on its GL thread, then render or renderInAction
 * with the output time in microseconds; each returns the presentation time drawn, or a negative
 * code (-1001: this decoder failed and a fallback may take over).
 */
public interface FrameRenderer {

    boolean initData();

    boolean initSurface(VideoConfig config);

    /**
     * isTail: this renderer draws last on the surface.
     */
    boolean initSurface(VideoConfig config, boolean isTail);

    long render(long timeStampUS);

    long renderInAction(long timeStampUS);

    void seekTo(long timeStampUS);

    /**
     * Kind of source; the frames of a type 2 renderer are drawn but not encoded.
     */
    int getRenderType();

    /**
     * Length in microseconds.
     */
    long getDuration();

    void release();

    /**
     * Moves the played range of the source; renderers without a range ignore it.
     */
    default void updateRange(long startUs, long endUs) {
    }
}
