/*
 * Immutable Wire protobuf message holding one audit entry for a return negotiation: return, shop
 * and operator ids, the old and new status, a free-form data string, create and update times, and
 * a region. A message is made either through the ten-argument constructor or by filling a Builder
 * and calling build, which hands the builder to the private constructor. Unset fields stay null
 * rather than taking their DEFAULT_ constant. equals and hashCode both cover all ten fields, so
 * two messages with the same values match in hashed collections.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReturnNegotiationAudit extends Message {
    public static final Integer DEFAULT_AUDIT_ID = Integer.valueOf(0);
    public static final Integer DEFAULT_SHOP_ID = Integer.valueOf(0);
    /**
     * return_id is the only INT64 field, so its default is a Long while the others are Integer or
     * String.
     */
    public static final Long DEFAULT_RETURN_ID = 0L;
    public static final Integer DEFAULT_OP_USER_ID = Integer.valueOf(0);
    public static final Integer DEFAULT_OLD_STATUS = Integer.valueOf(0);
    public static final Integer DEFAULT_NEW_STATUS = Integer.valueOf(0);
    public static final String DEFAULT_DATA = "";
    public static final Integer DEFAULT_CREATE_TIME = Integer.valueOf(0);
    public static final Integer DEFAULT_UPDATE_TIME = Integer.valueOf(0);
    public static final String DEFAULT_REGION = "";
    private static final long serialVersionUID = 0;
    /**
     * Fields are declared out of tag order; the tag in each annotation, not the declaration order,
     * fixes the wire number, so changing a tag breaks reading of data already encoded.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer audit_id;
    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public final Integer create_time;
    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String data;
    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer new_status;
    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public final Integer old_status;
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer op_user_id;
    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public final String region;
    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long return_id;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer shop_id;
    @ProtoField(tag = 9, type = Message.Datatype.INT32)
    public final Integer update_time;

    /**
     * Identity short-circuit first, then the type check. Each field is compared with Message's
     * two-argument equals helper, which treats two nulls as equal.
     */
    @Override // com.squareup.wire.Message
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ReturnNegotiationAudit)) {
            return false;
        }
        ReturnNegotiationAudit o = (ReturnNegotiationAudit) other;
        return equals(this.audit_id, o.audit_id) && equals(this.shop_id, o.shop_id) && equals(this.return_id, o.return_id) && equals(this.op_user_id, o.op_user_id) && equals(this.old_status, o.old_status) && equals(this.new_status, o.new_status) && equals(this.data, o.data) && equals(this.create_time, o.create_time) && equals(this.update_time, o.update_time) && equals(this.region, o.region);
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        // The result is cached in the inherited hashCode field, where zero means not yet computed.
        // A message whose hash really is zero is therefore recomputed on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        // Each field's hash, 0 for null, is folded in as (result + fieldHash) * 37, and region is
        // added last without the multiply. If only update_time = 1 is set the result is 37. If
        // only region is set it is region.hashCode(). Earlier fields pass through up to nine
        // multiplications and wrap silently on int overflow.
        int result2 = this.audit_id != null ? this.audit_id.hashCode() : 0;
        int result3 = result2 * 37;
        int result4 = this.shop_id != null ? this.shop_id.hashCode() : 0;
        int result5 = (result3 + result4) * 37;
        int result6 = this.return_id != null ? this.return_id.hashCode() : 0;
        int result7 = (result5 + result6) * 37;
        int result8 = this.op_user_id != null ? this.op_user_id.hashCode() : 0;
        int result9 = (result7 + result8) * 37;
        int result10 = this.old_status != null ? this.old_status.hashCode() : 0;
        int result11 = (result9 + result10) * 37;
        int result12 = this.new_status != null ? this.new_status.hashCode() : 0;
        int result13 = (result11 + result12) * 37;
        int result14 = this.data != null ? this.data.hashCode() : 0;
        int result15 = (result13 + result14) * 37;
        int result16 = this.create_time != null ? this.create_time.hashCode() : 0;
        int result17 = (result15 + result16) * 37;
        int result18 = this.update_time != null ? this.update_time.hashCode() : 0;
        int result19 = (result17 + result18) * 37;
        int result20 = this.region != null ? this.region.hashCode() : 0;
        int result21 = result19 + result20;
        // Caching is sound only because every field is final, so the hash cannot change after it
        // is first computed.
        this.hashCode = result21;
        return result21;
    }

    /**
     * Mutable collector of field values. Setters return this for chaining and do no validation, so
     * passing null simply leaves that field unset in the built message.
     */
    public static final class Builder extends Message.Builder<ReturnNegotiationAudit> {
        public Integer audit_id;
        public Integer create_time;
        public String data;
        public Integer new_status;
        public Integer old_status;
        public Integer op_user_id;
        public String region;
        public Long return_id;
        public Integer shop_id;
        public Integer update_time;

        public Builder() {
        }

        /**
         * Copies every field of an existing message so it can be changed and rebuilt. A null
         * message leaves all fields null, as with the no-argument constructor.
         */
        public Builder(ReturnNegotiationAudit message) {
            super(message);
            if (message != null) {
                this.audit_id = message.audit_id;
                this.shop_id = message.shop_id;
                this.return_id = message.return_id;
                this.op_user_id = message.op_user_id;
                this.old_status = message.old_status;
                this.new_status = message.new_status;
                this.data = message.data;
                this.create_time = message.create_time;
                this.update_time = message.update_time;
                this.region = message.region;
            }
        }

        public Builder audit_id(Integer audit_id) {
            this.audit_id = audit_id;
            return this;
        }

        public Builder shop_id(Integer shop_id) {
            this.shop_id = shop_id;
            return this;
        }

        public Builder return_id(Long return_id) {
            this.return_id = return_id;
            return this;
        }

        public Builder op_user_id(Integer op_user_id) {
            this.op_user_id = op_user_id;
            return this;
        }

        public Builder old_status(Integer old_status) {
            this.old_status = old_status;
            return this;
        }

        public Builder new_status(Integer new_status) {
            this.new_status = new_status;
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public Builder create_time(Integer create_time) {
            this.create_time = create_time;
            return this;
        }

        public Builder update_time(Integer update_time) {
            this.update_time = update_time;
            return this;
        }

        public Builder region(String region) {
            this.region = region;
            return this;
        }

        /**
         * Each call creates a new message from the builder's current values, so the builder can be
         * reused afterwards.
         */
        @Override // com.squareup.wire.Message.Builder
        public ReturnNegotiationAudit build() {
            return new ReturnNegotiationAudit(this);
        }
    }

    /**
     * Assigns the arguments as given, with no null checks and no defaulting. Callers who want the
     * defaults must pass the DEFAULT_ constants themselves.
     */
    public ReturnNegotiationAudit(Integer audit_id, Integer shop_id, Long return_id, Integer op_user_id, Integer old_status, Integer new_status, String data, Integer create_time, Integer update_time, String region) {
        this.audit_id = audit_id;
        this.shop_id = shop_id;
        this.return_id = return_id;
        this.op_user_id = op_user_id;
        this.old_status = old_status;
        this.new_status = new_status;
        this.data = data;
        this.create_time = create_time;
        this.update_time = update_time;
        this.region = region;
    }

    /**
     * Delegates to the public constructor for the field values, then calls setBuilder so the
     * Message base class can take over builder-held state, such as unknown fields in Wire.
     */
    private ReturnNegotiationAudit(Builder builder) {
        this(builder.audit_id, builder.shop_id, builder.return_id, builder.op_user_id, builder.old_status, builder.new_status, builder.data, builder.create_time, builder.update_time, builder.region);
        setBuilder(builder);
    }
}
