/*
 * Receives a RemoteMessage sent back from the service for a request.
 */
package app.remote;

import com.dalveren.sz.easyrpc.RemoteMessage;

public interface ResultCallback {
    void onResult(RemoteMessage remoteMessage);
}
