package editor;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * The brush strokes drawn on a picture, oldest first.
 */
public final class DrawingHistory {

    private DrawingHistory() {
    }

    /**
     * One brush stroke: its path and the paint (colour, width) it was drawn with.
     */
    public static class Stroke {
        public final Path path;
        private final Paint paint;

        public Stroke(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }

        public Paint getPaint() {
            return paint;
        }
    }
}
