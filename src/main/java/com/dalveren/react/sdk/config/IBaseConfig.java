/*
 * Base SDK configuration that exposes only the Hermes engine switch.
 */
package com.dalveren.react.sdk.config;

public interface IBaseConfig {
    boolean isEnableHermes();
}
