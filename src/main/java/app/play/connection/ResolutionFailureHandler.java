/*
 * Handles the outcome of a connection resolution attempt for a GmsClient. On success it reports
 * RESULT_SUCCESS through the client's connection reporter. On failure it either switches the
 * client to its fallback or reports the result and hands it to the client's failure handling.
 */
package app.play.connection;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public final class ResolutionFailureHandler extends ResultHandler {
    
    public final GmsClient client;

    public ResolutionFailureHandler(GmsClient client, int unsupportedGmsError, Bundle data) {
        // The superclass is given null data, not the data argument.
        super(client, unsupportedGmsError, null /* data */);
        this.client = client;
    }

    @Override
    public final boolean handleSuccess() {
        client.connectionReporter.report(ConnectionResult.RESULT_SUCCESS);
        return true;
    }

    @Override
    public final void deliverFailure(ConnectionResult connectionResult) {
        // Fallback needs both the enabled flag and GmsClient.canFallback; when either is false,
        // the failure is reported and handled normally.
        if (client.isFallbackEnabled() && GmsClient.canFallback(client)) {
            GmsClient.triggerFallback(client, 16);
        } else {
            client.connectionReporter.report(connectionResult);
            client.handleConnectionFailure(connectionResult);
        }
    }
}
