/*
 * Camera function carrying a target File and a listener with four callbacks covering start, error,
 * the saved file and finish. Its Builder starts from the VIDEO preset, and file stays null unless
 * it is assigned on the builder before build.
 */
package com.dalveren.multifunctionalcamera.function;

import com.otaliastudios.cameraview.CameraException;

import camera.options.CameraOptions;

import java.io.File;

public class SaveFileFunction extends CameraFunction<SaveFileFunction.SaveFileListener> {

    public interface SaveFileListener {
        void onStarted();

        void onError(CameraException e);

        void onSaved(File file);

        void onFinished();
    }

    public final File file;

    /**
     * Public, so an instance can also be made directly without the Builder.
     */
    public SaveFileFunction(CameraOptions config, File file) {
        super(config);
        this.file = file;
    }

    public static class Builder extends CameraFunction.BaseBuilder<SaveFileFunction, Builder> {

        public File file;

        @Override
        public CameraOptions getConfig() {
            return CameraOptions.Presets.VIDEO;
        }

        public SaveFileFunction build() {
            return new SaveFileFunction(config, file);
        }
    }

}
