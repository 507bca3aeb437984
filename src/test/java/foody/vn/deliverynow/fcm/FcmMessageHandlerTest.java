package foody.vn.deliverynow.fcm;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class FcmMessageHandlerTest {

    private static FcmMessageHandler.FcmMessageProcessor processor(String name, boolean handles, List<String> calls) {
        return new FcmMessageHandler.FcmMessageProcessor() {
            @Override
            public void onNewToken(String token) {
            }

            @Override
            public boolean handleMessage(Map<String, String> data) {
                calls.add(name + ":" + data.get("type"));
                return handles;
            }
        };
    }

    @Test
    public void dispatchStopsAtFirstProcessorThatHandlesTheMessage() {
        List<String> calls = new ArrayList<>();
        FcmMessageHandler.FcmMessageProcessor skip = processor("skip", false, calls);
        FcmMessageHandler.INSTANCE.registerProcessor(skip);
        FcmMessageHandler.INSTANCE.registerProcessor(skip);
        FcmMessageHandler.INSTANCE.registerProcessor(processor("handle", true, calls));
        FcmMessageHandler.INSTANCE.registerProcessor(processor("never", true, calls));

        FcmMessageHandler.INSTANCE.dispatchMessage(Collections.singletonMap("type", "chat"));

        assertEquals(List.of("skip:chat", "handle:chat"), calls);
    }
}
