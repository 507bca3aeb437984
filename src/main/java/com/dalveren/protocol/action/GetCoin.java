/*
 * Immutable Wire protobuf message that carries a request id, a token and a BackendParam. It can be
 * built through the public constructor or through the nested Builder, whose chained setters feed
 * build(). build() hands the builder's fields to the private constructor, which also passes the
 * builder to the base class. equals and hashCode cover the same three fields, so equal messages
 * hash alike.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GetCoin extends Message {

    public static final String DEFAULT_REQUESTID = "";
    public static final String DEFAULT_TOKEN = "";
    private static final long serialVersionUID = 0;
    /**
     * Tags 1 to 3 fix the field numbers on the wire, so changing one breaks compatibility with
     * peers that already encode these tags.
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String requestid;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String token;
    @ProtoField(tag = 3)
    public final BackendParam bparam;

    public GetCoin(String requestid, String token, BackendParam bparam) {
        this.requestid = requestid;
        this.token = token;
        this.bparam = bparam;
    }

    private GetCoin(Builder builder) {
        this(builder.requestid, builder.token, builder.bparam);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GetCoin)) {
            return false;
        }
        GetCoin other = (GetCoin) obj;
        return equals(this.requestid, other.requestid) && equals(this.token, other.token) && equals(this.bparam, other.bparam);
    }

    public int hashCode() {
        int hashCode = this.hashCode;
        // The inherited hashCode field works as a cache in which 0 means not yet computed, so a
        // message whose hash really is 0 recomputes it on every call.
        if (hashCode == 0) {
            int result;
            hashCode = this.requestid != null ? this.requestid.hashCode() : 0;
            result = hashCode * 37;
            hashCode = this.token != null ? this.token.hashCode() : 0;
            // The result is (h(requestid)*37 + h(token))*37 + h(bparam), with null fields counting
            // as 0; for requestid "a" (97) and the other fields null: 97*37 = 3589, then 3589*37 =
            // 132793.
            hashCode = (result + hashCode) * 37;
            result = this.bparam != null ? this.bparam.hashCode() : 0;
            hashCode += result;
            this.hashCode = hashCode;
        }
        return hashCode;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<GetCoin> {

        public BackendParam bparam;
        public String requestid;
        public String token;

        public Builder(GetCoin message) {
            super(message);
            // A null source message leaves all three fields null, as the no-argument constructor
            // does.
            if (message != null) {
                requestid = message.requestid;
                token = message.token;
                bparam = message.bparam;
            }
        }

        public Builder() {
        }

        public GetCoin build() {
            return new GetCoin(this);
        }

        public Builder bparam(BackendParam backendparam) {
            bparam = backendparam;
            return this;
        }

        public Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }


    }
}
