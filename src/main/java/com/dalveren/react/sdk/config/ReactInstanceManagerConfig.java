/*
 * Instance manager hooks: a flag for including the main React package and a callback that receives
 * the builder to adjust it.
 */
package com.dalveren.react.sdk.config;

import com.facebook.react.ReactInstanceManagerBuilder;

public interface ReactInstanceManagerConfig {

    boolean useMainReactPackage();

    void build(ReactInstanceManagerBuilder instance);
}
