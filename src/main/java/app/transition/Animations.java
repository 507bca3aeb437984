package app.transition;

import app.animation.AnimationConfig.Animation;

/**
 * The navigator's built-in transitions, from the platform's own animation resources.
 */
public final class Animations {
    private Animations() {
    }

    public static Animation system() {
        return new Animation(android.R.anim.slide_in_left, android.R.anim.slide_out_right,
                android.R.anim.slide_in_left, android.R.anim.slide_out_right, true);
    }

    public static Animation bottomUp() {
        return new Animation(android.R.anim.fade_in, 0, 0, android.R.anim.fade_out, true);
    }

    public static Animation noAnimation() {
        return new Animation(0, 0, 0, 0, false);
    }

    public static Animation dialog() {
        return new Animation(android.R.anim.fade_in, 0, 0, android.R.anim.fade_out, true);
    }

    public static Animation fade() {
        return new Animation(android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.fade_out, true);
    }

    public static Animation noAnimationTransparent() {
        return new Animation(0, 0, 0, 0, false);
    }
}
