/*
 * Carries a repeated list of NotificationLink entries under tag 1 as an immutable Wire message.
 * The public constructor stores the list it gets back from immutableCopyOf. The Builder collects
 * links, and build hands them to that constructor through the private one, which also calls
 * setBuilder.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class NotificationPayload extends Message {
    private static final long serialVersionUID = 0;
    @ProtoField(label = Message.Label.REPEATED, messageType = NotificationLink.class, tag = 1)
    public final List<NotificationLink> links;
    /**
     * This constant is only declared here; neither constructor refers to it.
     */
    public static final List<NotificationLink> DEFAULT_LINKS = Collections.emptyList();

    private NotificationPayload(Builder builder) {
        this(builder.links);
        setBuilder(builder);
    }

    public NotificationPayload(List<NotificationLink> list) {
        this.links = Message.immutableCopyOf(list);
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NotificationPayload)) {
            return false;
        }
        return equals(this.links, ((NotificationPayload) obj).links);
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        List<NotificationLink> list = this.links;
        // A null list hashes to 1, which is the value an empty list returns under the List hash
        // contract, so null and empty lists hash alike. Because 1 is nonzero, the result is cached
        // in the inherited field.
        int hashCode = list != null ? list.hashCode() : 1;
        this.hashCode = hashCode;
        return hashCode;
    }

    public static final class Builder extends Message.Builder<NotificationPayload> {
        public List<NotificationLink> links;

        public Builder() {
        }

        public Builder(NotificationPayload notificationPayload) {
            super(notificationPayload);
            // A null source leaves links null.
            if (notificationPayload != null) {
                this.links = Message.copyOf(notificationPayload.links);
            }
        }

        public Builder links(List<NotificationLink> list) {
            // Stores whatever checkForNulls returns, not the argument itself.
            this.links = Message.Builder.checkForNulls(list);
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public NotificationPayload build() {
            return new NotificationPayload(this);
        }
    }
}
