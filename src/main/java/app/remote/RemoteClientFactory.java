/*
 * Creates a RemoteClient and starts binding the given service class; returns null for null
 * arguments.
 */
package app.remote;

import android.content.Context;

public class RemoteClientFactory {
    public static <S> RemoteClient create(Context context, Class<S> cls) {
        if (context == null || cls == null) {
            return null;
        }
        RemoteClient client = new RemoteClient();
        client.connect(context, cls);
        return client;
    }
}
