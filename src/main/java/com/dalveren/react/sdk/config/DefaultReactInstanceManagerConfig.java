package com.dalveren.react.sdk.config;

import y8.p_2;

/**
 * Uses the main React package and adds nothing in build.
 */
public class DefaultReactInstanceManagerConfig implements ReactInstanceManagerConfig {

    @Override
    public boolean useMainReactPackage() {
        return true;
    }

    @Override
    public void build(p_2 instance) {

    }

}
