/*
 * Immutable Wire protobuf message holding a title string and a repeated list of ChatMsgFaqEntry
 * messages. The Builder's setter runs the list through a null-element check. build() passes the
 * builder to the constructor, which stores the list through immutableCopyOf. The Builder's copy
 * constructor takes the list back out through copyOf for editing. equals and hashCode cover the
 * title and the list.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChatMsgFaqCategory extends Message {

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_TITLE = "";
    public static final List<ChatMsgFaqEntry> DEFAULT_QUESTIONS = Collections.emptyList();

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String title;

    @ProtoField(tag = 2, messageType = ChatMsgFaqEntry.class, label = Label.REPEATED)
    public final List<ChatMsgFaqEntry> questions;

    private ChatMsgFaqCategory(Builder builder) {
        this(builder.title, builder.questions);
        setBuilder(builder);
    }

    public ChatMsgFaqCategory(String title, List<ChatMsgFaqEntry> questions) {
        this.title = title;
        this.questions = immutableCopyOf(questions);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChatMsgFaqCategory)) return false;
        ChatMsgFaqCategory o = (ChatMsgFaqCategory) other;
        return equals(title, o.title)
                && equals(questions, o.questions);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            int hashCodeResult = title != null ? title.hashCode() : 0;
            // A null list adds 1 instead of 0. An empty list also yields 1, because List.hashCode
            // of an empty list is 1, so with a null title an empty list and a null list both hash
            // to 1.
            result = hashCodeResult * 37 + (questions != null ? questions.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatMsgFaqCategory> {

        public String title;

        public List<ChatMsgFaqEntry> questions;

        public Builder() {
        }

        public Builder(ChatMsgFaqCategory message) {
            super(message);
            if (message == null) return;
            this.title = message.title;
            // The list goes through the base builder's copyOf instead of being assigned directly,
            // as the title is.
            this.questions = copyOf(message.questions);
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder questions(List<ChatMsgFaqEntry> questions) {
            // checkForNulls looks for null elements when the setter is called, so the list is
            // checked before build() ever sees it.
            this.questions = checkForNulls(questions);
            return this;
        }

        @Override
        public ChatMsgFaqCategory build() {
            return new ChatMsgFaqCategory(this);
        }
    }

}
