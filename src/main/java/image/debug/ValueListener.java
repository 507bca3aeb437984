package image.debug;

/**
 * Callback for the outcome of one image load.
 */
public interface ValueListener {
    /**
     * Called when an image is loaded.
     *
     * @param id Image request id
     * @param imageOrigin Image origin code
     * @param successful True if we successfully fetched the an image, false otherwise
     * @param origin name of the origin
     */
    void onImageLoaded(String id, int imageOrigin, boolean successful, String origin);
}
