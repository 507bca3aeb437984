/*
 * Renders one video clip through either a texture-based renderer or an FFmpeg-based one, and
 * switches to FFmpeg when the first renderer fails. The constructor stores the clip settings and
 * calls rebuildRenderer, which releases any current renderer and builds a new one from those
 * fields. Both initSurface overloads and renderInAction react to failure by setting preferFfmpeg
 * and rebuilding. The two-argument initSurface saves its config in surface so that renderInAction
 * can set up a rebuilt renderer again.
 */
package app.video.splice;

import app.resource.FFmpegLoader;
import com.dalveren.videorecorder.videoprocessor.picturevideo.VideoFfmpegRender;

import java.util.List;

import media.VideoConfig;
import app.render.gl.GlFilter;
import app.videorender.VideoTextureRenderer;
import render.FrameRenderer;

public class FallbackVideoRender implements FrameRenderer {

    /**
     * Once set to true by a failure, this stays true for the life of the object.
     */
    public boolean preferFfmpeg;
    public boolean useHardware;

    /**
     * May be null; every delegating method checks this first.
     */
    public FrameRenderer renderer;
    public String sourcePath;
    public long startTime;
    public long rangeStart, rangeEnd;
    public GlFilter effect;
    public List<GlFilter> inputs, overlays;
    /**
     * Holds only the config given to the two-argument initSurface; the one-argument overload does
     * not set it.
     */
    public VideoConfig surface;

    public FallbackVideoRender(String sourcePath, long startTime, long rangeStart, long rangeEnd
            , GlFilter effect, List<GlFilter> inputs, List<GlFilter> overlays, boolean preferFfmpeg, boolean useHardware) {
        this.sourcePath = sourcePath;
        this.startTime = startTime;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        this.effect = effect;
        this.inputs = inputs;
        this.overlays = overlays;
        this.preferFfmpeg = preferFfmpeg;
        this.useHardware = useHardware;

        // Constructing the object already builds a renderer, so the caller must not call
        // rebuildRenderer first.
        rebuildRenderer();
    }

    public final void rebuildRenderer() {
        // The old renderer is released before it is replaced, so no two renderers are live at
        // once.
        if (null != renderer) {
            renderer.release();
            renderer = null;
        }

        // The texture path is chosen when FFmpeg is not preferred or FFmpeg is not available, so a
        // rebuild after failure can still produce a texture renderer.
        if (!preferFfmpeg || !FFmpegLoader.isAvailable()) {
            renderer = new VideoTextureRenderer.Builder()
                    .setTailRenderers(overlays)
                    .setHeadRenderers(inputs)
                    .setRenderer(effect)
                    .setPath(sourcePath)
                    .setEndTime(rangeEnd)
                    .setStartTime(rangeStart)
                    .setTimeOffset(startTime)
                    .setFastSeek(useHardware)
                    .build();
        } else {
            // The same fields map onto the FFmpeg builder's names, and useHardware goes to
            // setLoopMode here instead of setFastSeek.
            renderer = new VideoFfmpegRender.VideoFfmpegRenderBuilder()
                    .setAfterRenderList(overlays)
                    .setBeforeRenderList(inputs)
                    .setCurrentRender(effect)
                    .setDecodePath(sourcePath)
                    .setClipEnd(rangeEnd)
                    .setClipStart(rangeStart)
                    .setDesStart(startTime)
                    .setLoopMode(useHardware)
                    .build();
        }

    }

    @Override
    public boolean initData() {
        if (null != renderer) {
            return renderer.initData();
        }
        // With no renderer, data setup reports failure.
        return false;
    }

    @Override
    public boolean initSurface(VideoConfig config) {
        // Succeeds when the first renderer initializes, otherwise only through the fallback
        // path. The switch to FFmpeg happens at most once, since preferFfmpeg stays true.
        if (null != renderer) {
            if (renderer.initSurface(config)) {
                return true;
            }

            // When FFmpeg was already preferred there is no further fallback, so the failure is
            // returned as false.
            if (!preferFfmpeg) {
                preferFfmpeg = true;
                rebuildRenderer();
                if (null != renderer) {
                    return renderer.initSurface(config);
                }
            }
        }
        return false;
    }

    @Override
    public void release() {
        if (null != renderer) {
            renderer.release();
        }
    }

    @Override
    public long renderInAction(long timeStampUS) {
        if (null != renderer) {
            long result = renderer.renderInAction(timeStampUS);
            // -1001 from the current renderer: rebuild on the FFmpeg path and retry the frame
            if (result < 0 && result == -1001) {
                preferFfmpeg = true;
                rebuildRenderer();
                // Reinitializes with the saved surface and isTail true; surface is null if the
                // two-argument initSurface was never called.
                initSurface(surface, true);

                // The retried frame's result is returned as it is, with no second retry.
                return renderer.renderInAction(timeStampUS);
            } else {
                return result;
            }
        }
        // Returns 0 when there is no renderer to draw.
        return 0;
    }

    /**
     * render, getRenderType and getDuration return 0 without consulting the wrapped renderer.
     */
    @Override
    public long render(long timeStampUS) {
        return 0;
    }

    @Override
    public void seekTo(long timeStampUS) {
        if (null != renderer) {
            renderer.seekTo(timeStampUS);
        }
    }

    @Override
    public int getRenderType() {
        return 0;
    }

    @Override
    public void updateRange(long startClip, long endClip) {
        // The new range is stored before it is forwarded, so any later rebuild uses it.
        rangeStart = startClip;
        rangeEnd = endClip;

        if (null != renderer) {
            renderer.updateRange(startClip, endClip);
        }
    }

    @Override
    public boolean initSurface(VideoConfig config, boolean isTail) {
        // Saved before any attempt so renderInAction can reuse it after a rebuild.
        surface = config;
        if (null != renderer) {
            if (renderer.initSurface(config, isTail)) {
                return true;
            }

            if (!preferFfmpeg) {
                preferFfmpeg = true;
                rebuildRenderer();
                if (null != renderer) {
                    return renderer.initSurface(config, isTail);
                }
            }
        }
        return false;
    }

    @Override
    public long getDuration() {
        return 0;
    }
}
