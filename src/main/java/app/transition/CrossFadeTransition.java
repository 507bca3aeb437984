/*
 * Fades from whatever drawable the view currently shows to the new one with a two-layer
 * TransitionDrawable, then puts that drawable on the view and reports that it did so.
 */
package app.transition;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

public class CrossFadeTransition implements Transition<Drawable> {
    public final int duration;
    public final boolean crossFade;

    public CrossFadeTransition(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    @Override
    public boolean transition(Drawable current, ViewAdapter adapter) {
        Drawable previous = adapter.getDrawable();
        if (previous == null) {
            // With nothing shown yet, a transparent first layer lets the new drawable fade in from
            // empty.
            previous = new ColorDrawable(Color.TRANSPARENT);
        }
        TransitionDrawable result = new TransitionDrawable(new Drawable[]{previous, current});
        // With cross-fade off, the first layer stays opaque while the second fades in over it.
        result.setCrossFadeEnabled(crossFade);
        result.startTransition(duration);
        adapter.setDrawable(result);
        return true;
    }
}
