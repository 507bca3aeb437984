package app.seltetix;

/**
 * Result of preparing one picked item for the editor: the path to use and, for videos, the cover.
 */
public interface CompressCallback {

    /**
     * @param index        the item's index in the pick list
     * @param compressPath the file URI to use, or "" when preparing failed
     * @param coverPath    the cover frame's file URI; null for images, "" when none was made
     */
    void onCompressed(int index, String compressPath, String coverPath);
}
