/*
 * Single-method callback fired through onReady, with no arguments and no result.
 */
package com.dalveren.react.sdk.config;

public interface InitListener {
    void onReady();
}
