/*
 * Wraps another backend and passes each call through to it. It also keeps its own copy of the last
 * bounds, color filter and alpha that were set. When the wrapped backend is null, every query
 * returns a neutral value and every draw returns false, so a caller never has to check for null
 * itself. Subclasses can override single calls and let the rest pass through.
 */
package anim.frame;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ForwardingAnimationBackend<T extends AnimationBackend> implements AnimationBackend {
    /**
     * May be null. Every method checks it before delegating.
     */
    public T backend;
    public Rect bounds;
    public ColorFilter colorFilter;
    /**
     * Starts at -1 until setAlpha is called, and then holds the last value passed.
     */
    public int alpha = -1;

    public ForwardingAnimationBackend(T backend) {
        this.backend = backend;
    }

    @Override // anim.frame.AnimationBackend
    public int getIntrinsicWidth() {
        if (this.backend == null) {
            // -1 signals that no size is known.
            return -1;
        }
        return this.backend.getIntrinsicWidth();
    }

    @Override // anim.frame.AnimationBackend
    public void setBounds(Rect rect) {
        if (this.backend != null) {
            this.backend.setBounds(rect);
        }
        // Recorded even when no backend is attached, so the last bounds stay readable.
        this.bounds = rect;
    }

    @Override // anim.frame.AnimationBackend
    public int getIntrinsicHeight() {
        if (this.backend == null) {
            return -1;
        }
        return this.backend.getIntrinsicHeight();
    }

    @Override // anim.frame.AnimationBackend
    public void clear() {
        if (this.backend != null) {
            this.backend.clear();
        }
    }

    @Override // anim.frame.AnimationBackend
    public void setColorFilter(ColorFilter colorFilter) {
        if (this.backend != null) {
            this.backend.setColorFilter(colorFilter);
        }
        // Stored whether or not a backend is present.
        this.colorFilter = colorFilter;
    }

    @Override // anim.frame.AnimationBackend
    public void setAlpha(int alpha) {
        if (this.backend != null) {
            this.backend.setAlpha(alpha);
        }
        this.alpha = alpha;
    }

    @Override // anim.frame.AnimationBackend
    public boolean drawFrame(Drawable drawable, Canvas canvas, int frameNumber) {
        // With no backend, nothing is drawn and false is returned.
        return this.backend != null && this.backend.drawFrame(drawable, canvas, frameNumber);
    }

    @Override // anim.frame.AnimationInformation
    public int getFrameDurationMs(int frameNumber) {
        if (this.backend == null) {
            // A missing backend reports zero duration, zero frames and zero loops, so the
            // animation appears empty.
            return 0;
        }
        return this.backend.getFrameDurationMs(frameNumber);
    }

    @Override // anim.frame.AnimationInformation
    public int getFrameCount() {
        if (this.backend == null) {
            return 0;
        }
        return this.backend.getFrameCount();
    }

    @Override // anim.frame.AnimationInformation
    public int getLoopCount() {
        if (this.backend == null) {
            return 0;
        }
        return this.backend.getLoopCount();
    }
}
