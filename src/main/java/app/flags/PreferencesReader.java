/*
 * Opens the SharedPreferences file named google_sdk_flags as a Callable so FlagPreferences can run
 * the lookup through CallableRunner.
 */
package app.flags;

import android.content.Context;

import java.util.concurrent.Callable;

public final class PreferencesReader implements Callable {
    public final Context context;

    public PreferencesReader(Context context) {
        this.context = context;
    }

    @Override
    public final Object call() throws Exception {
        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences("google_sdk_flags", 0);
    }
}
