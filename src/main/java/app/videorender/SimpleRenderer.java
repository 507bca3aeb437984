/*
 * Draws a chain of GL filters at whatever time the caller supplies, with no frame counting or end
 * point. render draws the head filters, the main filter and the tail filters in order with a null
 * texture, then echoes the timestamp back. initSurface sizes the filters from the config and marks
 * the renderer ready, while seekTo only pushes the time to the head and tail filters. release
 * frees the filters and clears initialized so renderInAction can rebuild from the deferred config.
 */
package app.videorender;

import app.render.gl.GlFilter;
import render.FrameRenderer;
import media.VideoConfig;

import java.util.List;

public class SimpleRenderer implements FrameRenderer {
    public List<GlFilter> headRenderers;
    public List<GlFilter> tailRenderers;
    public GlFilter renderer;
    public int duration;
    public int timescale;
    public VideoConfig pendingSurface;
    public boolean initialized = false;
    /**
     * Taken from useSurfaceInput; when true, release keeps the filter references so the same
     * filters can be configured again.
     */
    public boolean retainResources = false;

    public static class Builder {
        public List<GlFilter> headRenderers;
        public List<GlFilter> tailRenderers;
        public int duration;

        public SimpleRenderer build() throws Exception {
            SimpleRenderer videoRenderer = new SimpleRenderer();
            videoRenderer.duration = this.duration;
            // The builder has no setter for headRenderers, so head filters come only from a direct
            // write to its public field.
            videoRenderer.tailRenderers = this.tailRenderers;
            videoRenderer.headRenderers = this.headRenderers;
            // Always null after build, so the renderer branches below run only if a caller assigns
            // the public field afterwards.
            videoRenderer.renderer = null;
            return videoRenderer;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder setTailRenderers(List<GlFilter> tailRenderers) {
            this.tailRenderers = tailRenderers;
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
                // Each filter gets the input size, then the output height before the width, the
                // same argument order the other renderers use.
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
        this.timescale = surface.frameRate;
        this.initialized = true;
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
        if (!initialized) {
            return;
        }
        if (headRenderers != null) {
            for (int i = 0; i < headRenderers.size(); i++) {
                headRenderers.get(i).release();
            }

            // Clearing also empties the list passed to the builder, since it is the same list
            // object.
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

    @Override
    public long render(long timestampUs) {
        // Unlike ChainedRenderer there is no frame limit; only missing setup makes this return -1.
        if (!initialized) {
            return -1;
        }
        if (headRenderers != null) {
            for (int i = 0; i < headRenderers.size(); i++) {
                headRenderers.get(i).draw(null, timestampUs);
            }
        }
        if (renderer != null) {
            renderer.draw(null, timestampUs);
        }

        if (tailRenderers != null) {
            for (int i = 0; i < tailRenderers.size(); i++) {
                tailRenderers.get(i).draw(null, timestampUs);
            }
        }
        // The input time is returned unchanged.
        return timestampUs;
    }

    @Override
    public long renderInAction(long timestampUs) {
        if (!initialized) {
            // Sets up from the config stored by the deferred initSurface overload.
            initSurface(pendingSurface);
        }
        render(timestampUs);
        return timestampUs;
    }

    @Override
    public void seekTo(long timestampUs) {
        if (!initialized) {
            return;
        }
        // Only head and tail filters are told the new time; the main renderer is not.
        if (headRenderers != null) {
            for (int i = 0; i < headRenderers.size(); i++) {
                headRenderers.get(i).setTimestamp(timestampUs);
            }
        }
        if (tailRenderers != null) {
            for (int i = 0; i < tailRenderers.size(); i++) {
                tailRenderers.get(i).setTimestamp(timestampUs);
            }
        }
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
        // Delegates to the interface default; duration is unchanged.
        FrameRenderer.super.updateRange(startUs, endUs);
    }

}
