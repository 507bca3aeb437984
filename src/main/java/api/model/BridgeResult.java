/*
 * Wraps an outcome as JSON with the keys error, data and errorMessage. The factory methods set the
 * codes: 0 for success and 1 as the default error code. When no payload is given, data is a shared
 * empty object, so it serializes as {} instead of being dropped.
 */
package api.model;

public class BridgeResult<T extends BaseResponse2> extends BaseResponse2 {

    /**
     * Shared instance with no fields, so Gson writes it as {}; every BridgeResult without a
     * payload points at this one object.
     */
    public static final BaseResponse2 EMPTY_DATA = new EmptyData();

    private static final class EmptyData extends BaseResponse2 {
    }

    public static <T extends BaseResponse2> BridgeResult<T> createError() {
        return new BridgeResult<>(1, EMPTY_DATA, "");
    }

    public static <T extends BaseResponse2> BridgeResult<T> createErrorWithCode(int errorCode, String errorMessage) {
        return new BridgeResult<>(errorCode, EMPTY_DATA, errorMessage);
    }

    public static <T extends BaseResponse2> BridgeResult<T> createErrorWithMessage(String errorMessage) {
        return new BridgeResult<>(1, EMPTY_DATA, errorMessage);
    }

    public static <T extends BaseResponse2> BridgeResult<T> createSuccess() {
        return new BridgeResult<>(0, EMPTY_DATA, "");
    }

    /**
     * Passing null stores a null data field, which a default Gson leaves out of the output
     * entirely.
     */
    public static <T extends BaseResponse2> BridgeResult<T> createSuccessWithData(T data) {
        return new BridgeResult<>(0, data, "");
    }

    @com.google.gson.annotations.SerializedName("error")
    private final int errorCode;

    /**
     * Typed as the base class rather than T so that EMPTY_DATA can fill any BridgeResult<T>; T is
     * checked only where the factory methods are called.
     */
    @com.google.gson.annotations.SerializedName("data")
    private final BaseResponse2 data;

    @com.google.gson.annotations.SerializedName("errorMessage")
    private final String errorMessage;

    public BridgeResult(int errorCode, BaseResponse2 data, String errorMessage) {
        this.errorCode = errorCode;
        this.data = data;
        this.errorMessage = errorMessage;
    }
}
