package app.animation;

import android.app.Activity;
import android.util.SparseArray;

import app.transition.Animations;

/**
 * The navigator's animation types, each with the transitions applied on push and pop. An unknown
 * type is treated as the system transition.
 */
public class AnimationConfig {
    public final SparseArray<Animations> animations;

    AnimationConfig(SparseArray<Animations> animations) {
        this.animations = animations;
    }

    public boolean isAnimated(int animationType) {
        Animations animation = animations.get(animationType);
        return animation == null || animation.isAnimated();
    }

    public void applyPushAnimation(Activity activity, int animationType) {
        Animations animation = animations.get(animationType);
        if (animation != null && !animation.system) {
            activity.overridePendingTransition(animation.pushEnter, animation.pushExit);
        }
    }

    public void applyPopAnimation(Activity activity, int animationType) {
        Animations animation = animations.get(animationType);
        if (animation != null && !animation.system) {
            activity.overridePendingTransition(animation.popEnter, animation.popExit);
        }
    }

    public static class Builder {
        private final SparseArray<Animations> animations = new SparseArray<>();

        public Builder add(int animationType, Animations animation) {
            animations.put(animationType, animation);
            return this;
        }

        public AnimationConfig build() {
            return new AnimationConfig(animations);
        }
    }
}
