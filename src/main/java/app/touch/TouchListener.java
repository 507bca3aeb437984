/*
 * Callbacks for touch events, resume and drag offsets.
 */
package app.touch;

import android.view.MotionEvent;

public interface TouchListener
{
	boolean consumeTouch(MotionEvent event);
	
	void onResume();
	
	void onDrag(float dx, float dy);
}
