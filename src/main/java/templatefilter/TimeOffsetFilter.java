package templatefilter;

import app.filter2.BaseFilter;

/**
 * A template layer filter that starts the layer's animation later: the image is drawn through its
 * shader params, and the animation that follows it begins offset (milliseconds) after its own
 * start.
 */
public class TimeOffsetFilter extends BaseFilter {

    public final long offset;

    /**
     * Its shader params are added with addDrawer.
     */
    public TimeOffsetFilter(String vertexShaderSource, String fragmentShaderSource, long offset) {
        super(null, vertexShaderSource, fragmentShaderSource, false);
        this.offset = offset;
    }

    /**
     * The capture time pushed back by this filter's offset.
     */
    public long applyOffset(long captureTime) {
        return captureTime + offset;
    }
}
