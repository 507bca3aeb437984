/*
 * Draws a transition between two child render nodes over a time range. initSurface creates two
 * offscreen framebuffers and configures the compositor filter, which must be set through
 * setCompositor first. Each renderInAction inside the range draws the left node into one
 * framebuffer and the right node into the other. It then passes both textures to the compositor.
 * release frees the buffers, both nodes and the compositor, but only after a successful
 * initSurface.
 */
package app.video.splice;

import java.util.concurrent.TimeUnit;

import media.VideoConfig;
import app.render.gl.GlFilter;
import app.render.gl.OffscreenFramebuffer;
import timeline.RenderNode;
import timeline.TimeRange;

public class SplicingTransitionAction extends RenderNode {
    public RenderNode leftNode;
    public RenderNode rightNode;
    public GlFilter mRender;
    public OffscreenFramebuffer leftOffline;
    public OffscreenFramebuffer rightOffline;
    public boolean mSurfaceReady = false;
    public VideoConfig mConfig;

    public SplicingTransitionAction(long startTime, long duration) {
        // Arguments are milliseconds and are stored as microseconds; for example, start 1500 and
        // duration 500 become 1,500,000 and 500,000.
        range = new TimeRange(TimeUnit.MILLISECONDS.toMicros(startTime)
                , TimeUnit.MILLISECONDS.toMicros(duration));
    }

    @Override
    public long render(long timeStampUS) {
        return 0;
    }

    @Override
    public int getRenderType() {
        return 0;
    }

    @Override
    public boolean initData() {
        return true;
    }

    @Override
    public boolean initSurface(VideoConfig config) {
        // Kept so renderInAction can set the surface up again after release.
        mConfig = config;
        leftOffline = new OffscreenFramebuffer();
        rightOffline = new OffscreenFramebuffer();
        leftOffline.setSize(config.height, config.width);
        rightOffline.setSize(config.height, config.width);
        // mRender must already be set, or this call fails on null.
        mRender.configure(config.height, config.width, config.height, config.width);

        mSurfaceReady = true;
        return true;
    }

    @Override
    public void release() {
        // Before initSurface has run, release frees nothing, not even the child nodes.
        if (!mSurfaceReady) {
            return;
        }
        if (null != leftOffline) {
            leftOffline.release();
            leftOffline = null;
        }
        if (null != rightOffline) {
            rightOffline.release();
            rightOffline = null;
        }
        if (null != leftNode) {
            leftNode.release();
        }
        if (null != rightNode) {
            rightNode.release();
        }
        if (null != mRender) {
            mRender.release();
        }
        mSurfaceReady = false;
    }

    @Override
    public long renderInAction(long timeStampUS) {
        // Both range ends are inclusive; a timestamp outside them returns -1 and draws nothing.
        if (timeStampUS > getEnd() || timeStampUS < getStart()) {
            return -1;
        }
        if (!mSurfaceReady) {
            // Needs an earlier initSurface call so that mConfig is not null.
            initSurface(mConfig);
        }
        if (null == leftOffline || null == leftNode) {
            return -1;
        }
        leftOffline.begin();
        leftNode.renderInAction(timeStampUS);
        leftOffline.end();
        // When the right side is missing, the left framebuffer has already been drawn before -1 is
        // returned.
        if (null == rightOffline || null == rightNode) {
            return -1;
        }
        rightOffline.begin();
        rightNode.renderInAction(timeStampUS);
        rightOffline.end();

        if (null != mRender) {
            // Texture order is left then right, with a count of 2.
            mRender.onPreDraw(new int[]{leftOffline.getTextureId(), rightOffline.getTextureId()}
                    , 2, timeStampUS);
        }

        // Success returns the timestamp given.
        return timeStampUS;
    }

    @Override
    public void seekTo(long timeStampUS) {
        // Both nodes must be set before seeking, or this fails on null.
        leftNode.seekTo(timeStampUS);
        rightNode.seekTo(timeStampUS);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Shows the start and duration in microseconds, followed by each child node that is set.
        builder.append("SSZSplicingTransitionAction:[");
        builder.append(range.getStart());
        builder.append(":");
        builder.append(range.getDuration());
        builder.append("]");
        if (null != leftNode) {
            builder.append("leftNode:");
            builder.append(leftNode.toString());

        }
        if (null != rightNode) {
            builder.append("rightNode:");
            builder.append(rightNode.toString());
        }
        builder.append("SSZSplicingTransitionAction End\n");
        return builder.toString();
    }

    public void setLeftNode(RenderNode leftNode) {
        this.leftNode = leftNode;
    }

    public void setCompositor(GlFilter render) {
        mRender = render;
    }

    public void setRightNode(RenderNode rightNode) {
        this.rightNode = rightNode;
    }
}
