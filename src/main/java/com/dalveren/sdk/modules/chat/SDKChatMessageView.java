/*
 * Base view for one chat message, linked weakly to its ChatSession so the view does not keep a
 * session alive. Per-message state is stored in the session under the message timestamp as text,
 * e.g. timestamp 1700 maps to key "1700", so two messages with equal timestamps share one entry.
 */
package com.dalveren.sdk.modules.chat;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveren.sdk.modules.chat.internal.ChatSession;
import com.dalveren.sdk.modules.chat.internal.ChatSessionData;
import com.squareup.wire.Message;

import java.lang.ref.WeakReference;

public abstract class SDKChatMessageView<T extends Message> extends LinearLayout implements ChatSession.ISessionLifecycle {
    protected SDKChatMessageView(Context context) {
        super(context);
    }

    public SDKChatMessage message;
    public WeakReference<ChatSession> sessionRef;

    /**
     * Empty override, so minimum-width requests on this view are ignored.
     */
    @Override
    public void setMinimumWidth(int val) {
    }

    /**
     * sessionRef must be set before this call; the result is null once the session has been
     * collected.
     */
    public ChatSessionData getSessionData() {
        ChatSession session = sessionRef.get();
        if (session != null) return session.getSessionData();
        return null;
    }

    public Object getState() {
        ChatSession session = sessionRef.get();
        if (session != null && message != null) {
            return session.getState(String.valueOf(message.getTimestamp()));
        }
        return null;
    }

    public void setState(Object state) {
        ChatSession session = sessionRef.get();
        if (session != null && message != null) {
            session.setState(String.valueOf(message.getTimestamp()), state);
        }
    }

    public SDKChatActionCallback getActionCallback() {
        return  null;
    }

    public TextView getSearchableTextView() {
        return null;
    }

}
