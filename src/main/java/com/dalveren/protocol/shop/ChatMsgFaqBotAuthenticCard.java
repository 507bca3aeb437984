/*
 * Immutable Wire message that bundles a nested ChatbotMetaInfo message with an image URL and a
 * brand tag string. It is created through the public constructor or through the nested Builder,
 * whose build() goes through the private constructor so builder-held base state is attached.
 * equals and hashCode cover all three fields, and the hash is cached after its first computation.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChatMsgFaqBotAuthenticCard extends Message {

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_IMAGE_URL = "";
    public static final String DEFAULT_BRAND_TAG = "";

    /**
     * The annotation gives no datatype because the field is a nested message type. The constructor
     * stores it by reference and does not copy it.
     */
    @ProtoField(tag = 1)
    public final ChatbotMetaInfo meta_info;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String image_url;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String brand_tag;

    /**
     * setBuilder runs after the three fields are set and attaches the builder's base-class state
     * to the new message.
     */
    private ChatMsgFaqBotAuthenticCard(Builder builder) {
        this(builder.meta_info, builder.image_url, builder.brand_tag);
        setBuilder(builder);
    }

    public ChatMsgFaqBotAuthenticCard(ChatbotMetaInfo meta_info, String image_url, String brand_tag) {
        this.meta_info = meta_info;
        this.image_url = image_url;
        this.brand_tag = brand_tag;
    }

    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof ChatMsgFaqBotAuthenticCard)) return false;
        ChatMsgFaqBotAuthenticCard o = (ChatMsgFaqBotAuthenticCard) obj;
        return equals(meta_info, o.meta_info)
                && equals(image_url, o.image_url)
                && equals(brand_tag, o.brand_tag);
    }

    /**
     * The result is cached in the inherited hashCode field, where 0 means not yet computed. Null
     * fields add 0, so a card with all fields null hashes to 0 (0, then 0*37+0, then 0) and is
     * recomputed on every call.
     */
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = meta_info != null ? meta_info.hashCode() : 0;
            result = result * 37 + (image_url != null ? image_url.hashCode() : 0);
            result = result * 37 + (brand_tag != null ? brand_tag.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatMsgFaqBotAuthenticCard> {

        public ChatbotMetaInfo meta_info;
        public String image_url;
        public String brand_tag;

        public Builder() {
        }

        /**
         * Copies all three fields by reference, so the builder and the source message share the
         * same meta_info object. A null source leaves every field null.
         */
        public Builder(ChatMsgFaqBotAuthenticCard message) {
            super(message);
            if (message == null) return;
            this.meta_info = message.meta_info;
            this.image_url = message.image_url;
            this.brand_tag = message.brand_tag;
        }

        /**
         * No field is required, so build() succeeds with any mix of null and set fields.
         */
        @Override
        public ChatMsgFaqBotAuthenticCard build() {
            return new ChatMsgFaqBotAuthenticCard(this);
        }

        public Builder meta_info(ChatbotMetaInfo meta_info) {
            this.meta_info = meta_info;
            return this;
        }

        public Builder image_url(String image_url) {
            this.image_url = image_url;
            return this;
        }

        public Builder brand_tag(String brand_tag) {
            this.brand_tag = brand_tag;
            return this;
        }
    }
}
