package api.result;

import com.google.android.gms.common.api.Status;

public abstract class ResultTransform<R extends Result2, S extends Result2> {

    /**
     * Transforms the result of a successful {@link PendingResult} to another {@link PendingResult}.
     *
     * @param result the result of the successful {@link PendingResult} to transform
     * @return the transformed {@link PendingResult}
     */
    public abstract PendingResult<S> transform(R result);

    /**
     * Transforms the {@link Status} of a failed {@link PendingResult}. Clients can override this
     * method to transform the result of a failed {@link PendingResult}.
     *
     * @param status the {@link Status} of the failed {@link PendingResult}
     * @return the transformed {@link Status}
     */
    public Status transformStatus(Status status) {
        // By default the status passes through unchanged.
        return status;
    }

}
