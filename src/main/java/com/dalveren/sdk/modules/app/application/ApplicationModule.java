/*
 * Contract whose single method supplies an ApplicationData instance to callers.
 */
package com.dalveren.sdk.modules.app.application;

public interface ApplicationModule {
    ApplicationData getApplicationData();
}
