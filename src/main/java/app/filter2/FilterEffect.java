/*
 * Limits a BaseFilter to a time window. Its program loads lazily the first time a draw or pre-draw
 * falls inside the range, and it is released once time passes the end. Start and end arrive in
 * milliseconds and are stored in microseconds to match timeUs, e.g. 1500 becomes 1500000.
 */
package app.filter2;

import android.graphics.SurfaceTexture;

import java.util.concurrent.TimeUnit;

import java.util.List;

import timeline.TimeRange;
import params.ShaderParam;

public class FilterEffect extends BaseFilter
{
    public final TimeRange timeRange;

    public FilterEffect(List<ShaderParam> shaderParams, String vertexShaderSource, String fragmentShaderSource, long startTime, long endTime)
    {
        super(shaderParams, vertexShaderSource, fragmentShaderSource, true);
        this.timeRange = new TimeRange(TimeUnit.MILLISECONDS.toMicros(startTime), TimeUnit.MILLISECONDS.toMicros(endTime));
    }

    @Override
    public void draw(SurfaceTexture st, long timeUs)
    {
        // Before the start nothing is drawn; after a release, a later time back inside the range
        // loads the program again.
        if (timeRange.contains(timeUs))
        {
            if (!ready)
            {
                loadProgram();
            }
            super.draw(st, timeUs);
        } else if (timeUs > timeRange.end()) {
            // 处于超过时间
            if (ready)
            {
                release();
            }
        }
    }

    @Override
    public void onPreDraw(int[] fbo, int textureId, long timeUs)
    {
        if (timeRange.contains(timeUs))
        {
            if (!ready)
            {
                loadProgram();
            }
            super.onPreDraw(fbo, textureId, timeUs);
        } else if (timeUs > timeRange.end()) {
            // 处于超过时间
            if (ready)
            {
                release();
            }
        }
    }
}
