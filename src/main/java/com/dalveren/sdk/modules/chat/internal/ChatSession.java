package com.dalveren.sdk.modules.chat.internal;

import java.util.HashMap;
import java.util.Map;

/**
 * One open conversation: its data, and the view state of each message, kept under the message's
 * key so a recycled message view gets its state back.
 */
public class ChatSession {

    /**
     * Views that live as long as a session's screen and follow its lifecycle.
     */
    public interface ISessionLifecycle {
    }

    private final ChatSessionData sessionData;
    private final Map<String, Object> states = new HashMap<>();

    public ChatSession(ChatSessionData sessionData) {
        this.sessionData = sessionData;
    }

    public ChatSessionData getSessionData() {
        return sessionData;
    }

    public Object getState(String key) {
        return states.get(key);
    }

    public void setState(String key, Object state) {
        states.put(key, state);
    }
}
