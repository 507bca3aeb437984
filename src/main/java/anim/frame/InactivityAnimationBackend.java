/*
 * Wraps a backend so that a listener learns when frames stop being drawn. Each drawFrame stamps
 * the current clock time and ensures that one delayed check is pending on the executor. When the
 * check runs, it fires onInactive if more than the threshold has passed since the last draw.
 * Otherwise it schedules itself again. The scheduled flag and the check both run under the
 * instance lock, so at most one check is queued at a time.
 */
package anim.frame;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.facebook.common.time.Clock;

public class InactivityAnimationBackend<T extends AnimationBackend> extends ForwardingAnimationBackend<T> {
    public final Clock clock;
    public final ScheduledExecutorService executor;
    public final Runnable inactivityCheckRunnable = new Runnable() {

        @Override
        public void run() {
            synchronized (InactivityAnimationBackend.this) {
                // Cleared first, so that the else branch below can queue a new check.
                InactivityAnimationBackend.this.scheduled = false;
                if (InactivityAnimationBackend.this.isInactivityExceeded()) {
                    // After firing, no further check is queued until the next drawFrame.
                    if (InactivityAnimationBackend.this.listener != null) {
                        InactivityAnimationBackend.this.listener.onInactive();
                    }
                } else {
                    InactivityAnimationBackend.this.scheduleInactivityCheck();
                }
            }
        }
    };
    public InactivityListener listener;
    /**
     * With the defaults and a last draw at time 0: a check at 1000 sees 1000 > 2000 as false and
     * reschedules. A check at 3000 sees 3000 > 2000 and reports inactivity.
     */
    public long scheduleDelayMs = 1000;
    public boolean scheduled = false;
    public long inactivityThresholdMs = 2000;
    public long lastDrawTime;

    public interface InactivityListener {
        void onInactive();
    }

    public static <T extends AnimationBackend> ForwardingAnimationBackend<T> create(T backend, InactivityListener listener, Clock clock, ScheduledExecutorService executor) {
        return new InactivityAnimationBackend<>(backend, listener, clock, executor);
    }

    public static <T extends AnimationBackend & InactivityListener> ForwardingAnimationBackend<T> createWithListener(T backend, Clock clock, ScheduledExecutorService executor) {
        // The backend itself serves as the listener, which the intersection bound on T allows.
        return create(backend, (InactivityListener) backend, clock, executor);
    }

    public InactivityAnimationBackend(T backend, InactivityListener listener, Clock clock, ScheduledExecutorService executor) {
        super(backend);
        this.listener = listener;
        this.clock = clock;
        this.executor = executor;
    }

    @Override // anim.frame.ForwardingAnimationBackend
    public boolean drawFrame(Drawable parent, Canvas canvas, int frameNumber) {
        // Taken before drawing, so a slow draw does not push the idle window later.
        this.lastDrawTime = this.clock.now();
        boolean result = super.drawFrame(parent, canvas, frameNumber);
        scheduleInactivityCheck();
        return result;
    }

    public final synchronized void scheduleInactivityCheck() {
        // Skips scheduling while a check is pending, so frequent draws queue only one runnable.
        if (!this.scheduled) {
            this.scheduled = true;
            this.executor.schedule(this.inactivityCheckRunnable, this.scheduleDelayMs, TimeUnit.MILLISECONDS);
        }
    }

    public final boolean isInactivityExceeded() {
        // Strictly greater: a gap of exactly the threshold still counts as active.
        return this.clock.now() - this.lastDrawTime > this.inactivityThresholdMs;
    }
}
