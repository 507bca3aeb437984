/*
 * Turns a Status into an ApiException, choosing the resolvable subclass only when the status
 * carries a resolution.
 */
package app.play.connection;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;

public class StatusExceptionFactory {
    public static ApiException toApiException(Status status) {
        return status.hasResolution()
                ? new ResolvableApiException(status)
                : new ApiException(status);
    }
}
