package editor;

import android.content.Context;

import com.dalveren.sz.sysalia.photoedit.editor.BrushDrawingView;
import com.dalveren.sz.sysalia.photoedit.editor.PhotoEditorView;
import com.dalveren.sz.sysalia.photoedit.editor.ViewType;

import java.util.Stack;

/**
 * The drawing side of the photo editor: turns brush drawing on the PhotoEditorView on and off,
 * sets the brush colour and size, and tells its EditorListener when the strokes change. Built with
 * FrameQueue.Builder.
 */
public class FrameQueue {

    public final Context context;
    public final PhotoEditorView photoEditorView;
    public final BrushDrawingView brushDrawingView;
    public EditorListener editorListener;

    public FrameQueue(Builder builder) {
        this.context = builder.context;
        this.photoEditorView = builder.photoEditorView;
        this.brushDrawingView = photoEditorView.getBrushDrawingView();
        // Drawing starts once a brush size or colour is chosen; the builder decides whether strokes
        // are kept.
        brushDrawingView.keepStrokes = builder.strokesEnabled;
        brushDrawingView.strokeListener = new BrushDrawingView.StrokeListener() {
            @Override
            public void onStrokeAdded(int count) {
                if (editorListener != null) {
                    editorListener.onDrawingChanged(count);
                    editorListener.onItemChanged(ViewType.BRUSH_DRAWING, count);
                }
            }
        };
    }

    public void setEditorListener(EditorListener editorListener) {
        this.editorListener = editorListener;
    }

    /** The finished strokes, oldest first. */
    public Stack<DrawingHistory.Stroke> getStrokeStack() {
        return brushDrawingView.strokes;
    }

    public int getStrokeCount() {
        return brushDrawingView.strokes.size();
    }

    /**
     * Sets the brush width; brushMode turns brush drawing on (true) or off (false) as well.
     */
    public void setSize(int size, boolean brushMode) {
        brushDrawingView.setBrushSize(size);
        brushDrawingView.brushEnabled = brushMode;
    }

    /**
     * Sets the brush colour; brushMode turns brush drawing on (true) or off (false) as well.
     */
    public void setColor(int color, boolean brushMode) {
        brushDrawingView.setBrushColor(color);
        brushDrawingView.brushEnabled = brushMode;
    }

    public boolean isBrushMode() {
        return brushDrawingView.brushEnabled;
    }

    public static class Builder {
        public final Context context;
        public final PhotoEditorView photoEditorView;
        public boolean strokesEnabled;

        public Builder(Context context, PhotoEditorView photoEditorView) {
            this.context = context;
            this.photoEditorView = photoEditorView;
        }

        public Builder enableStrokes(boolean enabled) {
            this.strokesEnabled = enabled;
            return this;
        }

        public FrameQueue build() {
            return new FrameQueue(this);
        }
    }
}
