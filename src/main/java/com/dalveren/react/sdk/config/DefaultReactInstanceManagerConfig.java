/*
 * Default ReactInstanceManagerConfig that asks for the main React package and leaves the builder
 * passed to build untouched.
 */
package com.dalveren.react.sdk.config;

import com.facebook.react.ReactInstanceManagerBuilder;

public class DefaultReactInstanceManagerConfig implements ReactInstanceManagerConfig {

    @Override
    public boolean useMainReactPackage() {
        return true;
    }

    @Override
    public void build(ReactInstanceManagerBuilder instance) {

    }

}
