package templatefilter;

import java.util.List;

import app.filter2.BaseFilter;
import params.ShaderParam;

/**
 * A template layer that delays the layers after it: the animated image of a LayerRenderer starts
 * offset milliseconds later for each such layer before it.
 */
public class TimeOffsetFilter extends BaseFilter {
    /** Milliseconds. */
    public final long offset;

    public TimeOffsetFilter(long offset, List<ShaderParam> shaderParams, String vertexShaderSource,
            String fragmentShaderSource) {
        super(shaderParams, vertexShaderSource, fragmentShaderSource, false);
        this.offset = offset;
    }

    /** The time, in milliseconds, at which what follows this layer starts. */
    public long applyOffset(long time) {
        return time + offset;
    }
}
