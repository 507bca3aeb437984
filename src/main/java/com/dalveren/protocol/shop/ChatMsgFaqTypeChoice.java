/*
 * Defines an immutable Wire protobuf message holding two signed 64-bit ids, two unsigned 64-bit
 * ids, a repeated list of Translation messages and an opaque byte payload. There are two ways to
 * create an instance: call the public six-argument constructor, or fill a Builder and call
 * build(), which goes through the private constructor. equals compares all six fields, and
 * hashCode combines them and caches the result in the inherited hashCode field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class ChatMsgFaqTypeChoice extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * These are the proto defaults for each field. Neither constructor applies them, so a field
     * left unset in the Builder stays null on the built message.
     */
    public static final Long DEFAULT_USER_ID = 0L;
    public static final Long DEFAULT_SHOP_ID = 0L;
    public static final Long DEFAULT_TYPE_ID = 0L;
    public static final List<Translation> DEFAULT_TEXT = Collections.emptyList();
    public static final Long DEFAULT_FAQ_ID = 0L;
    public static final ByteString DEFAULT_PASS_THROUGH_DATA = ByteString.EMPTY;

    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long user_id;

    @ProtoField(tag = 2, type = Datatype.INT64)
    public final Long shop_id;

    /**
     * UINT64 is encoded as an unsigned varint, so ids above Long.MAX_VALUE read back as negative
     * Long values. user_id and shop_id use signed INT64 instead.
     */
    @ProtoField(tag = 3, type = Datatype.UINT64)
    public final Long type_id;

    @ProtoField(tag = 4, label = Label.REPEATED, messageType = Translation.class)
    public final List<Translation> text;

    @ProtoField(tag = 5, type = Datatype.UINT64)
    public final Long faq_id;

    @ProtoField(tag = 6, type = Datatype.BYTES)
    public final ByteString pass_through_data;

    private ChatMsgFaqTypeChoice(Builder builder) {
        this(builder.user_id, builder.shop_id, builder.type_id, builder.text, builder.faq_id, builder.pass_through_data);
        // setBuilder runs only after every field is assigned, because Java requires the delegating
        // this(...) call to come first.
        setBuilder(builder);
    }

    public ChatMsgFaqTypeChoice(Long user_id, Long shop_id, Long type_id, List<Translation> text, Long faq_id, ByteString pass_through_data) {
        this.user_id = user_id;
        this.shop_id = shop_id;
        this.type_id = type_id;
        // The list is the only value passed through immutableCopyOf. The other five are stored as
        // given.
        this.text = immutableCopyOf(text);
        this.faq_id = faq_id;
        this.pass_through_data = pass_through_data;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ChatMsgFaqTypeChoice)) return false;
        ChatMsgFaqTypeChoice o = (ChatMsgFaqTypeChoice) obj;
        return equals(user_id, o.user_id)
                && equals(shop_id, o.shop_id)
                && equals(type_id, o.type_id)
                && equals(text, o.text)
                && equals(faq_id, o.faq_id)
                && equals(pass_through_data, o.pass_through_data);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field doubles as a cache, where 0 means not yet computed. A
        // message whose hash really is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = user_id != null ? user_id.hashCode() : 0;
            result = result * 37 + (shop_id != null ? shop_id.hashCode() : 0);
            result = result * 37 + (type_id != null ? type_id.hashCode() : 0);
            // A null list contributes 1, and so does an empty list under the List hashCode
            // contract. Example with user_id 1 and everything else null: 1, 37, 1369, 1369*37+1 =
            // 50654, 1874198, 69345326.
            result = result * 37 + (text != null ? text.hashCode() : 1);
            result = result * 37 + (faq_id != null ? faq_id.hashCode() : 0);
            result = result * 37 + (pass_through_data != null ? pass_through_data.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatMsgFaqTypeChoice> {

        public Long user_id;

        public Long shop_id;

        public Long type_id;

        public List<Translation> text;

        public Long faq_id;

        public ByteString pass_through_data;

        public Builder() {
        }

        public Builder(ChatMsgFaqTypeChoice message) {
            super(message);
            // A null message yields an empty Builder, because super(message) has already run and
            // the field copies are skipped.
            if (message == null) return;
            this.user_id = message.user_id;
            this.shop_id = message.shop_id;
            this.type_id = message.type_id;
            this.text = copyOf(message.text);
            this.faq_id = message.faq_id;
            this.pass_through_data = message.pass_through_data;
        }

        public Builder user_id(Long user_id) {
            this.user_id = user_id;
            return this;
        }

        public Builder shop_id(Long shop_id) {
            this.shop_id = shop_id;
            return this;
        }

        public Builder type_id(Long type_id) {
            this.type_id = type_id;
            return this;
        }

        public Builder text(List<Translation> text) {
            // Unlike the other setters, this one passes the list through checkForNulls before
            // storing it.
            this.text = checkForNulls(text);
            return this;
        }

        public Builder faq_id(Long faq_id) {
            this.faq_id = faq_id;
            return this;
        }

        public Builder pass_through_data(ByteString pass_through_data) {
            this.pass_through_data = pass_through_data;
            return this;
        }

        @Override
        public ChatMsgFaqTypeChoice build() {
            return new ChatMsgFaqTypeChoice(this);
        }
    }

}
