/*
 * Base for camera functions: each pairs CameraOptions with a listener of its own type, held
 * through a WeakReference so the function does not keep the listener alive. Builders start from a
 * subclass preset, which setConfig can replace before build.
 */
package com.dalveren.multifunctionalcamera.function;

import androidx.annotation.Nullable;

import camera.options.CameraOptions;

import java.lang.ref.WeakReference;

public abstract class CameraFunction<Listener> {

    public CameraOptions config;
    public WeakReference<Listener> listener;

    public CameraFunction(CameraOptions config) {
        listener = new WeakReference<>(null);
        this.config = config;
    }

    /**
     * M is the concrete builder type, so setConfig returns it for chaining.
     */
    public static abstract class BaseBuilder<T extends CameraFunction, M extends BaseBuilder<T, M>> {
        public CameraOptions config;

        public BaseBuilder() {
            // Calls the abstract getConfig from the constructor, before any subclass fields are
            // initialized, so a preset must not depend on them.
            this.config = getConfig();
        }

        public abstract CameraOptions getConfig();

        public M setConfig(CameraOptions config) {
            this.config = config;
            return (M) this;
        }
    }

    public CameraOptions getConfig() {
        return config;
    }

    @Nullable
    public Listener getListener() {
        return listener.get();
    }

    /**
     * Callers must keep their own strong reference, or getListener may return null once the
     * listener is collected.
     */
    public void setListener(@Nullable Listener listener) {
        this.listener = new WeakReference<>(listener);
    }
}
