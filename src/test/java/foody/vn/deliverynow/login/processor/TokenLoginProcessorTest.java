package foody.vn.deliverynow.login.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalveren.protocol.action.Errcode;
import com.dalveren.protocol.action.ResponseTokenLogin;
import com.squareup.wire.Message;

import org.junit.Test;

import callback.CallbackRegistry;
import error.ErrorResponse;

/** A core-server token-login reply reaches the request that waits for it, through the processor. */
public class TokenLoginProcessorTest {

    private static final class Waiting implements CallbackRegistry.Callback {
        Message data;
        ErrorResponse error;

        @Override
        public void onSuccess(Message data) {
            this.data = data;
        }

        @Override
        public void onError(ErrorResponse error) {
            this.error = error;
        }
    }

    private static byte[] framed(ResponseTokenLogin reply) {
        byte[] body = reply.toByteArray();
        byte[] data = new byte[body.length + 2];
        System.arraycopy(body, 0, data, 2, body.length);
        return data;
    }

    @Test
    public void okReplyAnswersTheWaitingRequest() throws Exception {
        Waiting waiting = new Waiting();
        CallbackRegistry.getInstance().registerCallback("req-1", waiting);

        new TokenLoginProcessor().handleData(framed(new ResponseTokenLogin.Builder()
                .requestid("req-1").errcode(Errcode.OK.getValue()).token("t").build()));

        assertEquals("t", ((ResponseTokenLogin) waiting.data).token);
        assertNull(waiting.error);
        assertNull(CallbackRegistry.getInstance().unregisterCallback("req-1"));
    }

    @Test
    public void failedReplyGivesItsCodeAndMessage() throws Exception {
        Waiting waiting = new Waiting();
        CallbackRegistry.getInstance().registerCallback("req-2", waiting);

        new TokenLoginProcessor().handleData(framed(new ResponseTokenLogin.Builder()
                .requestid("req-2").errcode(Errcode.NOT_LOGIN.getValue()).err_message("expired").build()));

        assertNull(waiting.data);
        assertEquals(Errcode.NOT_LOGIN.getValue(), waiting.error.getCode());
        assertEquals("expired", waiting.error.getMessage());
    }
}
