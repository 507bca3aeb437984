// Stand-in for the MMS SDK's endpoint config listener registry (maker's SDK, not served): complete()
// takes a listener that has finished off the config center.
package configlistener;

import configcenter.ConfigCenter;

public final class ConfigListenerRegistry {
    private ConfigListenerRegistry() {
    }

    public static void complete(ConfigUpdateListener listener) {
        ConfigCenter.getInstance().removeListener(listener);
    }
}
