package api.result;

/**
 * Interface used to listen to loading of the {@link Result2}.
 */
public interface ResultCallback<R extends Result2> {
    /**
     * Called upon a loaded {@link Result2}.
     */
    void onResult(R result);

}
