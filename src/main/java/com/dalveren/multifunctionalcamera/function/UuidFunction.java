/*
 * Camera function carrying a label string, built through a Builder that starts from the
 * FRONT_SQUARE preset. Its listener receives result codes with messages, a generated UUID string,
 * the captured image file, library errors, and state changes given as old, new and minimum state
 * values.
 */
package com.dalveren.multifunctionalcamera.function;

import camera.options.CameraOptions;

import java.io.File;

public class UuidFunction extends CameraFunction<UuidFunction.UuidListener> {

    public static interface UuidListener {

        public void onResult(int code, String message);

        public void onGeneratedUUID(String uuid);

        public void onSaveCapturedImage(File capturedImageFile);

        /**
         * 第三方库错误
         */
        public void onLibraryError();

        public void onStateChanged(int oldState, int newState, int minState);
    }

    public final String label;

    private UuidFunction(CameraOptions config, String label) {
        super(config);
        this.label = label;
    }

    public static class Builder extends CameraFunction.BaseBuilder<UuidFunction, Builder> {

        public String label;

        @Override
        public CameraOptions getConfig() {
            return CameraOptions.Presets.FRONT_SQUARE;
        }

        public UuidFunction build() {
            return new UuidFunction(config, label);
        }

        /**
         * Stores any string, null included, without checks.
         */
        public Builder setLabel(String label) {
            this.label = label;
            return this;
        }
    }
}
