package app.animation;

import android.app.Activity;
import android.util.SparseArray;

/**
 * The activity transitions of the navigator, keyed by animation type (Navigator.ANIMATION_TYPE_*).
 * An unknown type leaves the system transition in place.
 */
public class AnimationConfig {

    /** The four window animations of one type; 0 means none. */
    public static class Animation {
        public final int enter;
        public final int exit;
        public final int popEnter;
        public final int popExit;
        public final boolean animated;

        public Animation(int enter, int exit, int popEnter, int popExit, boolean animated) {
            this.enter = enter;
            this.exit = exit;
            this.popEnter = popEnter;
            this.popExit = popExit;
            this.animated = animated;
        }
    }

    private final SparseArray<Animation> animations;

    AnimationConfig(SparseArray<Animation> animations) {
        this.animations = animations;
    }

    public Animation get(int type) {
        return animations.get(type);
    }

    public boolean isAnimated(int type) {
        Animation animation = animations.get(type);
        return animation == null || animation.animated;
    }

    public void applyPushAnimation(Activity activity, int type) {
        Animation animation = animations.get(type);
        if (animation != null) {
            activity.overridePendingTransition(animation.enter, animation.exit);
        }
    }

    public void applyPopAnimation(Activity activity, int type) {
        Animation animation = animations.get(type);
        if (animation != null) {
            activity.overridePendingTransition(animation.popEnter, animation.popExit);
        }
    }

    public static class Builder {
        private final SparseArray<Animation> animations = new SparseArray<>();

        public Builder add(int type, Animation animation) {
            animations.put(type, animation);
            return this;
        }

        public AnimationConfig build() {
            return new AnimationConfig(animations);
        }
    }
}
