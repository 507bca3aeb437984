package callback;

/**
 * Result of a media-resource request: the parsed data and where it came from, or an error code
 * and message.
 */
public interface MusicListCallback {

    void onSuccess(Object result, String message);

    void onError(int errorCode, String errorMsg);
}
