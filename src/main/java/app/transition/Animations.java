package app.transition;

import android.R;

/**
 * Enter/exit animation resources for pushing a screen and for popping it. System leaves the
 * transition to the platform; the no-animation types turn it off.
 */
public class Animations {
    public final int pushEnter;
    public final int pushExit;
    public final int popEnter;
    public final int popExit;
    public final boolean system;

    public Animations(int pushEnter, int pushExit, int popEnter, int popExit, boolean system) {
        this.pushEnter = pushEnter;
        this.pushExit = pushExit;
        this.popEnter = popEnter;
        this.popExit = popExit;
        this.system = system;
    }

    public boolean isAnimated() {
        return system || pushEnter != 0 || pushExit != 0;
    }

    public static Animations system() {
        return new Animations(0, 0, 0, 0, true);
    }

    public static Animations bottomUp() {
        return new Animations(foody.vn.deliverynow.R.anim.nav_slide_in_bottom, 0,
                0, foody.vn.deliverynow.R.anim.nav_slide_out_bottom, false);
    }

    public static Animations noAnimation() {
        return new Animations(0, 0, 0, 0, false);
    }

    public static Animations dialog() {
        return new Animations(R.anim.fade_in, 0, 0, R.anim.fade_out, false);
    }

    public static Animations fade() {
        return new Animations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out, false);
    }

    public static Animations noAnimationTransparent() {
        return new Animations(0, 0, 0, 0, false);
    }
}
