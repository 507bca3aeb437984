/*
 * Callback that receives a Frame through its single onFrame method.
 */
package app.render3;

import frame.Frame;

public interface FrameListener {
	public void onFrame(Frame frame);
};
