/*
 * Groups several GlFilter children that share one OES texture this group creates. Every child is
 * marked flipped as it joins, and createProgram creates the texture and hands it to each child.
 * Draw, pre-draw, configure and release are forwarded to the children in list order.
 */
package app.filter2;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import app.render.gl.GlFilter;
import app.render4.GlUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupDrawer extends GlFilter
{
    /**
     * Cached child count used by all loops, updated only by the constructor and addDrawer.
     */
    public int count = 0;
    public int textureId = -1;

    public List<GlFilter> drawers;

    /**
     * @param drawers Filters that group together
     */
    public GroupDrawer(List<GlFilter> drawers)
    {
        this.drawers = drawers;
        this.count = drawers == null ? 0 : drawers.size();
        for (int i = 0; i < count; i++)
        {
            GlFilter drawer = this.drawers.get(i);
            // For BaseFilter children this also turns on deferred loading, since its setFlipped
            // copies the flag into deferLoad.
            drawer.setFlipped(true);
        }
    }

    public GroupDrawer()
    {
        this(null);
    }

    @Override
    public void updateGeometry()
    {

    }

    @Override
    public void draw(SurfaceTexture st, long timeUs)
    {
        if (!ready)
        {
            return;
        }

        for (int i = 0; i < count; i++)
        {
            drawers.get(i).draw(st, timeUs);
        }
    }

    @Override
    public void onPreDraw(int[] fbo, int textureId, long timeUs)
    {
        if (!ready)
        {
            return;
        }

        for (int i = 0; i < count; i++)
        {
            drawers.get(i).onPreDraw(fbo, textureId, timeUs);
        }
    }

    @Override
    public void createProgram()
    {
        textureId = GlUtil.createOesTexture();
        for (int i = 0; i < count; i++)
        {
            drawers.get(i).setTextureHandle(textureId);
        }
        ready = true;
    }

    @Override
    public void release()
    {
        super.release();
        // Only a ready group deletes its texture and releases its children, so a second release
        // does nothing more here.
        if (ready)
        {
            if (textureId != -1)
            {
                GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
                textureId = -1;
            }
            for (int i = 0; i < count; i++)
            {
                drawers.get(i).release();
            }
            ready = false;
        }
    }

    @Override
    public void configure(int width, int height, int viewWidth, int viewHeight)
    {
        super.configure(width, height, viewWidth, viewHeight);
        for (int i = 0; i < count; i++)
        {
            GlFilter drawer = drawers.get(i);
            // Children get this group's rotation along with the new sizes.
            drawer.configureRotated(width, height, viewWidth, viewHeight, rotation);
        }
    }

    public void addDrawer(GlFilter filter)
    {
        if (drawers == null)
        {
            drawers = new ArrayList<>();
        }
        // A child added after createProgram does not receive the shared texture handle.
        filter.setFlipped(true);
        drawers.add(filter);
        count = drawers.size();
    }

    @Override
    public int getTextureId()
    {
        return textureId;
    }
}
