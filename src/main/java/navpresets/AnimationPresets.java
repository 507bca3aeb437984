package navpresets;

import app.animation.AnimationConfig.Animation;
import app.transition.Animations;

/**
 * The SDK navigator's presets by push type, the same transitions as the app's navigator.
 */
public final class AnimationPresets {
    private AnimationPresets() {
    }

    public static Animation forType0() { return Animations.system(); }

    public static Animation forType1() { return Animations.bottomUp(); }

    public static Animation forType2() { return Animations.noAnimation(); }

    public static Animation forType3() { return Animations.dialog(); }

    public static Animation forType5() { return Animations.fade(); }

    public static Animation forType6() { return Animations.noAnimationTransparent(); }
}
