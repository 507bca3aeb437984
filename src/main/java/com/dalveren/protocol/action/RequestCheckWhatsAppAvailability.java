/*
 * Holds three string fields (tags 1 to 3) of one immutable request message built on the Wire
 * Message base class. A caller fills the nested Builder, and build() passes its fields to the
 * public constructor and then gives the builder to the base class.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

public final class RequestCheckWhatsAppAvailability extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * The constructors never apply these defaults, and an unset field stays null.
     */
    public static final String DEFAULT_REQUESTID = "";
    public static final String DEFAULT_PHONE = "";
    public static final String DEFAULT_COUNTRY = "";

    @ProtoField(tag = 1, type = STRING)
    public final String requestid;

    @ProtoField(tag = 2, type = STRING)
    public final String phone;

    @ProtoField(tag = 3, type = STRING)
    public final String country;

    public RequestCheckWhatsAppAvailability(String requestid, String phone, String country) {
        this.requestid = requestid;
        this.phone = phone;
        this.country = country;
    }

    /**
     * Fields are assigned first through the public constructor, then the builder is handed to the
     * base class for any state it holds beyond the three fields.
     */
    private RequestCheckWhatsAppAvailability(Builder builder) {
        this(builder.requestid, builder.phone, builder.country);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof RequestCheckWhatsAppAvailability)) return false;
        RequestCheckWhatsAppAvailability o = (RequestCheckWhatsAppAvailability) obj;
        // Two messages are equal only when all three fields match under the inherited null-aware
        // helper.
        return equals(requestid, o.requestid) && equals(phone, o.phone)
                && equals(country, o.country);
    }

    @Override
    public int hashCode() {
        // The hash is computed once and stored in the inherited hashCode field, with 0 meaning not
        // yet computed. For example, requestid "a" (97) with null phone and null country gives 97
        // * 37 * 37 = 132793.
        int result = hashCode;
        if (result == 0) {
            result = requestid != null ? requestid.hashCode() : 0;
            result = result * 37 + (phone != null ? phone.hashCode() : 0);
            result = result * 37 + (country != null ? country.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RequestCheckWhatsAppAvailability> {

        public String requestid;
        public String phone;
        public String country;

        public Builder() {
            super();
        }

        /**
         * Copies the three fields from an existing message, or leaves them null when the message
         * is null.
         */
        public Builder(RequestCheckWhatsAppAvailability message) {
            super(message);
            if (message == null) return;
            this.requestid = message.requestid;
            this.phone = message.phone;
            this.country = message.country;
        }

        public Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        @Override
        public RequestCheckWhatsAppAvailability build() {
            return new RequestCheckWhatsAppAvailability(this);
        }
    }
}
