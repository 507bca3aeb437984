package animation;

import android.app.Activity;

/**
 * Plays the transition of an animation type when the SDK navigator pushes or pops a screen.
 */
public interface Animator {
    boolean isAnimated(int type);

    void applyEnterAnimation(Activity activity, int type);

    void applyExitAnimation(Activity activity, int type);
}
