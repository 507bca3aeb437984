package api.result;

import android.util.Log;

import com.google.android.gms.common.api.Status;

/**
 * A special callback which checks the Status of the {@link Result2}. Successful results are
 * passed to {@link #onSuccess}; otherwise the status is passed to {@link #onFailure} and
 * {@link Releasable#release()} is invoked on a releasable result.
 */
public abstract class ResultCallbacks<R extends Result2> implements ResultCallback<R> {

    /**
     * Called if the operation succeeded (and thus the {@link Result2} is returned).
     */
    public abstract void onSuccess(R result);

    /**
     * Called if the operation failed (and thus the {@link Result2} is discarded).
     */
    public abstract void onFailure(Status status);

    @Override
    public final void onResult(R result) {
        Status status = result.getStatus();
        // On success the result goes to onSuccess and is never released here.
        if (status.isSuccess()) {
            onSuccess(result);
            return;
        }
        onFailure(status);
        // Release runs after onFailure, which sees only the status, not the result.
        if (result instanceof Releasable) {
            try {
                ((Releasable) result).release();
            } catch (RuntimeException e) {
                // A failed release is logged and swallowed, so onResult never throws from it.
                Log.w("ResultCallbacks", "Unable to release " + result, e);
            }
        }
    }
}
