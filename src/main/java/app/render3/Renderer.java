/*
 * Declares prepare, drawFrame for a Frame at a given width and height, and release.
 */
package app.render3;

import frame.Frame;

public interface Renderer {

    public void prepare();
    public int drawFrame(Frame frame, int width, int height);
    public void release();
}
