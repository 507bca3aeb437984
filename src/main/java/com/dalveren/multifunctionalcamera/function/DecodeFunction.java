/*
 * Camera function for decoding, created only through its Builder, which starts from the BARE
 * preset. Its listener receives a list of decoded text together with a list of display text.
 */
package com.dalveren.multifunctionalcamera.function;

import androidx.annotation.NonNull;

import camera.options.CameraOptions;

import java.util.List;

public class DecodeFunction extends CameraFunction<DecodeFunction.DecodeListener> {

    public static interface DecodeListener {

        public void onDecodeSucceeded(@NonNull List<String> text, @NonNull List<String> displayText);
    }

    /**
     * Private, so instances come only from Builder.build.
     */
    private DecodeFunction(CameraOptions config) {
        super(config);
    }

    public static class Builder extends CameraFunction.BaseBuilder<DecodeFunction, Builder> {

        @Override
        public CameraOptions getConfig() {
            return CameraOptions.Presets.BARE;
        }

        public DecodeFunction build() {
            return new DecodeFunction(config);
        }
    }
}
