/*
 * Holds static helpers taking a VideoRenderView for source, stickers and preparation; each body is
 * empty, so calls change nothing.
 */
package app.render;

import java.util.List;

public final class PlayerViewUtils {

    public static void setSourceUrl(VideoRenderView view, String url, boolean looping) {
    }

    public static void setStickers(VideoRenderView view, List filters) {
    }

    public static void prepare(VideoRenderView textureView) {

    }
}
