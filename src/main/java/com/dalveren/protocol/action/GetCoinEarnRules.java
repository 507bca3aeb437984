/*
 * Immutable Wire protobuf message that carries a request id and a country. It can be built
 * directly or through the nested Builder, whose chained setters feed build(). equals and hashCode
 * cover the same two fields, so equal messages hash alike.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetCoinEarnRules extends Message {

    public static final String DEFAULT_COUNTRY = "";
    public static final String DEFAULT_REQUESTID = "";
    private static final long serialVersionUID = 0L;
    /**
     * Field numbers come from the tags and not from declaration order, so requestid is field 1
     * even though country is declared first.
     */
    @ProtoField(tag = 2,type = Datatype.STRING)
    public final String country;
    @ProtoField(tag = 1,type = Message.Datatype.STRING)
    public final String requestid;

    public GetCoinEarnRules(final String requestid,final String country) {
        this.requestid = requestid;
        this.country = country;
    }

    private GetCoinEarnRules(final Builder builder) {
        this(builder.requestid,builder.country);
        setBuilder(builder);
    }

    public boolean equals(final Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetCoinEarnRules)) {
            return false;
        }
        final GetCoinEarnRules coinEarnRules = (GetCoinEarnRules) obj;
        if (!(equals(this.requestid,coinEarnRules.requestid)) || !(equals(this.country,coinEarnRules.country))) {
            equal = false;
        }
        return equal;
    }

    public int hashCode() {
        final int cached = hashCode;
        // A cached value of 0 counts as not computed, so a hash that is truly 0 is recomputed on
        // every call.
        if (cached != 0) {
            return cached;
        }
        String value = this.requestid;
        final int partial = (value != null ? value.hashCode() : 0) * 37;
        value = this.country;
        // The hash is h(requestid)*37 + h(country), with null counting as 0; requestid "a" (97)
        // and a null country give 97*37 = 3589.
        final int result = partial + (value != null ? value.hashCode() : 0);
        hashCode = result;
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GetCoinEarnRules> {
        public String country;
        public String requestid;

        public Builder() {
        }

        public Builder(final GetCoinEarnRules coinEarnRules) {
            super(coinEarnRules);
            // A null source returns early and leaves both fields null, as the no-argument
            // constructor does, after super has already received the null.
            if (coinEarnRules == null) {
                return;
            }
            this.requestid = coinEarnRules.requestid;
            this.country = coinEarnRules.country;
        }

        public GetCoinEarnRules build() {
            return new GetCoinEarnRules(this);
        }

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        public Builder requestid(final String requestid) {
            this.requestid = requestid;
            return this;
        }
    }
}
