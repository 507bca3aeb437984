/*
 * Returns a new AppSetApi client, backed by q_2 and built from the given context, on each call.
 */
package app.appset;

import android.content.Context;

import com.google.android.gms.internal.appset.q_2;

public final class AppSetClients {
    public static AppSetApi createClient(Context context) {
        return new q_2(context);
    }

}
