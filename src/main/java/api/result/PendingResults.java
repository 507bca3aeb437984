package api.result;

import com.google.common.base.Preconditions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.internal.StatusPendingResult;

/**
 * A utility class for creating already resolved {@link PendingResult}s.
 */
public final class PendingResults {

    /**
     * Creates and returns a {@link PendingResult} which is immediately resolved with {@code result}.
     * The result must not have a success status.
     */
    public static <R extends Result2> PendingResult<R> immediateResult(
            R result,
            GoogleApiClient client) {
        // A null result is rejected before its status is read.
        Preconditions.checkNotNull(result, "Result must not be null");
        // Only failed results are accepted. A success status fails the argument check.
        Preconditions.checkArgument(!result.getStatus().isSuccess(),
                "Status code must not be SUCCESS");
        // The result is supplied at construction and also passed to r before return.
        BasePendingResult r =
                new ImmediatePendingResult<R>(client, result);
        ((BasePendingResult) r).setResult(result);
        return r;
    }

    /**
     * Creates and returns a {@link PendingResult} that is immediately resolved with the provided
     * {@link Status}.
     */
    public static PendingResult<Status> immediateStatus(
            Status result,
            GoogleApiClient client) {
        Preconditions.checkNotNull(result, "Result must not be null");
        // Unlike immediateResult, any status is accepted here, including success.
        StatusPendingResult r =
                new StatusPendingResult(client);
        r.setResult(result);
        return r;
    }

}
