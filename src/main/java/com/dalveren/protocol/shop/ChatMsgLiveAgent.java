/*
 * Defines an immutable Wire protobuf message with a plain string text, an opaque byte payload, two
 * unsigned 64-bit ids and an unsigned 32-bit trigger_source. Its fields match
 * ChatMsgLiveAgentPrompt's, except that text is one string rather than a repeated Translation
 * list, and every value here is stored exactly as passed in. Builder collects the values and
 * build() hands them to the private constructor. equals and hashCode cover all five fields.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ChatMsgLiveAgent extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * DEFAULT_TEXT is the empty string, but an unset text field stays null. equals treats a null
     * text and an empty text as different.
     */
    public static final String DEFAULT_TEXT = "";
    public static final ByteString DEFAULT_PASS_THROUGH_DATA = ByteString.EMPTY;
    public static final Long DEFAULT_CATEGORY_ID = 0L;
    public static final Long DEFAULT_QUESTION_ID = 0L;
    public static final Integer DEFAULT_TRIGGER_SOURCE = 0;

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String text;

    @ProtoField(tag = 2, type = Datatype.BYTES)
    public final ByteString pass_through_data;

    /**
     * Ids above Long.MAX_VALUE read back as negative Long values, because UINT64 is unsigned on
     * the wire.
     */
    @ProtoField(tag = 3, type = Datatype.UINT64)
    public final Long category_id;

    @ProtoField(tag = 4, type = Datatype.UINT64)
    public final Long question_id;

    /**
     * UINT32 values above Integer.MAX_VALUE read back as negative Integer values.
     */
    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer trigger_source;

    private ChatMsgLiveAgent(Builder builder) {
        this(builder.text, builder.pass_through_data, builder.category_id, builder.question_id, builder.trigger_source);
        // setBuilder runs after all five fields are assigned, since the delegating this(...) call
        // must come first.
        setBuilder(builder);
    }

    public ChatMsgLiveAgent(String text, ByteString pass_through_data, Long category_id, Long question_id, Integer trigger_source) {
        this.text = text;
        this.pass_through_data = pass_through_data;
        this.category_id = category_id;
        this.question_id = question_id;
        this.trigger_source = trigger_source;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ChatMsgLiveAgent)) return false;
        ChatMsgLiveAgent o = (ChatMsgLiveAgent) obj;
        return equals(text, o.text)
                && equals(pass_through_data, o.pass_through_data)
                && equals(category_id, o.category_id)
                && equals(question_id, o.question_id)
                && equals(trigger_source, o.trigger_source);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: text "a" (hash 97) with the other fields null gives 97, 3589, 132793,
            // 4913341, 181793617. This is cached unless it comes out 0.
            result = text != null ? text.hashCode() : 0;
            result = result * 37 + (pass_through_data != null ? pass_through_data.hashCode() : 0);
            result = result * 37 + (category_id != null ? category_id.hashCode() : 0);
            result = result * 37 + (question_id != null ? question_id.hashCode() : 0);
            result = result * 37 + (trigger_source != null ? trigger_source.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatMsgLiveAgent> {

        public String text;

        public ByteString pass_through_data;

        public Long category_id;

        public Long question_id;

        public Integer trigger_source;

        public Builder() {
        }

        public Builder(ChatMsgLiveAgent message) {
            super(message);
            // A null message gives an empty Builder, because the copies are skipped after
            // super(message).
            if (message == null) return;
            this.text = message.text;
            this.pass_through_data = message.pass_through_data;
            this.category_id = message.category_id;
            this.question_id = message.question_id;
            this.trigger_source = message.trigger_source;
        }

        public Builder text(String text) {
            this.text = text;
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
        public ChatMsgLiveAgent build() {
            return new ChatMsgLiveAgent(this);
        }
    }

}
