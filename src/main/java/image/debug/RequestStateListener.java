package image.debug;

/**
 * Receives the live, mutable request state rather than a snapshot of it.
 */
public interface RequestStateListener {
    /**
     * Called when request status changes.
     *
     * @param requestState request state
     * @param status   new status
     */
    void onStateChanged(ImageRequestState requestState, int status);

    /**
     * Called when request status is updated.
     *
     * @param requestState request state
     * @param status   current status
     */
    void onStateUpdated(ImageRequestState requestState, int status);
}
