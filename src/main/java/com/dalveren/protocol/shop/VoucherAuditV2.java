/*
 * Holds one immutable protobuf record of nine optional fields: id, userid, promotionid,
 * voucher_code, voucher_market_type, transaction_id, status, ctime and mtime. It is built on the
 * Wire Message base class. Callers either fill a Builder through chained setters or seed one from
 * an existing message, and build() passes that builder to the private constructor. equals and
 * hashCode both walk the same nine fields in declaration order. The hash is cached in the
 * inherited hashCode field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class VoucherAuditV2 extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * The constructors never apply these defaults, so an unset field stays null on the built
     * message.
     */
    public static final Long DEFAULT_ID = 0L;
    public static final Integer DEFAULT_USERID = 0;
    public static final Long DEFAULT_PROMOTIONID = 0L;
    public static final String DEFAULT_VOUCHER_CODE = "";
    public static final Integer DEFAULT_VOUCHER_MARKET_TYPE = 0;
    public static final String DEFAULT_TRANSACTION_ID = "";
    public static final Integer DEFAULT_STATUS = 0;
    public static final Integer DEFAULT_CTIME = 0;
    public static final Integer DEFAULT_MTIME = 0;

    /**
     * Each tag number is the field's identity on the wire, so changing or reusing a tag breaks
     * compatibility with data already encoded. INT64 and INT32 fix the ranges the fields can
     * carry.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long id;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer userid;

    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long promotionid;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String voucher_code;

    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public final Integer voucher_market_type;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String transaction_id;

    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer status;

    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public final Integer ctime;

    @ProtoField(tag = 9, type = Message.Datatype.INT32)
    public final Integer mtime;

    /**
     * Fields are copied first through the public constructor. setBuilder then lets the base
     * Message take over builder-held state beyond these nine fields, such as unknown fields read
     * from the wire.
     */
    private VoucherAuditV2(Builder builder) {
        this(builder.id, builder.userid, builder.promotionid, builder.voucher_code, builder.voucher_market_type, builder.transaction_id, builder.status, builder.ctime, builder.mtime);
        setBuilder(builder);
    }

    /**
     * Stores each argument as given, with no null checks or defaulting, so any of the nine fields
     * may be null.
     */
    public VoucherAuditV2(Long id, Integer userid, Long promotionid, String voucher_code, Integer voucher_market_type, String transaction_id, Integer status, Integer ctime, Integer mtime) {
        this.id = id;
        this.userid = userid;
        this.promotionid = promotionid;
        this.voucher_code = voucher_code;
        this.voucher_market_type = voucher_market_type;
        this.transaction_id = transaction_id;
        this.status = status;
        this.ctime = ctime;
        this.mtime = mtime;
    }

    /**
     * Compares only the nine declared fields, pairwise, through Wire's null-safe helper, so two
     * null values count as equal. A field added here must also be added to hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof VoucherAuditV2)) return false;
        VoucherAuditV2 other = (VoucherAuditV2) obj;
        return equals(id, other.id)
                && equals(userid, other.userid)
                && equals(promotionid, other.promotionid)
                && equals(voucher_code, other.voucher_code)
                && equals(voucher_market_type, other.voucher_market_type)
                && equals(transaction_id, other.transaction_id)
                && equals(status, other.status)
                && equals(ctime, other.ctime)
                && equals(mtime, other.mtime);
    }

    @Override
    public int hashCode() {
        // A result of 0 counts as not yet computed. The hash folds fields in order as result * 37
        // plus the field's hash, with null giving 0. For example, id 2L and userid 3 give 2, then
        // 2*37+3 = 77. With promotionid null the next step gives 77*37 = 2849.
        int result = hashCode;
        if (result == 0) {
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (userid != null ? userid.hashCode() : 0);
            result = result * 37 + (promotionid != null ? promotionid.hashCode() : 0);
            result = result * 37 + (voucher_code != null ? voucher_code.hashCode() : 0);
            result = result * 37 + (voucher_market_type != null ? voucher_market_type.hashCode() : 0);
            result = result * 37 + (transaction_id != null ? transaction_id.hashCode() : 0);
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (ctime != null ? ctime.hashCode() : 0);
            result = result * 37 + (mtime != null ? mtime.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Public mutable fields mirror the message's fields. Each setter returns this so calls can be
     * chained.
     */
    public static final class Builder extends Message.Builder<VoucherAuditV2> {

        public Long id;
        public Integer userid;
        public Long promotionid;
        public String voucher_code;
        public Integer voucher_market_type;
        public String transaction_id;
        public Integer status;
        public Integer ctime;
        public Integer mtime;

        public Builder() {
        }

        /**
         * A null message leaves every field unset. Otherwise each field is taken over from the
         * message, so a caller can change a few fields and build a new instance.
         */
        public Builder(VoucherAuditV2 message) {
            super(message);
            if (message == null) return;
            this.id = message.id;
            this.userid = message.userid;
            this.promotionid = message.promotionid;
            this.voucher_code = message.voucher_code;
            this.voucher_market_type = message.voucher_market_type;
            this.transaction_id = message.transaction_id;
            this.status = message.status;
            this.ctime = message.ctime;
            this.mtime = message.mtime;
        }

        public Builder id(Long id) {
            this.id = id;
            return this;
        }

        public Builder userid(Integer userid) {
            this.userid = userid;
            return this;
        }

        public Builder promotionid(Long promotionid) {
            this.promotionid = promotionid;
            return this;
        }

        public Builder voucher_code(String voucher_code) {
            this.voucher_code = voucher_code;
            return this;
        }

        public Builder voucher_market_type(Integer voucher_market_type) {
            this.voucher_market_type = voucher_market_type;
            return this;
        }

        public Builder transaction_id(String transaction_id) {
            this.transaction_id = transaction_id;
            return this;
        }

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        public Builder ctime(Integer ctime) {
            this.ctime = ctime;
            return this;
        }

        public Builder mtime(Integer mtime) {
            this.mtime = mtime;
            return this;
        }

        /**
         * Each call makes a new message from the builder's current values, so the builder can be
         * changed and built again.
         */
        @Override
        public VoucherAuditV2 build() {
            return new VoucherAuditV2(this);
        }
    }

}
