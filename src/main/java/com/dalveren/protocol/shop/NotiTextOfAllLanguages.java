/*
 * Defines an immutable Wire protocol-buffer message of seven string fields: a language plus sender
 * and receiver texts, each in plain, formatted and hyperlink form. A mutable Builder collects the
 * strings through chained setters, and build() hands itself to the private constructor, which
 * forwards each field to the public constructor and then calls setBuilder. equals compares all
 * seven fields and hashCode combines the same seven, caching the result in the inherited hashCode
 * field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class NotiTextOfAllLanguages extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * Proto defaults for each field; they are not applied here, so a field never set on the
     * builder stays null in the message.
     */
    public static final String DEFAULT_LANGUAGE = "";
    public static final String DEFAULT_NOTIFICATIONS_FOR_SENDER = "";
    public static final String DEFAULT_NOTIFICATIONS_FOR_RECEIVER = "";
    public static final String DEFAULT_NOTIFICATIONS_FOR_SENDER_FORMATTED = "";
    public static final String DEFAULT_NOTIFICATIONS_FOR_RECEIVER_FORMATTED = "";
    public static final String DEFAULT_NOTIFICATIONS_FOR_SENDER_HYPERLINK = "";
    public static final String DEFAULT_NOTIFICATIONS_FOR_RECEIVER_HYPERLINK = "";

    @ProtoField(type = Message.Datatype.STRING, tag = 1)
    public final String language;

    @ProtoField(type = Message.Datatype.STRING, tag = 2)
    public final String notifications_for_sender;

    @ProtoField(type = Message.Datatype.STRING, tag = 3)
    public final String notifications_for_receiver;

    @ProtoField(type = Message.Datatype.STRING, tag = 4)
    public final String notifications_for_sender_formatted;

    @ProtoField(type = Message.Datatype.STRING, tag = 5)
    public final String notifications_for_receiver_formatted;

    @ProtoField(type = Message.Datatype.STRING, tag = 6)
    public final String notifications_for_sender_hyperlink;

    @ProtoField(type = Message.Datatype.STRING, tag = 7)
    public final String notifications_for_receiver_hyperlink;

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NotiTextOfAllLanguages)) {
            return false;
        }
        NotiTextOfAllLanguages notiTextOfAllLanguages = (NotiTextOfAllLanguages) obj;
        // Returns false on the first field that differs under the inherited two-argument equals
        // helper and true only when all seven match; it covers the same fields as hashCode, which
        // keeps equal messages hashing alike.
        return !equals(this.language, notiTextOfAllLanguages.language) || !equals(this.notifications_for_sender, notiTextOfAllLanguages.notifications_for_sender) || !equals(this.notifications_for_receiver, notiTextOfAllLanguages.notifications_for_receiver) || !equals(this.notifications_for_sender_formatted, notiTextOfAllLanguages.notifications_for_sender_formatted) || !equals(this.notifications_for_receiver_formatted, notiTextOfAllLanguages.notifications_for_receiver_formatted) || !equals(this.notifications_for_sender_hyperlink, notiTextOfAllLanguages.notifications_for_sender_hyperlink) || !equals(this.notifications_for_receiver_hyperlink, notiTextOfAllLanguages.notifications_for_receiver_hyperlink) ? false : true;
    }

    public int hashCode() {
        // A cached zero cannot be told apart from "not computed", so a message with all fields
        // null, whose hash is 0, is recomputed on every call, giving the same result each time.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        String language = this.language;
        int lastHash = 0;
        // Each step adds a field's hash and then multiplies by 37, which equals the usual
        // multiply-then-add chain. For example, with only notifications_for_sender_hyperlink set
        // to "a" (hash 97), the result is 97 * 37 = 3589.
        int hashCode = (language != null ? language.hashCode() : 0) * 37;
        String senderText = this.notifications_for_sender;
        int hashCode2 = (hashCode + (senderText != null ? senderText.hashCode() : 0)) * 37;
        String receiverText = this.notifications_for_receiver;
        int hashCode3 = (hashCode2 + (receiverText != null ? receiverText.hashCode() : 0)) * 37;
        String senderFormatted = this.notifications_for_sender_formatted;
        int hashCode4 = (hashCode3 + (senderFormatted != null ? senderFormatted.hashCode() : 0)) * 37;
        String receiverFormatted = this.notifications_for_receiver_formatted;
        int hashCode5 = (hashCode4 + (receiverFormatted != null ? receiverFormatted.hashCode() : 0)) * 37;
        String senderHyperlink = this.notifications_for_sender_hyperlink;
        int hashCode6 = (hashCode5 + (senderHyperlink != null ? senderHyperlink.hashCode() : 0)) * 37;
        String receiverHyperlink = this.notifications_for_receiver_hyperlink;
        // The last field is added without a further multiply, so with only
        // notifications_for_receiver_hyperlink set to "a" the hash is 97.
        if (receiverHyperlink != null) {
            lastHash = receiverHyperlink.hashCode();
        }
        int result = hashCode6 + lastHash;
        this.hashCode = result;
        return result;
    }

    private NotiTextOfAllLanguages(Builder builder) {
        this(builder.language, builder.notifications_for_sender, builder.notifications_for_receiver, builder.notifications_for_sender_formatted, builder.notifications_for_receiver_formatted, builder.notifications_for_sender_hyperlink, builder.notifications_for_receiver_hyperlink);
        // Called after every field is set, so the builder's extra state, handled by setBuilder in
        // the Wire base class, is attached to a complete message.
        setBuilder(builder);
    }

    public NotiTextOfAllLanguages(String language, String notifications_for_sender, String notifications_for_receiver, String notifications_for_sender_formatted, String notifications_for_receiver_formatted, String notifications_for_sender_hyperlink, String notifications_for_receiver_hyperlink) {
        this.language = language;
        this.notifications_for_sender = notifications_for_sender;
        this.notifications_for_receiver = notifications_for_receiver;
        this.notifications_for_sender_formatted = notifications_for_sender_formatted;
        this.notifications_for_receiver_formatted = notifications_for_receiver_formatted;
        this.notifications_for_sender_hyperlink = notifications_for_sender_hyperlink;
        this.notifications_for_receiver_hyperlink = notifications_for_receiver_hyperlink;
    }

    public static final class Builder extends Message.Builder<NotiTextOfAllLanguages> {
        public String language;
        public String notifications_for_sender;
        public String notifications_for_receiver;
        public String notifications_for_sender_formatted;
        public String notifications_for_receiver_formatted;
        public String notifications_for_sender_hyperlink;
        public String notifications_for_receiver_hyperlink;

        public Builder() {
        }

        /**
         * Lets an existing message be edited: super takes the base Builder state, then each string
         * is copied across, which is enough because strings are immutable.
         */
        public Builder(NotiTextOfAllLanguages notiTextOfAllLanguages) {
            super(notiTextOfAllLanguages);
            // With a null message no field is copied, leaving a builder equal to one made with the
            // no-argument constructor.
            if (notiTextOfAllLanguages != null) {
                this.language = notiTextOfAllLanguages.language;
                this.notifications_for_sender = notiTextOfAllLanguages.notifications_for_sender;
                this.notifications_for_receiver = notiTextOfAllLanguages.notifications_for_receiver;
                this.notifications_for_sender_formatted = notiTextOfAllLanguages.notifications_for_sender_formatted;
                this.notifications_for_receiver_formatted = notiTextOfAllLanguages.notifications_for_receiver_formatted;
                this.notifications_for_sender_hyperlink = notiTextOfAllLanguages.notifications_for_sender_hyperlink;
                this.notifications_for_receiver_hyperlink = notiTextOfAllLanguages.notifications_for_receiver_hyperlink;
            }
        }

        public Builder language(String language) {
            this.language = language;
            return this;
        }

        public Builder notifications_for_sender(String notifications_for_sender) {
            this.notifications_for_sender = notifications_for_sender;
            return this;
        }

        public Builder notifications_for_receiver(String notifications_for_receiver) {
            this.notifications_for_receiver = notifications_for_receiver;
            return this;
        }

        public Builder notifications_for_sender_formatted(String notifications_for_sender_formatted) {
            this.notifications_for_sender_formatted = notifications_for_sender_formatted;
            return this;
        }

        public Builder notifications_for_receiver_formatted(String notifications_for_receiver_formatted) {
            this.notifications_for_receiver_formatted = notifications_for_receiver_formatted;
            return this;
        }

        public Builder notifications_for_sender_hyperlink(String notifications_for_sender_hyperlink) {
            this.notifications_for_sender_hyperlink = notifications_for_sender_hyperlink;
            return this;
        }

        public Builder notifications_for_receiver_hyperlink(String notifications_for_receiver_hyperlink) {
            this.notifications_for_receiver_hyperlink = notifications_for_receiver_hyperlink;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public NotiTextOfAllLanguages build() {
            // Returns a new message from the builder's current values; the builder can be changed
            // and built again for a separate message.
            return new NotiTextOfAllLanguages(this);
        }
    }
}
