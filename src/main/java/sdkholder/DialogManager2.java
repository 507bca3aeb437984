package sdkholder;

import com.dalveren.sdk.modules.SDKRegistry;

/**
 * Holds the SDK module registry that the host registers once at start; the SDKs read the host's
 * modules (application data, user, network) through it.
 */
public final class DialogManager2 {

    private static volatile SDKRegistry registry;

    private DialogManager2() {
    }

    public static void register(SDKRegistry sdkRegistry) {
        registry = sdkRegistry;
    }

    /** Null until the host has registered its modules. */
    public static SDKRegistry getRegistry() {
        return registry;
    }
}
