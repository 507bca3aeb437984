/*
 * Immutable Wire protobuf message with the same seven optional fields, tags and types as the
 * token-login response: request id, timestamp, error code, debug string, error message, token
 * string and a nested Account. Values are gathered in the nested Builder. Its build call passes
 * them through the private constructor into the public seven-argument constructor and then
 * registers the builder with the Message base. equals compares the seven fields in tag order, and
 * hashCode folds them in the same order with factor 37, caching the result in the inherited
 * hashCode field.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ResponseShopeepayVcodeLogin extends Message
{
    /**
     * Defaults for absent fields. The constructors leave unset fields null rather than filling
     * these in, so readers must apply them when a field is missing.
     */
    public static final String DEFAULT_DEBUG_MSG = "";
    public static final String DEFAULT_ERR_MESSAGE = "";
    public static final String DEFAULT_REQUESTID = "";
    public static final String DEFAULT_TOKEN = "";
    private static final long serialVersionUID = 0L;
    public static final Long DEFAULT_TIMESTAMP = Long.valueOf(0L);
    public static final Integer DEFAULT_ERRCODE = Integer.valueOf(0);
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String requestid;
    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long timestamp;
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer errcode;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String debug_msg;
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String err_message;
    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String token;
    /**
     * Nested message field. Equality and hashing defer to Account's own equals and hashCode.
     */
    @ProtoField(tag = 7)
    public final Account acc;
    
    /**
     * Assigns the arguments directly without checks; null in any position means the field is
     * absent.
     */
    public ResponseShopeepayVcodeLogin(final String requestid, final Long timestamp, final Integer errcode, final String debug_msg, final String err_message, final String token, final Account acc) {
        this.requestid = requestid;
        this.timestamp = timestamp;
        this.errcode = errcode;
        this.debug_msg = debug_msg;
        this.err_message = err_message;
        this.token = token;
        this.acc = acc;
    }
    
    /**
     * Delegates field assignment to the public constructor, then passes the builder to the Message
     * base through setBuilder.
     */
    private ResponseShopeepayVcodeLogin(final Builder builder) {
        this(builder.requestid, builder.timestamp, builder.errcode, builder.debug_msg, builder.err_message, builder.token, builder.acc);
        this.setBuilder(builder);
    }
    
    public boolean equals(final Object o) {
        // Field-by-field, null-aware comparison through the base class's two-argument equals. An
        // identical reference returns true at once, and a non-instance, including null, returns
        // false.
        return o == this || (o instanceof ResponseShopeepayVcodeLogin && this.equals(this.requestid, ((ResponseShopeepayVcodeLogin)o).requestid) && this.equals(this.timestamp, ((ResponseShopeepayVcodeLogin)o).timestamp) && this.equals(this.errcode, ((ResponseShopeepayVcodeLogin)o).errcode) && this.equals(this.debug_msg, ((ResponseShopeepayVcodeLogin)o).debug_msg) && this.equals(this.err_message, ((ResponseShopeepayVcodeLogin)o).err_message) && this.equals(this.token, ((ResponseShopeepayVcodeLogin)o).token) && this.equals(this.acc, ((ResponseShopeepayVcodeLogin)o).acc));
    }
    
    public int hashCode() {
        int hashCode = this.hashCode;
        // Zero doubles as the "not computed" marker, so a true hash of 0 is never cached. Example:
        // only timestamp = 1 set gives 1, then ×37 at each following step: 37, 1369, 50653,
        // 1874161, 69343957. Int overflow wraps silently.
        if (hashCode == 0) {
            int hashCode2 = 0;
            int n;
            if (this.requestid != null) {
                n = this.requestid.hashCode();
            }
            else {
                n = 0;
            }
            final int n2 = n * 37;
            int n3;
            if (this.timestamp != null) {
                n3 = this.timestamp.hashCode();
            }
            else {
                n3 = 0;
            }
            final int n4 = (n2 + n3) * 37;
            int n5;
            if (this.errcode != null) {
                n5 = this.errcode.hashCode();
            }
            else {
                n5 = 0;
            }
            final int n6 = (n4 + n5) * 37;
            int n7;
            if (this.debug_msg != null) {
                n7 = this.debug_msg.hashCode();
            }
            else {
                n7 = 0;
            }
            final int n8 = (n6 + n7) * 37;
            int n9;
            if (this.err_message != null) {
                n9 = this.err_message.hashCode();
            }
            else {
                n9 = 0;
            }
            final int n10 = (n8 + n9) * 37;
            int hashCode3;
            if (this.token != null) {
                hashCode3 = this.token.hashCode();
            }
            else {
                hashCode3 = 0;
            }
            final int n11 = (n10 + hashCode3) * 37;
            if (this.acc != null) {
                hashCode2 = this.acc.hashCode();
            }
            hashCode = n11 + hashCode2;
            this.hashCode = hashCode;
        }
        return hashCode;
    }
    
    public static final class Builder extends Message.Builder<ResponseShopeepayVcodeLogin>
    {
        public Account acc;
        public String debug_msg;
        public String err_message;
        public Integer errcode;
        public String requestid;
        public Long timestamp;
        public String token;
        
        public Builder() {
        }
        
        public Builder(final ResponseShopeepayVcodeLogin responseShopeepayVcodeLogin) {
            super(responseShopeepayVcodeLogin);
            // A null source leaves the builder in its empty state, with all seven fields null.
            if (responseShopeepayVcodeLogin == null) {
                return;
            }
            this.requestid = responseShopeepayVcodeLogin.requestid;
            this.timestamp = responseShopeepayVcodeLogin.timestamp;
            this.errcode = responseShopeepayVcodeLogin.errcode;
            this.debug_msg = responseShopeepayVcodeLogin.debug_msg;
            this.err_message = responseShopeepayVcodeLogin.err_message;
            this.token = responseShopeepayVcodeLogin.token;
            this.acc = responseShopeepayVcodeLogin.acc;
        }
        
        /**
         * Setters return this builder so calls can be chained. They change only the builder, not
         * any message it already built.
         */
        public Builder acc(final Account acc) {
            this.acc = acc;
            return this;
        }
        
        /**
         * No required-field or range check is made, so the resulting message may carry any
         * combination of null fields.
         */
        public ResponseShopeepayVcodeLogin build() {
            return new ResponseShopeepayVcodeLogin(this);
        }
        
        public Builder debug_msg(final String debug_msg) {
            this.debug_msg = debug_msg;
            return this;
        }
        
        public Builder err_message(final String err_message) {
            this.err_message = err_message;
            return this;
        }
        
        public Builder errcode(final Integer errcode) {
            this.errcode = errcode;
            return this;
        }
        
        public Builder requestid(final String requestid) {
            this.requestid = requestid;
            return this;
        }
        
        public Builder timestamp(final Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }
        
        public Builder token(final String token) {
            this.token = token;
            return this;
        }
    }
}
