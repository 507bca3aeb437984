/*
 * Decodes an image, applies its EXIF rotation, scales it down to a maximum width and re-encodes it
 * to a file. In compressImage, the main entry, the output path is built and quality and width are
 * resolved from the arguments, a per-file config item or fixed fallbacks. It then either
 * compresses the bitmap from decodeScaledBitmap or copies the source unchanged when decoding
 * fails. decodeScaledBitmap buffers the source once so bounds, EXIF data and pixels come from the
 * same bytes, and a shared semaphore limits concurrent compressImage calls.
 */
package media.compress;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;

import com.dalveren.sz.sysalia.SysaLiaSupportLibrary;
import com.dalveren.sz.sysalia.data.SSZMediaCompressParam;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;
import java.util.concurrent.Semaphore;

import app.errorlog.AppLog;
import app.media.util.IoUtils;
import app.media.util.MediaConfigUtils;
import app.media.util.MediaDirs;
import app.media.util.MediaLog;
import app.media.util2.FileUtils2;
import exif.ExifReader;

public class ImageCompressor {

    /**
     * Two permits, so further callers block in acquire until a running compression finishes.
     */
    public static final Semaphore compressSemaphore = new Semaphore(2);

    /**
     * The bitmap is first saved at quality 100 to a temporary file so the file-based config lookup
     * and Uri decode used by compressImage also apply here; that file is deleted at the end.
     */
    public static void compressBitmapToFile(Context context, Bitmap bitmap, Bitmap.CompressFormat compressFormat, String destFilePath, String prdName) throws FileNotFoundException {
        String cacheFilePath = MediaDirs.getFilePath(SysaLiaSupportLibrary.get().getApplicationContext(), UUID.randomUUID().toString().replace("-", "") + "_compress.jpg", null);
        FileOutputStream fos = new FileOutputStream(cacheFilePath);
        bitmap.compress(compressFormat, 100, fos);
        FileUtils2.closeQuietly(fos);
        File cacheFile = new File(cacheFilePath);

        int quality;
        float width;
        // Settings for prdName come first; the config item and then the fixed fallbacks only
        // replace values that are out of range.
        quality = MediaConfigUtils.getPictureQuality(prdName);
        width = MediaConfigUtils.getPictureMaxWidth(prdName);

        // 压缩参数
        SSZMediaCompressParam.CompressItem compressItem = MediaConfigUtils.getCompressItem(cacheFile);
        if (compressItem != null) {
            int defaultWidth = compressItem.getWidth();
            int defaultQuality = compressItem.getCompressQuality();

            // 压缩宽度，如果小于等于0，取默认宽度
            if (width <= 0) {
                width = defaultWidth;
            }
            // 压缩质量，如果小于等于0，取默认值
            if (quality <= 0 || quality > 100) {
                quality = defaultQuality;
            }
        }
        // 压缩最大宽度小于等于0，则取默认值800
        if (width <= 0) {
            width = 800.0F;
        }
        // 压缩质量为0，则取默认值80
        if (quality <= 0 || quality > 100) {
            quality = 80;
        }
        FileOutputStream out = new FileOutputStream(destFilePath);
        // When decoding returns null nothing is written to the destination, but the temporary file
        // is still deleted.
        Bitmap compressBitmap = decodeScaledBitmap(context, Uri.fromFile(cacheFile), width);
        if (compressBitmap != null) {
            compressBitmap.compress(compressFormat, quality, out);
            FileUtils2.closeQuietly(out);
        }
        FileUtils2.deleteFile(context, cacheFile);
    }

    /**
     * Doubles inSampleSize while halfWidth divided by it stays at or above reqWidth. Example:
     * width 4000, reqWidth 800 gives halfWidth 2000; 2000/1 and 2000/2 are both at least 800, so
     * the result is 4, and 2000/4 = 500 stops the loop. A width at or below reqWidth returns 1.
     */
    public static int calculateInSampleSize(int width, int reqWidth) {
        int inSampleSize = 1;

        if (width > reqWidth) {
            int halfWidth = width / 2;
            while ((halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * <h3>Compress image with given parameters. This is synchronous function.</h3>
     *
     * @param context       context for resolving the content uri.
     * @param imageUri      Image file content uri.
     * @param format        compressed image file compress format.
     * @param config        bitmap config; currently unused.
     * @param quality       quality for compressing, valid value is 1 to 100, leave zero if you want to use default quality in Compress Config.
     * @param maxSize       max required width of resulted compressed image file, leave zero if you want to use default max width in Compress Config.
     * @param directory     destination directory where to save.
     * @param filePrefix    optional file name prefix.
     * @param fileName      optional file name.
     * @return the destination file.
     */
    public static File compressImage(Context context, Uri imageUri, Bitmap.CompressFormat format, Bitmap.Config config, int quality, float maxSize, String directory, String filePrefix, String fileName) {
        // Blocks while two other compressions hold permits; the release sits in the finally block
        // so it runs even when compression throws.
        try {
            compressSemaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        FileOutputStream fos = null;
        Bitmap decodedBitmap;
        String initialDirectory = directory;
        // The path is built before decoding, with the lowercased format name as extension, so JPEG
        // gives .jpeg; directory holds this full path from here on.
        directory = buildOutputPath(context, initialDirectory, imageUri, format.name().toLowerCase(), filePrefix, fileName);
        long start = System.currentTimeMillis();
        MediaLog.logWarn("media_sdk", "压缩图片开始：" + directory);
        int state = 0;
        try {

            // 压缩参数
            SSZMediaCompressParam.CompressItem compressItem = MediaConfigUtils.getCompressItem(new File(imageUri.getPath()));
            if (compressItem != null) {
                int defaultWidth = compressItem.getWidth();
                int defaultQuality = compressItem.getCompressQuality();

                // 压缩宽度，如果小于等于0，取默认宽度
                if (maxSize <= 0) {
                    maxSize = defaultWidth;
                }
                // 压缩质量，如果小于等于0，取默认值
                if (quality <= 0 || quality > 100) {
                    quality = defaultQuality;
                }
            }
            // 压缩最大宽度小于等于0，则取默认值800
            if (maxSize <= 0) {
                maxSize = 800.0F;
            }
            // 压缩质量为0，则取默认值80
            if (quality <= 0 || quality > 100) {
                quality = 80;
            }

            // Null means the source could not be opened or decoded; the path is then rebuilt with
            // the source's own extension, the file is copied as is, and state stays 0 in the log.
            if ((decodedBitmap = decodeScaledBitmap(context, imageUri, maxSize)) == null) {
                String name = FileUtils2.splitExtension(imageUri.getPath())[1];
                name = name.replace(".", "");
                directory = buildOutputPath(context, initialDirectory, imageUri, name, filePrefix, fileName);
                app.media.util.FileUtils2.copyFile(new File(imageUri.getPath()), new File(directory));
            } else {
                fos = new FileOutputStream(directory);
                decodedBitmap.compress(format, quality, fos);
                decodedBitmap.recycle();
                state = 1;
            }
            MediaLog.logWarn("media_sdk", "压缩图片结束：" + directory + " , flag:" + state + ",时间：" + (System.currentTimeMillis() - start));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            IoUtils.closeQuietly(fos);
            compressSemaphore.release();
        }

        // The path is returned even after a caught FileNotFoundException, whether or not a file
        // was written there.
        return new File(directory);
    }

    /**
     * Creates the directory if needed and returns dir/name.ext, where name is fileName when given,
     * else the prefix plus the source's base name. Example: directory /d, fileName abc_compress
     * and extension jpeg give /d/abc_compress.jpeg.
     */
    public static String buildOutputPath(Context context, String directory, Uri imageUri, String fileExtension, String filePrefix, String fileName) {
        // create directory if not exist
        File dir = new File(directory);
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }

        // building file name
        String build;
        filePrefix = TextUtils.isEmpty(filePrefix) ? "" : filePrefix;
        build = TextUtils.isEmpty(fileName) ? filePrefix + FileUtils2.splitExtension(FileUtils2.getFileName(context, imageUri))[0] : fileName;

        // returning the destination path
        return dir.getAbsolutePath() + File.separator + build + "." + fileExtension;
    }

    /**
     * Returns the bitmap rotated per EXIF and scaled down so its displayed width is at most
     * maxWidth, or null when the Uri cannot be opened or decoding fails.
     */
    public static Bitmap decodeScaledBitmap(Context context, Uri uri, float maxWidth) {
        InputStream resourceInputStream = null;

        try {
            ContentResolver contentResolver = context.getContentResolver();
            resourceInputStream = contentResolver.openInputStream(uri);
        } catch (FileNotFoundException e) {
            resourceInputStream = null;
        }

        if (resourceInputStream == null) {
            return null;
        }

        // A reusable InputStream
        // This will save us from re-initializing any inputStream
        ReusableInputStream ris = new ReusableInputStream(resourceInputStream);
        IoUtils.closeQuietly(resourceInputStream);

        Bitmap tempBitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;
        options.inPurgeable = true;
        options.inInputShareable = true;

        try {
            BitmapFactory.decodeStream(ris.getInputStream(), null, options);
        } catch (Exception ex) {
            AppLog.warn(ex.getMessage());
        }

        // In case of JPEG file
        Matrix matrix = new Matrix();
        // portrait ends true only for the 90 and 270 degree rotations, where the stored height
        // becomes the displayed width and is the dimension compared with maxWidth.
        boolean portrait = true;

        try {
            resourceInputStream = ris.getInputStream();

            if (resourceInputStream == null) {
                return null;
            }

            ExifReader exifReader = new ExifReader(resourceInputStream);
            int orientation = exifReader.getIntAttribute("Orientation", 0);

            // EXIF orientation: 6 = rotate 90, 3 = rotate 180, 8 = rotate 270
            if (orientation == 6) {
                matrix.postRotate(90f);
            } else if (orientation == 3) {
                matrix.postRotate(180f);
                portrait = false;
            } else if (orientation == 8) {
                matrix.postRotate(270);
            } else {
                portrait = false;
            }
        } catch (IOException ex) {
            AppLog.warn(ex.getMessage());
            portrait = false;
        }

        options.inSampleSize = calculateInSampleSize(getSourceDimension(portrait, options), (int) maxWidth);
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;

        try {
            tempBitmap = BitmapFactory.decodeStream(ris.getInputStream(), null, options);
        } catch (OutOfMemoryError oomex) {
            AppLog.warn(oomex.getMessage());
            tempBitmap = null;
        } catch (Exception ex) {
            tempBitmap = null;
        }

        // Sampling by powers of two keeps the image at or above maxWidth, so this scale trims it
        // exactly. Example: a 1000-pixel dimension with maxWidth 800 gives scale 0.8, applied with
        // the rotation in one createBitmap call.
        if (tempBitmap != null) {
            if (getSourceDimension(portrait, options) > maxWidth) {
                int srcDimen = portrait ? tempBitmap.getHeight() : tempBitmap.getWidth();
                float scale = maxWidth / srcDimen;
                matrix.postScale(scale, scale);
            }

            try {
                tempBitmap = Bitmap.createBitmap(tempBitmap, 0, 0, tempBitmap.getWidth(), tempBitmap.getHeight(), matrix, true);
            } catch (OutOfMemoryError oom_err) {
                oom_err.printStackTrace();
            }
        }

        return tempBitmap;
    }

    public static int getSourceDimension(boolean orientation, BitmapFactory.Options tempOptions) {
        return orientation ? tempOptions.outHeight : tempOptions.outWidth;
    }

}
