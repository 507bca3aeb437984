package app.seltetix;

/**
 * Gets the file an item was prepared into (empty on failure) and its cover, if any, by item index.
 */
public interface CompressCallback {

    void onCompressed(int index, String compressPath, String coverPath);
}
