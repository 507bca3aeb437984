/*
 * SurfaceView that fulfils VideoRenderView by delegating to its own EglRenderer, whose render
 * thread name starts with the view's resource entry name. The surface callbacks feed the renderer:
 * creation hands over the holder's Surface, size changes set the viewport, and destruction blocks
 * until the renderer has dropped its window surface. The other interface methods pass straight
 * through to the renderer.
 */
package app.render;

import android.content.Context;
import android.content.res.Resources;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import app.render.gl.GlFilter;

import com.dalveren.videorecorder.videoengine.view.SSZVideoEngineLayoutMeasure;

import player.Player;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import util.LatchUtils;

public class VideoSurfaceView extends SurfaceView implements SurfaceHolder.Callback, VideoRenderView {

    public final SSZVideoEngineLayoutMeasure layoutMeasure = new SSZVideoEngineLayoutMeasure();

    public final EglRenderer renderer;
    public final String resourceName;

    public VideoSurfaceView(Context context) {
        super(context);
        getHolder().addCallback(this);
        // Media-overlay z-order puts this surface above a regular SurfaceView in the same window.
        this.setZOrderMediaOverlay(true);
        // Computed before the renderer, which uses it as its thread name prefix; an id entry
        // "player" gives the thread "player: EglRenderer".
        resourceName = getResourceName();
        renderer = new EglRenderer(resourceName);
    }

    // SurfaceHolder.Callback interface.
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LatchUtils.checkThread();
        new StringBuilder()
                .append("surfaceChanged: format: ")
                .append(format)
                .append(" size: ")
                .append(width)
                .append("x")
                .append(height);

        // The new surface size becomes the renderer's viewport.
        renderer.setViewport(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LatchUtils.checkThread();
        // The renderer attaches this Surface later, on its render thread.
        renderer.setSurface(holder.getSurface());
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LatchUtils.checkThread();
        // Blocks until the render thread has released its EGL window surface, since the Surface
        // must not be used after this callback returns; with no render thread the runnable runs
        // inline and the wait ends at once.
        final CountDownLatch latch = new CountDownLatch(1);
        renderer.releaseAsync(new Runnable() {
            @Override
            public void run() {
                latch.countDown();
            }
        });
        LatchUtils.await(latch);
    }

    private String getResourceName() {
        try {
            // A view without an id, or whose id has no resource entry, gets an empty prefix.
            return getResources().getResourceEntryName(getId()) + ": ";
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    @Override
    public void setSourceUrl(String sourceUrl, boolean repeat) {
        renderer.setSourceUrl(sourceUrl, repeat);
    }

    @Override
    public void setSurfaceVisible(boolean hide) {
        // As in the other render views, true hides the view; false shows it again.
        setVisibility(hide ? INVISIBLE : VISIBLE);
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight, int videoRotation) {
        renderer.setFrameSize(videoWidth, videoHeight, videoRotation);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void release() {
        // Blocks until the renderer has freed its GL resources.
        renderer.release();
    }

    @Override
    public void setPlayer(Player.PlayerListener playerClient) {
        // The renderer delivers a Surface to the player now, or after its texture is created on
        // the render thread.
        renderer.attachPlayer(playerClient);
    }

    @Override
    public void setRenderMode(int renderMode) {
        renderer.setRenderMode(renderMode);
    }

    @Override
    public void setRenderRotation(int renderRotation) {
        renderer.setRenderRotation(renderRotation);
    }

    @Override
    public void setStickerRenders(List<GlFilter> filter) {
        renderer.setStickers(filter);
    }
}
