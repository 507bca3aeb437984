package app.swipeback.helper;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;

import app.swipeback.SwipeBackConfig;

/**
 * Lets the user drag a screen to the right from its left edge; past the distance or velocity
 * threshold the activity finishes, otherwise the screen slides back.
 */
public final class SwipeBackHelper {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;

    private SwipeBackHelper() {
    }

    public static void attach(final Activity activity, final SwipeBackConfig config) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.getChildCount() == 0) return;
        final View content = decor.getChildAt(0);
        decor.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private boolean dragging;
            private VelocityTracker tracker;

            @Override
            public boolean onTouch(View v, MotionEvent e) {
                int width = decor.getWidth();
                if (width == 0) return false;
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = e.getX();
                        dragging = !config.edge || downX <= width * config.edgeSize;
                        if (dragging) {
                            tracker = VelocityTracker.obtain();
                            tracker.addMovement(e);
                            notifyState(STATE_DRAGGING);
                        }
                        return dragging;
                    case MotionEvent.ACTION_MOVE:
                        if (!dragging) return false;
                        tracker.addMovement(e);
                        float dx = Math.max(0f, (e.getX() - downX) * config.sensitivity);
                        slide(dx, width);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (!dragging) return false;
                        dragging = false;
                        tracker.addMovement(e);
                        tracker.computeCurrentVelocity(1000);
                        float velocity = tracker.getXVelocity();
                        tracker.recycle();
                        tracker = null;
                        float offset = content.getTranslationX() / width;
                        if (e.getActionMasked() == MotionEvent.ACTION_UP
                                && (offset > config.distanceThreshold || velocity > config.velocityThreshold)) {
                            activity.finish();
                        } else {
                            slide(0f, width);
                        }
                        notifyState(STATE_IDLE);
                        return true;
                    default:
                        return false;
                }
            }

            private void slide(float dx, int width) {
                content.setTranslationX(dx);
                float offset = dx / width;
                float alpha = config.scrimStartAlpha + (config.scrimEndAlpha - config.scrimStartAlpha) * offset;
                int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
                decor.setBackgroundColor(Color.argb(a, Color.red(config.scrimColor),
                        Color.green(config.scrimColor), Color.blue(config.scrimColor)));
                if (config.listener != null) config.listener.onSlideOffset(offset);
            }

            private void notifyState(int state) {
                if (config.listener != null) config.listener.onSlideStateChanged(state);
            }
        });
    }
}
