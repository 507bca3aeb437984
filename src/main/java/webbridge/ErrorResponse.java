/*
 * Gson-serialised error envelope holding an error code, a message and a data payload. EMPTY is a
 * reusable JsonBean with no fields.
 */
package webbridge;

import app.navigator.core.JsonBean;

import com.google.gson.annotations.SerializedName;

/**
 * Standard error response
 */
public class ErrorResponse<T extends JsonBean> extends JsonBean{

    public static final JsonBean EMPTY = new JsonBean() {
    };

    @SerializedName("error")
    private int error;

    @SerializedName("errorMessage")
    private String errorMessage;

    @SerializedName("data") // exported data to js
    private JsonBean data;
}
