package com.dalveren.sz.sysalia.photoedit.editor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.Stack;

import editor.DrawingHistory;

/**
 * The layer of the photo editor that brush strokes are drawn on. It takes touches only while brush
 * drawing is on; while strokes are kept, each finished stroke stays, with its paint, in the stroke
 * stack (otherwise it disappears when the finger lifts).
 */
public class BrushDrawingView extends View {

    public interface StrokeListener {
        void onStrokeAdded(int count);
    }

    public final Stack<DrawingHistory.Stroke> strokes = new Stack<>();
    public Paint paint = newPaint(Color.WHITE, 25f);
    public Path currentPath;
    public boolean brushEnabled;
    public boolean keepStrokes = true;
    public StrokeListener strokeListener;

    public BrushDrawingView(Context context) {
        super(context);
    }

    public static Paint newPaint(int color, float width) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(width);
        return paint;
    }

    public void setBrushColor(int color) {
        paint = newPaint(color, paint.getStrokeWidth());
    }

    public void setBrushSize(float size) {
        paint = newPaint(paint.getColor(), size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (DrawingHistory.Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.getPaint());
        }
        if (currentPath != null) {
            canvas.drawPath(currentPath, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!brushEnabled) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                    if (!keepStrokes) {
                        currentPath = null;
                        break;
                    }
                    strokes.push(new DrawingHistory.Stroke(currentPath, paint));
                    currentPath = null;
                    if (strokeListener != null) {
                        strokeListener.onStrokeAdded(strokes.size());
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                currentPath = null;
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }
}
