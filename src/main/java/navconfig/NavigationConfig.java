package navconfig;

import android.app.Activity;

import animation.Animator;
import app.animation.AnimationConfig;
import app.animation.AnimationConfig.Animation;

/**
 * The SDK navigator's animations: a preset for each push type.
 */
public class NavigationConfig implements Animator {
    private final AnimationConfig config;

    NavigationConfig(AnimationConfig config) {
        this.config = config;
    }

    @Override
    public boolean isAnimated(int type) {
        return config.isAnimated(type);
    }

    @Override
    public void applyEnterAnimation(Activity activity, int type) {
        config.applyPushAnimation(activity, type);
    }

    @Override
    public void applyExitAnimation(Activity activity, int type) {
        config.applyPopAnimation(activity, type);
    }

    public static class Builder {
        private final AnimationConfig.Builder builder = new AnimationConfig.Builder();

        public Builder setPresetForType(int type, Animation preset) {
            builder.add(type, preset);
            return this;
        }

        public NavigationConfig build() {
            return new NavigationConfig(builder.build());
        }
    }
}
