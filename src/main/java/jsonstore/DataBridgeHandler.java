package jsonstore;

import com.dalveren.web.sdk.bridge.protocol.databridge.DataBridgeRequest;
import com.dalveren.web.sdk.bridge.protocol.databridge.DataBridgeResult;

/**
 * Answers the data bridge's requests from JS with a success or failure result.
 */
public interface DataBridgeHandler {

    DataBridgeResult get(DataBridgeRequest request);

    DataBridgeResult post(DataBridgeRequest request);
}
