/*
 * Immutable Wire protobuf message with seven optional fields, tagged 1 to 7: request id,
 * timestamp, error code, debug string, error message text, a token string and a nested Account.
 * The nested Builder collects values through chained setters. Its build call hands them to the
 * private constructor, which fills the fields through the public seven-argument constructor and
 * then registers the builder with the Message base. equals and hashCode cover the same seven
 * fields in tag order, and the hash is cached in the inherited hashCode field after its first
 * computation.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ResponseShopeepayTokenLogin extends Message
{
    /**
     * Defaults for absent fields. Neither constructor applies them, so a field left unset stays
     * null and callers must fall back to these values themselves.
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
     * This is the only field that holds another message type. Equality and hashing here defer to
     * Account's own equals and hashCode, so any change there changes the results of this class.
     */
    @ProtoField(tag = 7)
    public final Account acc;
    
    /**
     * Stores each reference exactly as given, with no null checks. Any argument may be null, which
     * means that field is absent.
     */
    public ResponseShopeepayTokenLogin(final String requestid, final Long timestamp, final Integer errcode, final String debug_msg, final String err_message, final String token, final Account acc) {
        this.requestid = requestid;
        this.timestamp = timestamp;
        this.errcode = errcode;
        this.debug_msg = debug_msg;
        this.err_message = err_message;
        this.token = token;
        this.acc = acc;
    }
    
    /**
     * Field values come only from the builder's public fields. The setBuilder call afterwards lets
     * the Message base take what it keeps from the builder.
     */
    private ResponseShopeepayTokenLogin(final Builder builder) {
        this(builder.requestid, builder.timestamp, builder.errcode, builder.debug_msg, builder.err_message, builder.token, builder.acc);
        this.setBuilder(builder);
    }
    
    public boolean equals(final Object o) {
        // Null-aware field-by-field comparison using the base class's two-argument equals,
        // short-circuiting on the first differing field; null or any other class compares unequal.
        return o == this || (o instanceof ResponseShopeepayTokenLogin && this.equals(this.requestid, ((ResponseShopeepayTokenLogin)o).requestid) && this.equals(this.timestamp, ((ResponseShopeepayTokenLogin)o).timestamp) && this.equals(this.errcode, ((ResponseShopeepayTokenLogin)o).errcode) && this.equals(this.debug_msg, ((ResponseShopeepayTokenLogin)o).debug_msg) && this.equals(this.err_message, ((ResponseShopeepayTokenLogin)o).err_message) && this.equals(this.token, ((ResponseShopeepayTokenLogin)o).token) && this.equals(this.acc, ((ResponseShopeepayTokenLogin)o).acc));
    }
    
    public int hashCode() {
        int hashCode = this.hashCode;
        // A cached value of 0 means not yet computed, so a message whose hash is genuinely 0 is
        // recalculated on each call. Example: only errcode = 2 set gives 2, then ×37 at the debug,
        // error-message, token and account steps: 74, 2738, 101306, 3748322. Overflow wraps
        // silently.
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
    
    public static final class Builder extends Message.Builder<ResponseShopeepayTokenLogin>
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
        
        public Builder(final ResponseShopeepayTokenLogin responseShopeepayTokenLogin) {
            super(responseShopeepayTokenLogin);
            // With a null source, all fields stay null, matching a fresh builder.
            if (responseShopeepayTokenLogin == null) {
                return;
            }
            this.requestid = responseShopeepayTokenLogin.requestid;
            this.timestamp = responseShopeepayTokenLogin.timestamp;
            this.errcode = responseShopeepayTokenLogin.errcode;
            this.debug_msg = responseShopeepayTokenLogin.debug_msg;
            this.err_message = responseShopeepayTokenLogin.err_message;
            this.token = responseShopeepayTokenLogin.token;
            this.acc = responseShopeepayTokenLogin.acc;
        }
        
        /**
         * Each setter mutates only this builder and returns it for chaining. Messages already
         * built are unaffected because their fields are final.
         */
        public Builder acc(final Account acc) {
            this.acc = acc;
            return this;
        }
        
        /**
         * Performs no validation, so any subset of the seven fields, including none, may be null
         * in the result.
         */
        public ResponseShopeepayTokenLogin build() {
            return new ResponseShopeepayTokenLogin(this);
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
