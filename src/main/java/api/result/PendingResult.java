package api.result;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

/**
 * Class representing the result of an asynchronous operation. The result is delivered to a
 * {@link ResultCallback} provided via {@link #setResultCallback}.
 */
public abstract class PendingResult<R extends Result2> {
    /**
     * Interface used to listen to the status of the PendingResult.
     */
    public interface StatusListener {
        /**
         * Called with the result status of the PendingResult.
         */
        void onStatus(Status status);
    }

    /**
     * Blocks until the result is ready or the timeout of unit has elapsed.
     *
     * @return Return the result corresponding to the operation.
     */
    public abstract R await(long time, TimeUnit units);

    /**
     * Set the listener that will be notified of the status of this PendingResult.
     */
    public abstract void setStatusListener(StatusListener listener);

    /**
     * Set the callback for when the {@link Result2} is available.
     */
    public abstract void setResultCallback(ResultCallback<? super R> callback);
}
