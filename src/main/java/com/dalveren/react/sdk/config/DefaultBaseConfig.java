/*
 * Default IBaseConfig whose factory builds a fresh instance on each call and whose isEnableHermes
 * always returns true.
 */
package com.dalveren.react.sdk.config;

public class DefaultBaseConfig implements IBaseConfig {

    public static DefaultBaseConfig getDefaultConfig() {
        return new DefaultBaseConfig();
    }

    @Override
    public boolean isEnableHermes() {
        return true;
    }
}
