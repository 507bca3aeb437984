package app.swipeback;

import com.r0adkll.slidr.model.SlidrPosition;

/**
 * How a screen can be swiped away: from which side, how far or how fast, and the scrim behind it.
 */
public class SwipeBackConfig {
    public final SlidrPosition position;
    public final float sensitivity;
    public final int scrimColor;
    public final float scrimStartAlpha;
    public final float scrimEndAlpha;
    public final float velocityThreshold;
    public final float distanceThreshold;
    public final boolean edge;
    public final float edgeSize;
    public final SwipeBackCallbacks listener;

    private SwipeBackConfig(Builder b) {
        position = b.position;
        sensitivity = b.sensitivity;
        scrimColor = b.scrimColor;
        scrimStartAlpha = b.scrimStartAlpha;
        scrimEndAlpha = b.scrimEndAlpha;
        velocityThreshold = b.velocityThreshold;
        distanceThreshold = b.distanceThreshold;
        edge = b.edge;
        edgeSize = b.edgeSize;
        listener = b.listener;
    }

    public static class Builder {
        private SlidrPosition position = SlidrPosition.LEFT;
        private float sensitivity = 1f;
        private int scrimColor = 0xFF000000;
        private float scrimStartAlpha = 0.8f;
        private float scrimEndAlpha = 0f;
        private float velocityThreshold = 5f;
        private float distanceThreshold = 0.25f;
        private boolean edge;
        private float edgeSize = 0.18f;
        private SwipeBackCallbacks listener;

        public Builder position(SlidrPosition v) { position = v; return this; }

        public Builder sensitivity(float v) { sensitivity = v; return this; }

        public Builder scrimColor(int v) { scrimColor = v; return this; }

        public Builder scrimStartAlpha(float v) { scrimStartAlpha = v; return this; }

        public Builder scrimEndAlpha(float v) { scrimEndAlpha = v; return this; }

        public Builder velocityThreshold(float v) { velocityThreshold = v; return this; }

        public Builder distanceThreshold(float v) { distanceThreshold = v; return this; }

        public Builder edge(boolean v) { edge = v; return this; }

        public Builder edgeSize(float v) { edgeSize = v; return this; }

        public Builder listener(SwipeBackCallbacks v) { listener = v; return this; }

        public SwipeBackConfig build() {
            return new SwipeBackConfig(this);
        }
    }
}
