/*
 * init takes a React init listener but has an empty body, so the listener is never called.
 */
package app.react;

import com.dalveren.react.sdk.config.IReactInitListener;

public final class ReactInitializer {

    public static void init(final IReactInitListener listener) {
    }

}
