package app.floating;

/**
 * Positions are in pixels, measured from the start and top edges.
 */
public interface FloatingView {
    /**
     * show floating view
     */
    void show();

    /**
     * hide floating view but not remove
     */
    void hide();

    /**
     * remove current floating view
     */
   void remove();

    /**
     * move floating view to the desire position
     *
     * @param x x relative to start
     * @param y y relative to top
     */

    void moveTo(int x, int y);

    /**
     * move floating view from current position by the delta
     *
     * @param x dx
     * @param y dy
     */
    void moveBy(int x, int y);

    /**
     * Sets only x and keeps y. Neither implementation clamps it to the bounds.
     */
    void moveX(int x);
}
