/*
 * Hands out cross-fade transitions for drawables but skips animation for memory-cache hits. One
 * CrossFadeTransition is created lazily and reused for every other load, which works because it
 * holds only the duration and the cross-fade flag. The nested builder takes the duration up front,
 * and cross-fade defaults to false.
 */
package app.transition;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;

public class DrawableCrossFadeFactory implements TransitionFactory<Drawable> {
    public final int duration;
    public final boolean crossFade;

    public CrossFadeTransition transition;

    public DrawableCrossFadeFactory(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        // isFirstResource is ignored and only the data source decides, so a resource from the
        // memory cache appears at once with no fade.
        return dataSource == DataSource.MEMORY_CACHE ? NoTransition.getNoTransition() : getTransition();
    }

    public final Transition<Drawable> getTransition() {
        if (transition == null) {
            transition = new CrossFadeTransition(duration, crossFade);
        }
        return transition;
    }

    public static class Builder {
        public final int duration;
        public boolean crossFade;

        /**
         * Constructor for Animation Builder.
         *
         * @param duration the given length of the fade animation.
         */
        public Builder(int duration) {
            this.duration = duration;
        }

        public DrawableCrossFadeFactory build() {
            return new DrawableCrossFadeFactory(duration, crossFade);
        }

        /**
         * Set the attribute for CrossFade animation.
         */
        public Builder setCrossFade(boolean crossFade) {
            this.crossFade = crossFade;
            return this;
        }
    }
}
