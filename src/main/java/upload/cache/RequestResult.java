/*
 * Carries the outcome of a request as a status code, a message and an optional cause. describe()
 * joins the message and the formatted cause into one text.
 */
package upload.cache;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import upload.util.Logger2;

public class RequestResult {

    public RequestResult() {
    }

    public RequestResult(int code, String message) {
        this.code = code;
        this.message = message;
        this.cause = null;
    }

    /**
     * The code stays 0 and the message stays null here.
     */
    public RequestResult(Throwable cause) {
        this.cause = cause;
    }

    public int code;
    public String message;
    public Throwable cause;

    public int getCode() {
        return this.code;
    }

    // Copies the JSON body and adds the request id under "X-Reqid"
    public static RequestResult withRequestId(String body, String requestId) throws JSONException {
        RequestResult result = new RequestResult();
        if (!TextUtils.isEmpty(body)) {
            JSONObject json = new JSONObject(body);
            json.put("X-Reqid", requestId);
            result.message = json.toString();
        }

        return result;
    }

    /**
     * Message "fail" with a cause yields "fail { ClientMsg: " plus the formatted cause plus " }".
     * With neither set, the result is "".
     */
    public String describe() {
        StringBuilder builder = new StringBuilder();
        if (this.message != null) {
            builder.append(this.message);
        }

        if (this.cause != null) {
            builder.append(" { ");
            builder.append("ClientMsg: ");
            builder.append(Logger2.formatThrowable(this.cause));
            builder.append(" }");
        }

        return builder.toString();
    }
}
