/*
 * Holds the settings for one image compression and forwards them to ImageCompressor.compressImage.
 * The nested Builder creates a helper with defaults, and its with-methods overwrite single fields
 * through the private setters. build returns that same instance, so compressToFile uses whatever
 * values were set last.
 */
package media.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;

public class CompressHelper {

    public Context context;

    public Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    public Bitmap.Config config = Bitmap.Config.ARGB_8888;
    public int quality = 80;
    public String directory;
    public String fileName;
    public String filePrefix;
    /**
     * Stays 0 unless withMaxSize is called; compressImage treats 0 as a request for the configured
     * or fallback width.
     */
    public float maxSize;

    /**
     * The default directory under the app cache dir is used only when withDirectory is not called.
     */
    public CompressHelper(Context context) {
        this.context = context;
        directory = context.getCacheDir().getPath() + File.pathSeparator + "CompressHelper";
    }

    private Bitmap.CompressFormat setCompressFormat(Bitmap.CompressFormat compressFormat) {
        return this.compressFormat = compressFormat;
    }

    private int setQuality(int quality) {
        return this.quality = quality;
    }

    private String setDirectory(String directory) {
        return this.directory = directory;
    }

    private float setMaxSize(float maxSize) {
        return this.maxSize = maxSize;
    }

    private String setFileName(String fileName) {
        return this.fileName = fileName;
    }

    public File compressToFile(File resourceFile) {
        // filePrefix has no builder method, so it is null here, and buildOutputPath treats that as
        // an empty prefix.
        return ImageCompressor.compressImage(context, Uri.fromFile(resourceFile), compressFormat, config, quality, maxSize, directory, filePrefix, fileName);
    }

    public static class Builder {

        public CompressHelper compressHelper;

        public Builder(Context context) {
            compressHelper = new CompressHelper(context);
        }

        /**
         * Returns the builder's own helper rather than a copy, so later with-calls on the same
         * builder still change it.
         */
        public CompressHelper build() {
            return compressHelper;
        }

        public Builder withFormat(Bitmap.CompressFormat format) {
            compressHelper.setCompressFormat(format);
            return this;
        }

        public Builder withDirectory(String directory) {
            compressHelper.setDirectory(directory);
            return this;
        }

        public Builder withFileName(String fileName) {
            compressHelper.setFileName(fileName);
            return this;
        }

        public Builder withMaxSize(float size) {
            compressHelper.setMaxSize(size);
            return this;
        }

        public Builder withQuality(int quality) {
            compressHelper.setQuality(quality);
            return this;
        }

    }
}
