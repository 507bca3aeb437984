/*
 * Hosts a full-size RenderView and turns touches on it into tap-to-focus and gesture events. A
 * one-finger press stores its point in TouchTask and posts the task to run 100 ms later. When it
 * runs, it draws the focus indicator at that pixel point and reports the point to gestureHandler
 * as fractions of the view size. A second finger before then cancels the pending task, hides the
 * indicator and hands every multi-pointer event to gestureHandler. The renderer methods forward
 * straight to renderView, which the constructor creates before it sets the touch listener.
 */
package com.dalveren.sz.mediacamera.apis;

import app.touch.TouchListener;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import cameraapi.RenderOptions;
import media.publish.FocusIndicatorView;
import render.RenderView;
import app.render3.BitmapListener;
import app.render3.FrameListener;
import app.render3.Lifecycle2;
import app.render3.PlaybackControl;
import app.render3.Renderer;
import settings.RenderSettings;
import media2.MathUtil;

import java.lang.ref.WeakReference;

public class SSZMediaCameraView extends FrameLayout implements View.OnTouchListener {
    /**
     * Optional: every use checks it for null, so taps still move the focus indicator when it is
     * unset.
     */
    public TouchListener gestureHandler;
    public RenderView renderView;
    public TouchTask touchTask;
    public FocusIndicatorView focusView;
    // Size of the focus indicator in pixels, computed lazily from 70dp
    public int focusSize;

    /**
     * Delayed tap action holding the last press point in pixels and the view it came from. Both
     * must be set before it is posted, as onTouch does, because run divides by that view's width
     * and height.
     */
    public static class TouchTask implements Runnable {
        public float x;
        public float y;
        public View view;

        /**
         * Weak, so a posted task does not keep the camera view reachable; once the view has been
         * collected, run does nothing.
         */
        public WeakReference<SSZMediaCameraView> viewRef;

        public TouchTask(SSZMediaCameraView cameraView) {
            this.viewRef = new WeakReference<>(cameraView);
        }

        public void setView(View view) {
            this.view = view;
        }

        public void recordTouch(MotionEvent motionEvent) {
            if (motionEvent != null) {
                this.x = motionEvent.getX();
                this.y = motionEvent.getY();
            }
        }

        @Override // java.lang.Runnable
        public void run() {
            WeakReference<SSZMediaCameraView> weakReference = this.viewRef;
            if (weakReference != null) {
                SSZMediaCameraView cameraView = weakReference.get();
                if (cameraView != null) {
                    cameraView.showFocusAt((int) this.x, (int) this.y);
                    // Converts pixels to 0..1 fractions of the touched view, e.g. (540, 960) on a
                    // 1080 x 1920 view gives (0.5, 0.5).
                    cameraView.notifyTouchMoved(this.x / this.view.getWidth(), this.y / this.view.getHeight());
                }
            }
        }
    }

    public SSZMediaCameraView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.focusSize = 0;
        initRenderView();
        this.touchTask = new TouchTask(this);
        setOnTouchListener(this);
    }

    public final void initRenderView() {
        this.renderView = new RenderView(getContext());
        addView(this.renderView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Returns a square of focusSize * scale pixels centred on the touch and shifted to stay inside
     * an areaWidth x areaHeight area. At density 3 the side is 210, so a touch at (10, 10) gives
     * left and top 0 instead of -95.
     */
    public final Rect calculateFocusRect(int x, int y, int areaWidth, int areaHeight, float scale) {
        // Computed on first use, since it needs resources: 70dp rounded to the nearest pixel, e.g.
        // density 2.75 gives (int)(192.5 + 0.5) = 193.
        if (this.focusSize == 0) {
            this.focusSize = (int) ((getResources().getDisplayMetrics().density * 70.0f) + 0.5f);
        }
        int size = Float.valueOf(this.focusSize * scale).intValue();
        int halfSize = size / 2;
        int left = MathUtil.clampInt(x - halfSize, 0, areaWidth - size);
        int top = MathUtil.clampInt(y - halfSize, 0, areaHeight - size);
        return new Rect(left, top, left + size, top + size);
    }

    public void notifyTouchMoved(float x, float y) {
        TouchListener touchListener = this.gestureHandler;
        if (touchListener != null) {
            touchListener.onDrag(x, y);
        }
    }

    public void resumeGestures() {
        TouchListener touchListener = this.gestureHandler;
        if (touchListener != null) {
            touchListener.onResume();
        }
    }

    /**
     * Negative coordinates hide the indicator, and onTouch passes (-1, -1) for that. Otherwise the
     * indicator is created on first use and kept as the last child, so it draws above renderView.
     */
    public void showFocusAt(int x, int y) {
        if (this.renderView == null) {
            return;
        }
        if (x >= 0 && y >= 0) {
            FocusIndicatorView focusIndicatorView = this.focusView;
            if (focusIndicatorView == null) {
                this.focusView = new FocusIndicatorView(getContext());
                this.focusView.setVisibility(View.VISIBLE);
                addView(this.focusView);
            } else if (indexOfChild(focusIndicatorView) != getChildCount() - 1) {
                removeView(this.focusView);
                addView(this.focusView);
            }
            Rect rect = calculateFocusRect(x, y, getWidth(), getHeight(), 1.0f);
            // showAt takes the top-left corner and one side length, because the rect is square.
            this.focusView.showAt(rect.left, rect.top, rect.right - rect.left);
        } else {
            FocusIndicatorView focusIndicatorView2 = this.focusView;
            if (focusIndicatorView2 != null) {
                focusIndicatorView2.setVisibility(View.GONE);
            }
        }
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.renderView == null) {
            return false;
        }
        // Only a one-finger press schedules the tap. The 100 ms delay lets a second finger cancel
        // it below before any focus is shown.
        if (motionEvent.getPointerCount() == 1 && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            this.touchTask.setView(view);
            this.touchTask.recordTouch(motionEvent);
            postDelayed(this.touchTask, 100L);
        }
        // Multi-pointer events cancel the pending tap and go to gestureHandler; single-pointer
        // moves and ups are not forwarded.
        if (motionEvent.getPointerCount() > 1) {
            removeCallbacks(this.touchTask);
            showFocusAt(-1, -1);
            TouchListener touchListener = this.gestureHandler;
            if (touchListener != null) {
                touchListener.consumeTouch(motionEvent);
            }
        }
        // Returning true claims the whole gesture, so later move and pointer events keep arriving
        // here.
        return true;
    }

    public void setupRenderer(RenderSettings.SurfaceConfig surfaceConfig, PlaybackControl playbackControl, Renderer renderer, Lifecycle2 lifecycle2) {
        // Always passes RenderSettings.DEFAULT as the settings argument.
        this.renderView.setup(surfaceConfig, playbackControl, RenderSettings.DEFAULT, renderer, lifecycle2);
    }

    public void resumeRenderer() {
        this.renderView.resume();
    }

    public FrameListener getRenderer() {
        return this.renderView;
    }

    public void configureRenderer(BitmapListener bitmapListener, RenderOptions renderOptions) {
        this.renderView.configure(bitmapListener, renderOptions);
    }

    public void setGestureHandler(TouchListener touchListener) {
        this.gestureHandler = touchListener;
    }
}
