package api.result;

/**
 * Defines an interface that allows a {@link Result2} to release resources when it
 * has been consumed, so resources are not leaked.
 */
public interface Releasable {

    /**
     * Called to release resources kept by this object.
     */
    void release();

}
