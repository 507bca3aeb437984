/*
 * Generic reply envelope serialized for JavaScript, holding an error code, a data payload and an
 * error message. The constructor is private, so instances come only from the static factories.
 * Success uses code 0 and the error variants default to 1. When no payload is given, the shared
 * empty JsonBean fills data, and a missing message becomes an empty string.
 */
package com.dalveren.react.sdk.bridge.protocol;

import app.navigator.core.JsonBean;

public class DataResponse<T extends JsonBean> extends JsonBean {

    /**
     * Shared placeholder payload, so that data is not null in the factories that take no payload.
     */
    private static final JsonBean emptyJsonable = new JsonBean() {
    };
    private final int error;
    private final JsonBean data;
    private final String errorMessage;

    private DataResponse(int error, JsonBean data, String errorMessage) {
        this.error = error;
        this.data = data;
        this.errorMessage = errorMessage;
    }

    public static <T extends JsonBean> DataResponse<T> error() {
        return new DataResponse<>(1, emptyJsonable, "");
    }

    public static <T extends JsonBean> DataResponse<T> success() {
        return new DataResponse<>(0, emptyJsonable, "");
    }

    public static <T extends JsonBean> DataResponse<T> error(String error) {
        return new DataResponse<>(1, emptyJsonable, error);
    }

    public static <T extends JsonBean> DataResponse<T> success(T t) {
        return new DataResponse<>(0, t, "");
    }

    public static <T extends JsonBean> DataResponse<T> error(int error, String errorMessage) {
        return new DataResponse<>(error, emptyJsonable, errorMessage);
    }

    public static <T extends JsonBean> DataResponse<T> error(int error, T t) {
        return new DataResponse<>(error, t, "");
    }

    public static <T extends JsonBean> DataResponse<T> error(int error, T t, String errorMessage) {
        return new DataResponse<>(error, t, errorMessage);
    }
}
