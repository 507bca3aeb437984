package com.dalveren.sz.easyrpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.remote.ParamUtils;
import app.remote.RemoteClient;
import app.remote.RemoteClientFactory;
import app.remote.ResultCallback;

@RunWith(RobolectricTestRunner.class)
public class WebServiceTest {

    public static class Greeter {
        public void greet(String name, ResultCallback callback) {
            RemoteMessage reply = new RemoteMessage();
            reply.extras.putString("remote_param_key", "hi " + name);
            callback.onResult(reply);
        }
    }

    private RemoteClient client;
    private final String[] reply = {null};

    @Before
    public void connect() {
        Application app = RuntimeEnvironment.getApplication();
        WebService service = Robolectric.setupService(WebService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, WebService.class), service.onBind(null));
        client = RemoteClientFactory.create(app, WebService.class);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void call(String topic) throws Exception {
        RemoteMessage message = new RemoteMessage();
        message.topic = topic;
        message.payload = "greet";
        message.msgFlags = 2;
        ResultCallback callback = m -> reply[0] = m.extras.getString("remote_param_key");
        ParamUtils.putArgs(Greeter.class.getMethod("greet", String.class, ResultCallback.class),
                new Object[]{"bob", callback}, message);
        client.send(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void callThroughBoundServiceRepliesToCallback() throws Exception {
        call(Greeter.class.getName());
        assertEquals("hi bob", reply[0]);
    }

    @Test
    public void unknownTopicGetsNoReply() throws Exception {
        call("no.such.Target");
        assertNull(reply[0]);
    }
}
