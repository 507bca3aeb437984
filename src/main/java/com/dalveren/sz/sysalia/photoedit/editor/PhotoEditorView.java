package com.dalveren.sz.sysalia.photoedit.editor;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import editor.BoxManager;

/**
 * The photo editor's canvas: the picture or video (the source) with the brush drawing layer over
 * it, both filling the view.
 */
public class PhotoEditorView extends RelativeLayout {

    public EditorSourceView source;
    public BrushDrawingView brushDrawingView;

    public PhotoEditorView(Context context) {
        this(context, null);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds the source and the drawing layer; call once, after inflation.
     */
    public void init() {
        if (source != null) {
            return;
        }
        source = new EditorSourceView(getContext());
        addView(source, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        brushDrawingView = new BrushDrawingView(getContext());
        addView(brushDrawingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public EditorSourceView getSource() {
        return source;
    }

    public BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }

    /**
     * Fills the space around the picture with the given colour ("#RRGGBB" or "#AARRGGBB"); a value
     * that is not a colour leaves the background as it is.
     */
    public void setBgColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        try {
            setBackgroundColor(Color.parseColor(color));
        } catch (IllegalArgumentException e) {
            // not a colour value
        }
    }

    public void setVideoEventListener(BoxManager listener) {
        if (source != null) {
            source.setVideoEventListener(listener);
        }
    }

    public void release() {
        if (source != null) {
            source.release();
        }
    }
}
