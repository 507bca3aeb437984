/*
 * Decodes image files into downsampled bitmaps turned upright by EXIF orientation, and keeps them
 * in a static cache grouped by a transition id. loadBitmap first asks getFromCache. On a miss it
 * reads the orientation with getExifRotation and decodes only the bounds. It then picks a
 * power-of-two sample size with calculateInSampleSize against a 1024 by 1024 target, decodes in
 * RGB_565, passes the result through rotateBitmap and stores it with addToCache. The cache is one
 * shared map with no locking, and clearCache drops a whole group at once.
 */
package image.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.TextUtils;
import android.util.Pair;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class BitmapLoader {
    /**
     * Maps a transition id to the (key, bitmap) pairs added under it, in insertion order; a key
     * added twice gets a second pair, and lookups return the earlier one.
     */
    public static HashMap<String, List<Pair<String, Bitmap>>> cache = new HashMap();

    public BitmapLoader() {
    }

    /**
     * A blank id or key, or a null bitmap, is ignored; otherwise the list for the id is created on
     * first use and the pair is appended.
     */
    public static void addToCache(String transitionId, String key, Bitmap bitmap) {
        if (!TextUtils.isEmpty(transitionId) && !TextUtils.isEmpty(key) && bitmap != null) {
            List<Pair<String, Bitmap>> list = null;
            if (cache.containsKey(transitionId)) {
                list = cache.get(transitionId);
            }

            if (list == null) {
                list = new ArrayList();
                cache.put(transitionId, list);
            }

            ((List) list).add(new Pair(key, bitmap));
        }
    }

    /**
     * Removes the group and empties its list; an unknown id does nothing.
     */
    public static void clearCache(String transitionId) {
        if (cache.containsKey(transitionId)) {
            List<Pair<String, Bitmap>> list = cache.remove(transitionId);
            list.clear();
        }

    }

    public static Bitmap getFromCache(String transitionId, String key) {
        if (!TextUtils.isEmpty(transitionId) && !TextUtils.isEmpty(key)) {
            if (cache.containsKey(transitionId)) {
                List<Pair<String, Bitmap>> list = cache.get(transitionId);
                if (list != null && list.size() > 0) {
                    Iterator iterator = list.iterator();

                    while (iterator.hasNext()) {
                        Pair<String, Bitmap> p = (Pair) iterator.next();
                        // Matches when the requested key ends with a stored key, so a stored
                        // "b.jpg" would answer a request for "/a/b.jpg"; the first such pair in
                        // insertion order wins.
                        if (key.endsWith(p.first)) {
                            return p.second;
                        }
                    }
                }
            }

            return null;
        } else {
            return null;
        }
    }

    public static int getExifRotation(String path) throws FileNotFoundException {
        int degree = 0;

        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // A missing tag reads as 1; only the values 3, 6 and 8 give a rotation, and every
            // other value leaves 0.
            int orientation = exifInterface.getAttributeInt("Orientation", 1);
            switch (orientation) {
                case 3:
                    degree = 180;
                    break;
                case 6:
                    degree = 90;
                    break;
                case 8:
                    degree = 270;
            }
        } catch (IOException e) {
            // A missing file is rethrown to the caller; any other read error is printed and the
            // image is treated as unrotated.
            if (e instanceof FileNotFoundException) {
                throw new FileNotFoundException("File Not Found");
            }

            e.printStackTrace();
        }

        return degree;
    }

    public static Bitmap loadBitmap(String transitionId, String path) throws FileNotFoundException {
        Bitmap bitmap = getFromCache(transitionId, path);
        if (bitmap != null) {
            return bitmap;
        } else {
            int degree = getExifRotation(path);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass fills only outWidth and outHeight and decodes no pixels.
            options.inJustDecodeBounds = true;
            options.inPurgeable = true;
            options.inInputShareable = true;

            BitmapFactory.decodeFile(path, options);
            byte shouldRotate = 0;
            int outWidth = options.outWidth;
            int outHeight = options.outHeight;
            // For quarter turns the displayed width is the stored height, so the sizes are swapped
            // before the sample size is chosen; e.g. a 3000x4000 stored image turned 90 degrees is
            // measured as 4000x3000.
            if (degree == 90 || degree == 270) {
                shouldRotate = 1;
            }

            int width = shouldRotate != 0 ? outHeight : outWidth;
            int height = shouldRotate != 0 ? outWidth : outHeight;
            options.inSampleSize = calculateInSampleSize(width, height, 1024, 1024);
            options.inJustDecodeBounds = false;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bm = BitmapFactory.decodeFile(path, options);
            // Also runs with degree 0 when a side is odd, because rotateBitmap crops each side to
            // an even length.
            if (bm != null && (degree != 0 || bm.getHeight() % 2 == 1 || bm.getWidth() % 2 == 1)) {
                bm = rotateBitmap(bm, degree);
            }

            // A null decode is not cached, because addToCache ignores null bitmaps.
            addToCache(transitionId, path, bm);
            return bm;
        }
    }

    /**
     * Returns a new bitmap and recycles src; if createBitmap runs out of memory or hands back the
     * same object, src is returned as it was and is not recycled.
     */
    public static Bitmap rotateBitmap(Bitmap src, int rotation) {
        Matrix matrix = new Matrix();
        matrix.postRotate((float) rotation);
        Bitmap dst = null;

        try {
            // crop to even dimensions while rotating
            dst = Bitmap.createBitmap(src, 0, 0, src.getWidth() & 0xfffe, src.getHeight() & 0xfffe, matrix, true);
        } catch (OutOfMemoryError e) {
            ;
        }

        if (dst == null) {
            dst = src;
        }

        if (src != dst) {
            src.recycle();
        }

        return dst;
    }

    /**
     * Doubles the divisor while either side divided by it is still at least the target, so both
     * sides end up below it. Example: 4000x3000 against 1024: 1 gives 4000, 2 gives 2000, and 4
     * gives 1000 and 750, so 4 is returned; an image already within the target returns 1.
     */
    public static int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            for (; height / inSampleSize >= reqHeight || width / inSampleSize >= reqWidth; inSampleSize *= 2) {
                ;
            }
        }

        return inSampleSize;
    }
}
