package utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.lang.reflect.Field;

/**
 * Reflection access for fields a class keeps private, such as LiveData's observer map that
 * SafeLiveData reads.
 */
public final class CacheCleaner {
    public static final Reflector reflector = new Reflector();

    public static final class Reflector {
        /**
         * Looks the field up on the object's class and then its superclasses.
         */
        public Object getField(Object target, String name) {
            for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
                try {
                    Field field = type.getDeclaredField(name);
                    field.setAccessible(true);
                    return field.get(target);
                } catch (NoSuchFieldException e) {
                    // declared further up
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            throw new IllegalArgumentException("no field " + name + " in " + target.getClass());
        }
    }

    /**
     * Decodes image bytes at the smallest power-of-two sample size that still covers maxWidth by
     * maxHeight (measured after rotation), then turns the bitmap by rotation degrees; a rotation
     * of zero or less leaves it as decoded. Null when the bytes cannot be decoded.
     */
    public static Bitmap decodeSampled(byte[] data, int maxWidth, int maxHeight,
                                       BitmapFactory.Options options, int rotation) {
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        boolean swap = rotation == 90 || rotation == 270;
        int width = swap ? options.outHeight : options.outWidth;
        int height = swap ? options.outWidth : options.outHeight;
        int sampleSize = 1;
        while (width / (sampleSize * 2) >= maxWidth && height / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null || rotation <= 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Scales down to fit maxWidth by maxHeight, keeping the aspect ratio; a bitmap that already
     * fits is returned as it is.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= maxWidth && height <= maxHeight) {
            return bitmap;
        }
        float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
    }
}
