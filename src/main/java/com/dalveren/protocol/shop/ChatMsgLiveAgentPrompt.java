/*
 * Defines an immutable Wire protobuf message carrying a repeated Translation list as
 * live_agent_text, an opaque byte payload, two unsigned 64-bit ids and an unsigned 32-bit
 * trigger_source. The list is the one field handled differently from the scalars, which pass
 * through untouched: the Builder setter runs it through checkForNulls, the Builder copy
 * constructor uses copyOf, and the message constructor uses immutableCopyOf. equals and hashCode
 * cover all five fields, with the hash cached in the inherited hashCode field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class ChatMsgLiveAgentPrompt extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<Translation> DEFAULT_LIVE_AGENT_TEXT = Collections.emptyList();
    public static final ByteString DEFAULT_PASS_THROUGH_DATA = ByteString.EMPTY;
    public static final Long DEFAULT_CATEGORY_ID = 0L;
    public static final Long DEFAULT_QUESTION_ID = 0L;
    public static final Integer DEFAULT_TRIGGER_SOURCE = 0;

    /**
     * As a repeated field, tag 1 may appear many times on the wire, once per Translation entry, in
     * list order.
     */
    @ProtoField(tag = 1, label = Label.REPEATED, messageType = Translation.class)
    public final List<Translation> live_agent_text;

    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString pass_through_data;

    @ProtoField(tag = 3, type = Datatype.UINT64)
    public final Long category_id;

    @ProtoField(tag = 4, type = Datatype.UINT64)
    public final Long question_id;

    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer trigger_source;

    private ChatMsgLiveAgentPrompt(Builder builder) {
        this(builder.live_agent_text, builder.pass_through_data, builder.category_id, builder.question_id, builder.trigger_source);
        // setBuilder must come after the delegating this(...) call, which Java requires first.
        setBuilder(builder);
    }

    public ChatMsgLiveAgentPrompt(List<Translation> live_agent_text, ByteString pass_through_data, Long category_id, Long question_id, Integer trigger_source) {
        this.live_agent_text = immutableCopyOf(live_agent_text);
        this.pass_through_data = pass_through_data;
        this.category_id = category_id;
        this.question_id = question_id;
        this.trigger_source = trigger_source;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ChatMsgLiveAgentPrompt)) return false;
        ChatMsgLiveAgentPrompt o = (ChatMsgLiveAgentPrompt) obj;
        return equals(live_agent_text, o.live_agent_text)
                && equals(pass_through_data, o.pass_through_data)
                && equals(category_id, o.category_id)
                && equals(question_id, o.question_id)
                && equals(trigger_source, o.trigger_source);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // The list is the first term, so a null list seeds the result with 1 rather than 0, as
            // does an empty list under the List contract. With all fields null the hash is 37^4 =
            // 1874161.
            result = live_agent_text != null ? live_agent_text.hashCode() : 1;
            result = result * 37 + (pass_through_data != null ? pass_through_data.hashCode() : 0);
            result = result * 37 + (category_id != null ? category_id.hashCode() : 0);
            result = result * 37 + (question_id != null ? question_id.hashCode() : 0);
            result = result * 37 + (trigger_source != null ? trigger_source.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatMsgLiveAgentPrompt> {

        public List<Translation> live_agent_text;

        public ByteString pass_through_data;

        public Long category_id;

        public Long question_id;

        public Integer trigger_source;

        public Builder() {
        }

        public Builder(ChatMsgLiveAgentPrompt message) {
            super(message);
            if (message == null) return;
            // Only the list goes through copyOf. The scalar fields are assigned directly.
            this.live_agent_text = copyOf(message.live_agent_text);
            this.pass_through_data = message.pass_through_data;
            this.category_id = message.category_id;
            this.question_id = message.question_id;
            this.trigger_source = message.trigger_source;
        }

        public Builder live_agent_text(List<Translation> live_agent_text) {
            // The list setter is the only one in this Builder that passes its argument through
            // checkForNulls before storing it.
            this.live_agent_text = checkForNulls(live_agent_text);
            return this;
        }

        public Builder pass_through_data(ByteString pass_through_data) {
            this.pass_through_data = pass_through_data;
            return this;
        }

        public Builder category_id(Long category_id) {
            this.category_id = category_id;
            return this;
        }

        public Builder question_id(Long question_id) {
            this.question_id = question_id;
            return this;
        }

        public Builder trigger_source(Integer trigger_source) {
            this.trigger_source = trigger_source;
            return this;
        }

        @Override
        public ChatMsgLiveAgentPrompt build() {
            return new ChatMsgLiveAgentPrompt(this);
        }
    }

}
