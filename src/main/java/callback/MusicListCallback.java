package callback;

/**
 * Result of one media-resource request (music, magic effects, templates, cache config): onSuccess
 * with the parsed data and where it came from, or onError with a code and message.
 */
public interface MusicListCallback {

    void onSuccess(Object data, String message);

    void onError(int code, String message);
}
