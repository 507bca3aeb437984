/*
 * Renders a quad with a shader program built from two source strings, plus a list of ShaderParam
 * objects that feed it inputs. The program is built in createProgram, or on the first draw when
 * deferLoad is set. loadProgram hands each param the program handle and geometry, and shares any
 * texture they return. The ready flag gates drawing and release, and drawerCount caches the list
 * size used by every loop.
 */
package app.filter2;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import glcore.GlThreadState;

import java.util.ArrayList;
import java.util.List;

import params.ShaderParam;

public class BaseFilter extends ProgramFilter
{
    public String vertexShaderSource;
    public String fragmentShaderSource;

    public List<ShaderParam> drawers;
    /**
     * Cached size of drawers, read by every loop instead of the list, so params must come through
     * the constructor or addDrawer to be seen.
     */
    public int drawerCount;
    /**
     * 在该Filter前已经处理过的gl filter.
     */
    public int outputTexture;

    /**
     * When true, createProgram skips building and draw builds on first use instead; setFlipped
     * overwrites it with the flipped value.
     */
    public boolean deferLoad = false;

    public BaseFilter(List<ShaderParam> shaderParams, String vertexShaderSource, String fragmentShaderSource, boolean deferLoad)
    {
        this.drawers = shaderParams;
        this.vertexShaderSource = vertexShaderSource;
        this.fragmentShaderSource = fragmentShaderSource;
        this.drawerCount = shaderParams != null ? shaderParams.size() : 0;
        this.deferLoad = deferLoad;

    }

    @Override
    public int getTextureId()
    {
        return outputTexture;
    }

    @Override
    public void updateGeometry()
    {

    }

    @Override
    public void setTextureHandle(int textureHandle)
    {
        // Before loading, the handle is only stored so loadProgram can give it to every param;
        // once ready, it goes straight to each param and outputTexture keeps its old value.
        if (ready)
        {
            for (int i = 0; i < drawerCount; i++)
            {
                ShaderParam drawer = drawers.get(i);
                drawer.setTextureId(textureHandle);
            }
        } else {
            this.outputTexture = textureHandle;
        }
    }

    public void beforeDraw() {

    }

    @Override
    public void draw(SurfaceTexture st, long timeUs)
    {
        // Loads on demand for deferred filters; if building fails, ready stays false and the
        // second check skips the frame.
        if (!ready)
        {
            loadProgram();
        }
        if (!ready)
        {
            return;
        }

        shaderProgram.bind();
        beforeDraw();

        for (int i = 0; i < drawerCount; i++)
        {
            ShaderParam drawer = drawers.get(i);
            drawer.bind(st, timeUs);
        }

        // Draw a rect
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        for (int i = 0; i < drawerCount; i++)
        {
            ShaderParam drawer = drawers.get(i);
            drawer.unbind();
        }

        afterDraw();
        shaderProgram.unbind();
    }

    public void afterDraw()
    {

    }

    @Override
    public void createProgram()
    {
        if (!deferLoad)
        {
            loadProgram();
        }
    }

    public void loadProgram()
    {
        // 生成 Shader Program；
        // Generate a Shader Program;
        this.shaderProgram = GlThreadState.create(vertexShaderSource, fragmentShaderSource);

        if (shaderProgram == null)
        {
            return;
        }
        // 解析并配置 ShaderParams
        // Analyze and configure the ShaderParams;
        for (int i = 0; i < drawerCount; i++)
        {
            ShaderParam drawer = drawers.get(i);
            // A positive result replaces outputTexture, so when several params return one, the
            // last wins; zero or negative keeps the current value.
            int result = drawer.create(shaderProgram.getProgramHandle(),
                    viewWidth, viewHeight, width, height, rotation, this.flipped);
            if (result > 0)
            {
                outputTexture = result;
            }
        }

        if (outputTexture > 0)
        {
            for (int i = 0; i < drawerCount; i++)
            {
                ShaderParam drawer = drawers.get(i);
                drawer.setTextureId(outputTexture);
            }
        }
        // Set even with no params, but only after GlThreadState.create returned a program; a null
        // program leaves ready false, so draw keeps retrying.
        ready = true;
    }

    @Override
    public void release()
    {
        super.release();
        if (ready)
        {
            for (int i = 0; i < drawerCount; i++)
            {
                ShaderParam drawer = drawers.get(i);
                drawer.release();
            }
            ready = false;
        }
    }

    @Override
    public void setFlipped(boolean flipped)
    {
        super.setFlipped(flipped);
        this.deferLoad = flipped;
    }

    public void addDrawer(ShaderParam drawer)
    {
        if (drawers == null)
        {
            drawers = new ArrayList<>();
        }
        drawers.add(drawer);
        drawerCount = drawers != null ? drawers.size() : 0;
    }
}
