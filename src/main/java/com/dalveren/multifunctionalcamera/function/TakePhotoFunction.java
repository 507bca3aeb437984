/*
 * Camera function describing one photo capture: output file, target width and height, quality,
 * optional thumbnail size and quality, and a preferred orientation. The listener gets the photo
 * file and a thumbnail file that may be null. Values are gathered on the Builder, which starts
 * from the DEFAULT preset and whose numeric setters ignore out-of-range input; build then copies
 * them into final fields.
 */
package com.dalveren.multifunctionalcamera.function;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.CameraException;

import camera.options.CameraOptions;

import java.io.File;

public class TakePhotoFunction extends CameraFunction<TakePhotoFunction.TakePhotoListener> {

    /**
     * The orientation the caller prefers for the photo; ANY is the builder default.
     */
    public static enum PreferOrientation {
        ANY,
        PORTRAIT,
        LANDSCAPE
    }

    public static interface TakePhotoListener {
        public void onPhotoError(@NonNull CameraException e);

        public void onPhotoTaken(@NonNull File file, @Nullable File thumbnailFile);
    }

    public final File file;
    public final int width;
    public final int height;
    public final int quality;
    public final int thumbnailWidth;
    public final int thumbnailHeight;
    public final int thumbnailQuality;
    public final PreferOrientation orientation;

    private TakePhotoFunction(CameraOptions config, File file, int width, int height, int quality, int thumbnailWidth, int thumbnailHeight, int thumbnailQuality, PreferOrientation orientation) {
        super(config);
        this.file = file;
        this.width = width;
        this.height = height;
        this.quality = quality;
        this.thumbnailWidth = thumbnailWidth;
        this.thumbnailHeight = thumbnailHeight;
        this.thumbnailQuality = thumbnailQuality;
        this.orientation = orientation;
    }

    public static class Builder extends CameraFunction.BaseBuilder<TakePhotoFunction, Builder> {

        public File file;
        /**
         * -1 means the size was never set, because setWidth and setHeight accept only positive
         * values.
         */
        public int width = -1;
        public int height = -1;
        /**
         * Defaults to 80; setQuality accepts only values from 1 to 100.
         */
        public int quality = 80;
        /**
         * -1 marks an unset thumbnail dimension, the same as for width and height.
         */
        public int thumbnailWidth = -1;
        public int thumbnailHeight = -1;
        public int thumbnailQuality = 80;
        public PreferOrientation orientation = PreferOrientation.ANY;

        @Override
        public CameraOptions getConfig() {
            return CameraOptions.Presets.DEFAULT;
        }

        /**
         * file has no setter and is assigned on the public field; if never assigned, it is passed
         * on as null.
         */
        public TakePhotoFunction build() {
            return new TakePhotoFunction(config, file, width, height, quality, thumbnailWidth, thumbnailHeight, thumbnailQuality, orientation);
        }

        /**
         * Zero or negative heights are ignored and the previous value is kept. For example,
         * setHeight(0) after setHeight(720) leaves 720.
         */
        public Builder setHeight(int height) {
            if (height > 0) {
                this.height = height;
            }
            return this;
        }

        /**
         * Accepts any value, null included, unlike the numeric setters.
         */
        public Builder setOrientation(PreferOrientation orientation) {
            this.orientation = orientation;
            return this;
        }

        /**
         * Out-of-range values are dropped silently: setQuality(0) or setQuality(101) keeps the
         * current value, which is 80 by default.
         */
        public Builder setQuality(int quality) {
            if (quality > 0 && quality <= 100) {
                this.quality = quality;
            }
            return this;
        }

        public Builder setThumbnailHeight(int thumbnailHeight) {
            if (thumbnailHeight > 0) {
                this.thumbnailHeight = thumbnailHeight;
            }
            return this;
        }

        public Builder setThumbnailQuality(int thumbnailQuality) {
            // The same 1 to 100 range as setQuality; anything else leaves the default of 80.
            if (thumbnailQuality > 0 && thumbnailQuality <= 100) {
                this.thumbnailQuality = thumbnailQuality;
            }
            return this;
        }

        public Builder setThumbnailWidth(int thumbnailWidth) {
            if (thumbnailWidth > 0) {
                this.thumbnailWidth = thumbnailWidth;
            }
            return this;
        }

        public Builder setWidth(int width) {
            if (width > 0) {
                this.width = width;
            }
            return this;
        }
    }
}
