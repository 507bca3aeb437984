package com.dalveren.sdk.modules.chat;

import static org.junit.Assert.assertEquals;

import com.dalveren.sdk.modules.chat.internal.ChatSession;
import com.dalveren.sdk.modules.chat.internal.ChatSessionData;
import com.squareup.wire.Message;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SDKChatMessageViewTest {

    @Test
    public void aMessageViewCanBeCreatedAndKeepsItsState() {
        SDKChatMessageView<Message> view = new SDKChatMessageView<Message>(RuntimeEnvironment.getApplication()) {};
        view.sessionRef = new WeakReference<>(new ChatSession(new ChatSessionData()));
        view.message = new SDKChatMessage();

        view.setState("read");

        assertEquals("read", view.getState());
    }
}
