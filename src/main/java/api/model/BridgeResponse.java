/*
 * Carries one int status, written to JSON under the key status.
 */
package api.model;

public class BridgeResponse {

    @com.google.gson.annotations.SerializedName("status")
    private int status;

    public BridgeResponse(int status) {
        this.status = status;
    }
}
