package bridge;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope the bridge modules answer JS with: error 0 with the data on success, 1 with a
 * message on failure (the same wire form as api.model.BridgeResult, for any data type).
 */
public class BridgeResult<T> {
    @SerializedName("error")
    private final int errorCode;

    @SerializedName("data")
    private final T data;

    @SerializedName("errorMessage")
    private final String errorMessage;

    public BridgeResult(int errorCode, T data, String errorMessage) {
        this.errorCode = errorCode;
        this.data = data;
        this.errorMessage = errorMessage;
    }

    public static <T> BridgeResult<T> success() {
        return new BridgeResult<>(0, null, "");
    }

    public static <T> BridgeResult<T> successWith(T data) {
        return new BridgeResult<>(0, data, "");
    }

    public static <T> BridgeResult<T> error() {
        return new BridgeResult<>(1, null, "");
    }

    public static <T> BridgeResult<T> error(String errorMessage) {
        return new BridgeResult<>(1, null, errorMessage);
    }
}
