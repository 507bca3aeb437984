package genericupload;

/**
 * Callbacks of one GenericUploader.upload call; they come on the uploader's worker thread.
 */
public interface UploadListener {
    /** Bytes sent so far of all files and the total size of the batch. */
    void onProgress(long currentTotalSize, long totalSize);

    /** Bytes sent so far of all files while the file at curIndex is being sent. */
    default void onFileProgress(long currentTotalSize, long totalSize, int curIndex) {
    }

    /** Called once when the batch ends, failed or not. */
    void onComplete(EndInfo endInfo);
}
