package app.data;

import static org.junit.Assert.assertEquals;

import com.dalveren.web.sdk.bridge.protocol.databridge.DataBridgeRequest;
import com.dalveren.web.sdk.bridge.protocol.databridge.DataBridgeResult;
import com.google.gson.JsonObject;

import jsonstore.JsonStorage;

import org.junit.Test;

public class DataProvidersTest {

    private static JsonStorage storage(String key, JsonObject value) {
        return new JsonStorage() {
            @Override
            public boolean contains(String uri) {
                return key.equals(uri);
            }

            @Override
            public JsonObject get(String uri) {
                return value;
            }
        };
    }

    @Test
    public void unknownKeyFailsWith404AndMissingDataWith405() {
        DataProviders providers = new DataProviders.Builder().add(storage("empty", null)).build();

        DataBridgeResult unknown = providers.get(new DataBridgeRequest("nativeGlobalConfig", null));
        DataBridgeResult empty = providers.get(new DataBridgeRequest("empty", null));

        assertEquals(DataBridgeResult.KEY_NOT_FOUND_ERROR_CODE, ((DataBridgeResult.Failure) unknown).getErrCode());
        assertEquals(DataBridgeResult.DATA_NOT_FOUND_ERROR_CODE, ((DataBridgeResult.Failure) empty).getErrCode());
    }

    @Test
    public void firstProviderAddedWinsForASharedKey() {
        JsonObject first = new JsonObject();
        first.addProperty("from", "first");
        DataProviders providers = new DataProviders.Builder()
                .add(storage("k", first))
                .add(storage("k", new JsonObject()))
                .build();

        DataBridgeResult result = providers.get(new DataBridgeRequest("k", null));

        assertEquals("first", ((DataBridgeResult.Success) result).getResult().get("from").getAsString());
    }
}
