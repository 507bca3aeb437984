/*
 * Wraps a single optional message_id string under tag 1 as an immutable Wire message, built
 * through its Builder and compared and hashed on that one field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NotificationLink extends Message {
    /**
     * This default is only declared. The constructors never assign it, so a message_id left unset
     * on the Builder stays null rather than empty.
     */
    public static final String DEFAULT_MESSAGE_ID = "";
    private static final long serialVersionUID = 0;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String message_id;

    private NotificationLink(Builder builder) {
        this(builder.message_id);
        setBuilder(builder);
    }

    public NotificationLink(String messageId) {
        this.message_id = messageId;
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NotificationLink)) {
            return false;
        }
        return equals(this.message_id, ((NotificationLink) obj).message_id);
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        // A cached 0 means not yet computed. The hash is the string's own hash, or 0 for null, so
        // a null or empty message_id (an empty String hashes to 0) is recomputed on every call.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        String messageId = this.message_id;
        int hashCode = messageId != null ? messageId.hashCode() : 0;
        this.hashCode = hashCode;
        return hashCode;
    }

    public static final class Builder extends Message.Builder<NotificationLink> {
        public String message_id;

        public Builder() {
        }

        public Builder(NotificationLink notificationLink) {
            super(notificationLink);
            // Passing null gives an empty builder instead of failing.
            if (notificationLink != null) {
                this.message_id = notificationLink.message_id;
            }
        }

        public Builder message_id(String messageId) {
            this.message_id = messageId;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public NotificationLink build() {
            return new NotificationLink(this);
        }
    }
}
