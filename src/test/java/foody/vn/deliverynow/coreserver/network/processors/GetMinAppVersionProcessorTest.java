package foody.vn.deliverynow.coreserver.network.processors;

import static org.junit.Assert.assertFalse;

import com.dalveren.protocol.action.ResponseCommon;

import org.junit.Test;

/** The core-server reply to the minimum app version request, through its processor. */
public class GetMinAppVersionProcessorTest {

    @Test
    public void replyWithoutAnErrorCodeIsTakenAsAFailure() throws Exception {
        GetMinAppVersionProcessor processor = new GetMinAppVersionProcessor();
        ResponseCommon reply = new ResponseCommon("req-1", null, null, null);
        byte[] data = reply.toByteArray();

        processor.process(data, data.length);
        assertFalse(processor.isSuccess(reply));
    }
}
