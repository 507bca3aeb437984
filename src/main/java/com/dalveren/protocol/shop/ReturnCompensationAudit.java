/*
 * Holds one immutable audit record of ten optional fields: audit, shop, return and operator ids,
 * an old and new status, a data string, create and update times, and a region. Wire reads and
 * writes these fields by the tag on each one. Instances are made through the nested Builder, which
 * gathers values in mutable fields and passes itself to the private constructor in build().
 * Equality compares all ten fields, and the hash is computed once from the same fields and then
 * cached in the inherited hashCode field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ReturnCompensationAudit extends Message {
    /**
     * These defaults are what a reader falls back to when a field is absent; the record's own
     * fields stay null when unset.
     */
    public static final String DEFAULT_DATA = "";
    public static final String DEFAULT_REGION = "";
    private static final long serialVersionUID = 0L;
    public static final Integer DEFAULT_AUDIT_ID = 0;
    /**
     * Each later integer default points at the one before it, so all seven Integer defaults share
     * one boxed zero; DEFAULT_RETURN_ID is a separate Long zero because it backs the INT64 field.
     */
    public static final Integer DEFAULT_SHOP_ID = DEFAULT_AUDIT_ID;
    public static final Long DEFAULT_RETURN_ID = 0L;
    public static final Integer DEFAULT_OP_USER_ID = DEFAULT_SHOP_ID;
    public static final Integer DEFAULT_OLD_STATUS = DEFAULT_OP_USER_ID;
    public static final Integer DEFAULT_NEW_STATUS = DEFAULT_OLD_STATUS;
    public static final Integer DEFAULT_CREATE_TIME = DEFAULT_NEW_STATUS;
    public static final Integer DEFAULT_UPDATE_TIME = DEFAULT_CREATE_TIME;

    /**
     * Tags 1 to 10 give each field its identity on the wire, so changing a tag or its datatype
     * breaks reading of records already encoded.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer audit_id;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer shop_id;

    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long return_id;

    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer op_user_id;

    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public final Integer old_status;

    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer new_status;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String data;

    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public final Integer create_time;

    @ProtoField(tag = 9, type = Message.Datatype.INT32)
    public final Integer update_time;

    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public final String region;

    /**
     * Stores the arguments as given, with no null checks and no defaulting, so a null argument
     * means that field is absent.
     */
    public ReturnCompensationAudit(Integer audit_id, Integer shop_id, Long return_id, Integer op_user_id, Integer old_status, Integer new_status, String data, Integer create_time, Integer update_time, String region) {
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
     * setBuilder hands the builder to the Message base class so it can take over any unknown
     * fields the builder collected.
     */
    private ReturnCompensationAudit(Builder builder) {
        this(builder.audit_id, builder.shop_id, builder.return_id, builder.op_user_id, builder.old_status, builder.new_status, builder.data, builder.create_time, builder.update_time, builder.region);
        setBuilder(builder);
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        // The instanceof test also rejects null.
        if (!(object instanceof ReturnCompensationAudit)) {
            return false;
        }
        ReturnCompensationAudit o = (ReturnCompensationAudit) object;
        // The inherited two-argument equals tolerates nulls, so two records that leave the same
        // fields unset compare equal.
        if (equals(this.audit_id, o.audit_id) && equals(this.shop_id, o.shop_id) && equals(this.return_id, o.return_id) && equals(this.op_user_id, o.op_user_id) && equals(this.old_status, o.old_status) && equals(this.new_status, o.new_status) && equals(this.data, o.data) && equals(this.create_time, o.create_time) && equals(this.update_time, o.update_time) && equals(this.region, o.region)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // A cached value of zero counts as not yet computed, so a record whose hash really is zero
        // recomputes it on every call.
        int result = this.hashCode;
        if (result != 0) {
            return result;
        }
        int i = 0;
        // Folds the fields in declaration order, multiplying the running total by 37 before adding
        // each field's hash and using 0 for null. For example, if only region is set to "a", every
        // earlier term is 0 and the result is "a".hashCode(), which is 97.
        int hashCode = (((((((((((((((((this.audit_id != null ? this.audit_id.hashCode() : 0) * 37) + (this.shop_id != null ? this.shop_id.hashCode() : 0)) * 37) + (this.return_id != null ? this.return_id.hashCode() : 0)) * 37) + (this.op_user_id != null ? this.op_user_id.hashCode() : 0)) * 37) + (this.old_status != null ? this.old_status.hashCode() : 0)) * 37) + (this.new_status != null ? this.new_status.hashCode() : 0)) * 37) + (this.data != null ? this.data.hashCode() : 0)) * 37) + (this.create_time != null ? this.create_time.hashCode() : 0)) * 37) + (this.update_time != null ? this.update_time.hashCode() : 0)) * 37;
        if (this.region != null) {
            i = this.region.hashCode();
        }
        int hashCode2 = hashCode + i;
        this.hashCode = hashCode2;
        return hashCode2;
    }

    /**
     * Values are held in public mutable fields, and each setter returns the builder so calls can
     * be chained.
     */
    public static final class Builder extends Message.Builder<ReturnCompensationAudit> {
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

        /**
         * Copies every field of an existing record so some can be changed and a new record built;
         * a null message leaves all fields null, as the no-argument constructor does.
         */
        public Builder(ReturnCompensationAudit message) {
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

        public Builder() {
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
         * Builds with no validation and no defaulting, so any field never set is null in the
         * resulting record.
         */
        public ReturnCompensationAudit build() {
            return new ReturnCompensationAudit(this);
        }
    }
}
