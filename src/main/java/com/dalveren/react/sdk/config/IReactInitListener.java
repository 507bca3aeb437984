/*
 * Init callbacks: beforeReactInit does nothing by default, while onReactReady must be implemented.
 */
package com.dalveren.react.sdk.config;

public interface IReactInitListener {

    default void beforeReactInit() {
    }

    void onReactReady();

}
