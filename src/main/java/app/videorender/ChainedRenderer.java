/*
 * Drives a fixed chain of GL filters with no decoded video. Each render call draws every head
 * filter, then the main filter, then every tail filter, all with a null texture, and advances a
 * frame counter. initSurface sizes the filters and derives the frame count from duration and frame
 * rate. render stops returning times once that count is reached. seekTo moves the counter, and
 * release frees the filters and clears initialized so renderInAction can rerun setup from the
 * deferred config.
 */
package app.videorender;

import app.render.gl.GlFilter;
import java.util.concurrent.TimeUnit;
import render.FrameRenderer;
import media.VideoConfig;

import java.util.List;

public class ChainedRenderer implements FrameRenderer {
    public List<GlFilter> headRenderers;
    public List<GlFilter> tailRenderers;
    public GlFilter renderer;
    /**
     * The frame arithmetic below treats duration as microseconds, dividing it by one million.
     */
    public int duration;
    /**
     * Set in microseconds by the builder; seekTo subtracts it before converting a time to a frame
     * index.
     */
    public long startTime;

    public int frameIndex;
    public int frameCount;
    /**
     * Frames per second, copied from the config's frameRate in initSurface; zero until then.
     */
    public int timescale;
    public boolean initialized = false;

    public VideoConfig pendingSurface;
    /**
     * Copied from useSurfaceInput. When true, release frees the filters but keeps the references
     * so a later initSurface can configure them again.
     */
    public boolean retainResources = false;

    public static class Builder {
        public List<GlFilter> headRenderers;
        public List<GlFilter> tailRenderers;
        public GlFilter renderer;
        public int duration;
        public long startTime = 0;


        public ChainedRenderer build() throws Exception {
            ChainedRenderer videoRenderer = new ChainedRenderer();
            videoRenderer.duration = this.duration;
            // The lists are assigned, not copied, so the clear() in release also empties the lists
            // the caller handed to the builder.
            videoRenderer.tailRenderers = this.tailRenderers;
            videoRenderer.headRenderers = this.headRenderers;
            videoRenderer.renderer = this.renderer;
            videoRenderer.startTime = this.startTime;
            return videoRenderer;
        }


        public Builder setStartTimeMs(long startTimeMs) {
            // Converts milliseconds to the microseconds used everywhere else; for example, 1500
            // becomes 1,500,000.
            this.startTime = TimeUnit.MILLISECONDS.toMicros(startTimeMs);
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setRenderer(GlFilter renderer) {
            this.renderer = renderer;
            return this;
        }

        public Builder setTailRenderers(List<GlFilter> tailRenderers) {
            this.tailRenderers = tailRenderers;
            return this;
        }

        public Builder setHeadRenderers(List<GlFilter> headRenderers) {
            this.headRenderers = headRenderers;
            return this;
        }
    }

    @Override
    public boolean initData() {
        return true;
    }

    @Override
    public boolean initSurface(VideoConfig surface) {
        initData();

        retainResources = surface.useSurfaceInput;

        if (headRenderers != null) {
            for (int i = 0; i < headRenderers.size(); i++) {
                headRenderers.get(i).configure(surface.inputWidth, surface.inputHeight, surface.height, surface.width);
            }
        }
        if (renderer != null) {
            this.renderer.configure(surface.inputWidth, surface.inputHeight, surface.height, surface.width);
        }
        if (tailRenderers != null) {
            for (int i = 0; i < tailRenderers.size(); i++) {
                tailRenderers.get(i).configure(surface.inputWidth, surface.inputHeight, surface.height, surface.width);
            }
        }
        timescale = surface.frameRate;
        frameIndex = 0;
        // The duration is widened to long before multiplying so the product cannot overflow int,
        // and the extra 1 counts a frame exactly at the end time. Example: duration 2,000,000 at
        // 30 fps gives 60 + 1 = 61 frames, the last at 2,000,000.
        frameCount = (int) ((long) this.duration * timescale / TimeUnit.MILLISECONDS.toMicros(1000)) + 1;
        initialized = true;
        return true;
    }

    @Override
    public boolean initSurface(VideoConfig config, boolean deferred) {
        if (deferred) {
            pendingSurface = config;
            return true;
        } else {
            return initSurface(config);
        }
    }

    @Override
    public void release() {
        // A second call returns here because initialized is cleared at the end of the first.
        if (!initialized) {
            return;
        }
        if (headRenderers != null) {
            for (int i = 0; i < headRenderers.size(); i++) {
                headRenderers.get(i).release();
            }

            if (!retainResources) {
                headRenderers.clear();
                headRenderers = null;
            }
        }
        if (renderer != null) {
            renderer.release();
            if (!retainResources) {
                renderer = null;
            }
        }
        if (tailRenderers != null) {
            for (int i = 0; i < tailRenderers.size(); i++) {
                tailRenderers.get(i).release();
            }
            if (!retainResources) {
                tailRenderers.clear();
                tailRenderers = null;
            }
        }
        initialized = false;
    }

    public final long frameToMicros(int frame) {
        // The int frame is widened to long by the multiplication, and a nonzero timescale is
        // needed. Example: frame 15 at 30 fps gives 500,000 µs.
        return (frame * TimeUnit.MILLISECONDS.toMicros(1000)) / timescale;
    }

    public boolean hasMoreFrames() {
        return frameIndex < frameCount;
    }

    @Override
    public long render(long timestampUs) {
        // Before initSurface frameCount is 0, so this returns -1 without drawing.
        if (!hasMoreFrames()) {
            return -1;
        }
        int i = 0;
        if (headRenderers != null) {
            for (i = 0; i < headRenderers.size(); i++) {
                headRenderers.get(i).draw(null, timestampUs);
            }
        }
        if (renderer != null) {
            renderer.draw(null, timestampUs);
        }

        if (tailRenderers != null) {
            for (i = 0; i < tailRenderers.size(); i++) {
                tailRenderers.get(i).draw(null, timestampUs);
            }
        }
        // Returns the time of the frame just drawn, then advances the index; the caller's
        // timestampUs only goes to the filters and does not affect the return value.
        return frameToMicros(frameIndex++);
    }

    @Override
    public long renderInAction(long timestampUs) {
        if (!initialized) {
            // Lazily runs setup from the config saved by the deferred initSurface overload.
            initSurface(pendingSurface);
        }
        // The -1 that render gives past the last frame is discarded; this always returns the input
        // timestamp.
        render(timestampUs);
        return timestampUs;
    }

    @Override
    public void seekTo(long timestampUs) {
        if (!initialized) {
            return;
        }
        // Maps timeline time to a frame index relative to startTime. Example: startTime 1,000,000,
        // seek to 2,500,000 at 30 fps gives 1,500,000 × 30 / 1,000,000 = 45.
        frameIndex = (int) (((timestampUs - startTime) * timescale) / TimeUnit.MILLISECONDS.toMicros(1000));

    }

    @Override
    public int getRenderType() {
        return 0;
    }

    @Override
    public long getDuration() {
        return duration;
    }
    @Override
    public void updateRange(final long startUs, final long endUs) {
        // Uses the interface default; startTime and duration are not changed here.
        FrameRenderer.super.updateRange(startUs, endUs);
    }
}
