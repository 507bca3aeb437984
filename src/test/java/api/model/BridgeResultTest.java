package api.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The result envelope as the bridge modules answer JS with it. */
public class BridgeResultTest {

    @Test
    public void resultsWithoutAPayloadCarryAnEmptyDataObject() {
        assertEquals("{\"error\":0,\"data\":{},\"errorMessage\":\"\"}", BridgeResult.createSuccess().toJson());
        assertEquals("{\"error\":1,\"data\":{},\"errorMessage\":\"no id\"}",
                BridgeResult.createErrorWithCode(1, "no id").toJson());
    }
}
