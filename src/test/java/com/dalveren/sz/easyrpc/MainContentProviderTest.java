package com.dalveren.sz.easyrpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import android.os.Bundle;

import com.dalveren.react.sdk.ReactSDK;
import com.dalveren.react.sdk.state.SDKStateImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainContentProviderTest {

    private static final Uri MAIN = Uri.parse("content://foody.vn.deliverynow.easy.rpc.main");

    private static Bundle callOf(String topic, String payload) {
        RemoteMessage message = new RemoteMessage();
        message.topic = topic;
        message.payload = payload;
        Bundle extras = new Bundle();
        extras.putParcelable("remote_param_message_data", message);
        return extras;
    }

    @Test
    public void manifestProviderRunsTheRegisteredServiceMethod() {
        Robolectric.setupContentProvider(MainContentProvider.class, "foody.vn.deliverynow.easy.rpc.main");
        Bundle result = RuntimeEnvironment.getApplication().getContentResolver()
                .call(MAIN, "", "", callOf(SDKStateImpl.class.getName(), "isSDKReady"));

        RemoteMessage reply = result.getParcelable("remote_result_message_data");
        assertEquals(ReactSDK.INSTANCE.isReady(), reply.extras.getBoolean("remote_param_key", true));
    }

    @Test
    public void unknownTopicAnswersNothing() {
        Robolectric.setupContentProvider(MainContentProvider.class, "foody.vn.deliverynow.easy.rpc.main");
        assertNull(RuntimeEnvironment.getApplication().getContentResolver()
                .call(MAIN, "", "", callOf("no.such.Service", "isSDKReady")));
    }
}
