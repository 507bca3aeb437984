/*
 * Immutable Wire protobuf message with four optional fields, tagged 1 to 4: a string request id, a
 * 64-bit timestamp, a 32-bit error code and a debug string. Instances come from the public
 * constructor or from the nested Builder, whose build call goes through the private constructor
 * and then registers the builder with the Message base. Equality and hashing cover exactly these
 * four fields, and the hash is computed once and then cached in the inherited hashCode field.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ResponseShopeepayLogout extends Message
{
    /**
     * Defaults for absent fields. No constructor applies them, so an unset field stays null and
     * readers must substitute these values themselves.
     */
    public static final String DEFAULT_DEBUG_MSG = "";
    public static final String DEFAULT_REQUESTID = "";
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
    
    public ResponseShopeepayLogout(final String requestid, final Long timestamp, final Integer errcode, final String debug_msg) {
        this.requestid = requestid;
        this.timestamp = timestamp;
        this.errcode = errcode;
        this.debug_msg = debug_msg;
    }
    
    /**
     * Copies the builder's values through the public constructor, then passes the builder to the
     * Message base through setBuilder.
     */
    private ResponseShopeepayLogout(final Builder builder) {
        this(builder.requestid, builder.timestamp, builder.errcode, builder.debug_msg);
        this.setBuilder(builder);
    }
    
    public boolean equals(final Object o) {
        // Compares each field in tag order with the base class's null-aware two-argument equals
        // and stops at the first mismatch; null or an object of another class is never equal.
        return o == this || (o instanceof ResponseShopeepayLogout && this.equals(this.requestid, ((ResponseShopeepayLogout)o).requestid) && this.equals(this.timestamp, ((ResponseShopeepayLogout)o).timestamp) && this.equals(this.errcode, ((ResponseShopeepayLogout)o).errcode) && this.equals(this.debug_msg, ((ResponseShopeepayLogout)o).debug_msg));
    }
    
    public int hashCode() {
        int hashCode = this.hashCode;
        // Zero means not yet computed, so a message whose real hash is 0 is recomputed on every
        // call. Example: requestid null, timestamp 5, errcode 0, debug_msg null gives
        // ((0*37+5)*37+0)*37+0 = 6845. The int arithmetic wraps silently on overflow.
        if (hashCode == 0) {
            int n = 0;
            int n2;
            if (this.requestid != null) {
                n2 = this.requestid.hashCode();
            }
            else {
                n2 = 0;
            }
            final int n3 = n2 * 37;
            int n4;
            if (this.timestamp != null) {
                n4 = this.timestamp.hashCode();
            }
            else {
                n4 = 0;
            }
            final int n5 = (n3 + n4) * 37;
            int n6;
            if (this.errcode != null) {
                n6 = this.errcode.hashCode();
            }
            else {
                n6 = 0;
            }
            final int n7 = (n5 + n6) * 37;
            if (this.debug_msg != null) {
                n = this.debug_msg.hashCode();
            }
            hashCode = n7 + n;
            this.hashCode = hashCode;
        }
        return hashCode;
    }
    
    public static final class Builder extends Message.Builder<ResponseShopeepayLogout>
    {
        public String debug_msg;
        public Integer errcode;
        public String requestid;
        public Long timestamp;
        
        public Builder() {
        }
        
        public Builder(final ResponseShopeepayLogout responseShopeepayLogout) {
            super(responseShopeepayLogout);
            // A null source leaves every field null, which is the same state as the no-argument
            // constructor.
            if (responseShopeepayLogout == null) {
                return;
            }
            this.requestid = responseShopeepayLogout.requestid;
            this.timestamp = responseShopeepayLogout.timestamp;
            this.errcode = responseShopeepayLogout.errcode;
            this.debug_msg = responseShopeepayLogout.debug_msg;
        }
        
        /**
         * No field is checked, so a builder with nothing set yields a message whose four fields
         * are all null.
         */
        public ResponseShopeepayLogout build() {
            return new ResponseShopeepayLogout(this);
        }
        
        public Builder debug_msg(final String debug_msg) {
            this.debug_msg = debug_msg;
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
    }
}
