package com.dalveren.react.sdk.config;

import y8.p_2;

public interface ReactInstanceManagerConfig {

    boolean useMainReactPackage();

    void build(p_2 instance);
}
