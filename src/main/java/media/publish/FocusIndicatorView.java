/*
 * Draws a white square outline of the last requested size. showAt moves and resizes it through
 * FrameLayout margins, plays a 200 ms shrink from 1.3x to 1x, and schedules a HideRunnable that
 * sets it GONE one second later.
 */
package media.publish;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

/**
 * Transient tap-to-focus marker. The host view positions it, it pulses once and
 * hides after a short delay.
 */
public class FocusIndicatorView extends View {

    /**
     * Side length in pixels used by both the layout params and onDraw. It stays 0, so nothing is
     * drawn, until showAt is called.
     */
    public int size = 0;
    public Paint paint;
    public ScaleAnimation pulseAnimation;
    /**
     * Overwritten in init with one density-independent pixel rounded to whole pixels. The 2
     * applies only before init runs.
     */
    public int strokeWidth = 2;
    /**
     * Created in the constructor before init, so showAt can always cancel it with removeCallbacks.
     */
    public Runnable hideTask;

    public FocusIndicatorView(Context context) {
        super(context);
        this.hideTask = new HideRunnable(this);
        init(null, 0);
    }

    public final void init(AttributeSet attrs, int defStyle) {
        paint = new Paint();
        Resources resources = getContext().getResources();
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, density 2.625
        // gives 3.125, which becomes 3; density 1.5 gives 2.0, which becomes 2.
        strokeWidth = (int) (resources.getDisplayMetrics().density * 1.0f + 0.5f);
        // Scales both axes from 1.3 down to 1 about the view's own centre, so the square appears
        // to contract onto the tap point.
        pulseAnimation = new ScaleAnimation(1.3f, 1f, 1.3f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f);
        pulseAnimation.setDuration(200);
    }

    /**
     * The layout params must already be FrameLayout.LayoutParams, which means the view must be
     * attached under a FrameLayout; any other type fails the cast. x and y become the top-left
     * margins, not the centre.
     */
    public void showAt(int x, int y, int targetSize) {
        // Cancelling the pending hide and the running pulse first lets rapid repeated taps restart
        // both. Without this, an earlier hide could fire less than a second after a later tap.
        removeCallbacks(hideTask);
        pulseAnimation.cancel();

        size = targetSize;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.setMargins(x, y, 0, 0);
        lp.height = lp.width = size;
        setVisibility(View.VISIBLE);
        requestLayout();

        pulseAnimation.reset();
        startAnimation(pulseAnimation);
        // After 1000 ms the runnable sets the view GONE, unless another showAt removes it first.
        postDelayed(hideTask, 1000);
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();

        // The rectangle spans exactly the view's bounds, because showAt sets both width and height
        // to size.
        Rect bounds = new Rect(0, 0, size, size);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawRect(bounds, paint);

        canvas.restore();
        super.onDraw(canvas);
    }

    // Static runnable holding the view weakly, so a pending hide never pins a
    // torn-down preview screen.
    public static class HideRunnable implements Runnable {
        /**
         * A weak reference, so the view can be collected while the hide is still queued. In that
         * case run does nothing.
         */
        public WeakReference<FocusIndicatorView> viewRef;

        public HideRunnable(FocusIndicatorView view) {
            viewRef = new WeakReference<FocusIndicatorView>(view);
        }

        @Override
        public void run() {
            if (viewRef != null) {
                FocusIndicatorView view = viewRef.get();
                if (view != null) {
                    view.setVisibility(GONE);
                }
            }
        }
    }
}
