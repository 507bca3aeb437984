/*
 * Gives lazy, process-wide access to endpoint configuration. Lookups read from
 * EndpointConfigStorage, and update listeners are registered through ConfigListenerRegistry.
 */
package mmc.endpoint;

import configregistry.ConfigListenerRegistry;

import configstorage.EndpointConfigStorage;

import configupdate.ConfigUpdateListener;

import app.device.MmsLog;

public class ConfigCenter {
    /**
     * volatile makes double-checked locking publish a fully built instance to other threads.
     */
    public static volatile ConfigCenter instance;

    public static ConfigCenter getInstance() {
        if (instance == null) {
            synchronized (ConfigCenter.class) {
                // Checked again under the lock, so two racing callers cannot create two instances.
                if (instance == null) {
                    instance = new ConfigCenter();
                }
            }
        }
        return instance;
    }

    public synchronized String getEndpointModel(String key) {
        String value;
        value = EndpointConfigStorage.getInstance().getConfigs().get(key);
        String tag = "MMSEndpointConfigManager";
        // Logs both the key and the value found for it.
        MmsLog.logInformation(tag, "getEndpointModel, key = " + key + ", ret = " + value);
        return value;
    }

    public void registerListener(String key, ConfigUpdateListener listener) {
        ConfigListenerRegistry.getInstance().register(key, listener);
    }
}
