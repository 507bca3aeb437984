package api.model;

/**
 * Minimal reply that carries only a status code.
 */
public class BridgeResponse {

    @qm.c_2("status")
    private int status;

    public BridgeResponse(int status) {
        this.status = status;
    }
}
