/*
 * A click listener that forwards a click to onDebouncedClick only when more than 1000 ms have
 * passed since the last forwarded click.
 */
package app.media.util;

import android.view.View;

import java.util.Calendar;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime = 0;

    @Override
    public void onClick(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // A click exactly 1000 ms later is still dropped, and dropped clicks don't move the
        // timestamp.
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;

            onDebouncedClick(view);
        }
    }

    public abstract void onDebouncedClick(View view);
}
