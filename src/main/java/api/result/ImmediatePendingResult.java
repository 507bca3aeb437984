package api.result;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * A {@code PendingResult} that returns its pre-supplied result value as the failed result.
 */
public final class ImmediatePendingResult<R extends Result2> extends BasePendingResult<R> {

    public final R result;

    public ImmediatePendingResult(GoogleApiClient client, R result) {
        super(client);
        this.result = result;

    }

    @Override
    public final R createFailedResult(Status status) {
        return result;
    }
}
