package callback;

/**
 * Result of a media resource request (music, effects, cache config, upload): the parsed data
 * with a source tag, or an error code and message.
 */
public interface MusicListCallback {
    void onSuccess(Object data, String message);

    void onError(int code, String message);
}
