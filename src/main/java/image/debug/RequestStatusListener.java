package image.debug;

/**
 * Receives immutable snapshots, so they are safe to keep after the callback returns.
 */
public interface RequestStatusListener {
    /**
     * Called when request status changes.
     *
     * @param snapshot request report
     * @param status   new status
     */
    void onStatusChanged(RequestSnapshot snapshot, int status);

    /**
     * Called when request status is updated.
     *
     * @param snapshot request report
     * @param status   current status
     */
    void onStatusUpdated(RequestSnapshot snapshot, int status);
}
