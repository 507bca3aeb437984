package com.dalveren.multifunctionalcamera.function;

import androidx.annotation.Nullable;

import cameraconfig.CameraConfig;

import java.lang.ref.WeakReference;

/**
 * Base for camera functions. The listener is held by a WeakReference, so a caller must keep its
 * own reference or callbacks are silently lost.
 */
public abstract class CameraFunction<Listener> {

    public CameraConfig config;
    public WeakReference<Listener> listener;

    public CameraFunction(CameraConfig config) {
        // Starts with an empty reference so getListener returns null rather than throwing.
        listener = new WeakReference<>(null);
        this.config = config;
    }

    public static abstract class BaseBuilder<T extends CameraFunction, M extends BaseBuilder<T, M>> {
        public CameraConfig config;

        public BaseBuilder() {
            // Each builder starts from its own preset config; setConfig replaces it.
            this.config = getConfig();
        }

        public abstract CameraConfig getConfig();

        public M setConfig(CameraConfig config) {
            this.config = config;
            return (M) this;
        }
    }

    public CameraConfig getConfig() {
        return config;
    }

    @Nullable
    public Listener getListener() {
        return listener.get();
    }

    public void setListener(@Nullable Listener listener) {
        this.listener = new WeakReference<>(listener);
    }
}
