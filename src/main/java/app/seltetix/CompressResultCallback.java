package app.seltetix;

/**
 * Gets the file a video was prepared into and its cover frame (either null on failure), by item
 * index.
 */
public interface CompressResultCallback {

    void onResult(int index, String path, String coverPath);
}
