/*
 * Models one record with user, shop and id numbers, country and operator strings, two keyword byte
 * blobs, a QC status and extra bytes, as an immutable Wire message of eleven optional fields. The
 * ids, userid, shopid, ctime and mtime are INT64, the keyword lists and extinfo are raw BYTES, and
 * qc_status is UINT32. A Builder gathers fields through chained setters. build passes them in tag
 * order to the public constructor, and setBuilder runs after that. equals and hashCode cover all
 * eleven fields in the same tag order.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class OSReserveKeywordsInfo extends Message {
    public static final String DEFAULT_COUNTRY = "";
    public static final String DEFAULT_OPERATOR = "";
    private static final long serialVersionUID = 0;
    /**
     * The fields are declared alphabetically, but their tags run from 1 (id) to 11 (extinfo). The
     * constructor, equals and hashCode all follow tag order rather than declaration order.
     */
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String country;
    @ProtoField(tag = 6, type = Message.Datatype.INT64)
    public final Long ctime;
    @ProtoField(tag = 11, type = Message.Datatype.BYTES)
    public final ByteString extinfo;
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long id;
    @ProtoField(tag = 7, type = Message.Datatype.INT64)
    public final Long mtime;
    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String operator;
    @ProtoField(tag = 9, type = Message.Datatype.BYTES)
    public final ByteString pending_keywords;
    /**
     * Declared UINT32 on the wire but held in a signed Java Integer, which cannot show values
     * above Integer.MAX_VALUE as positive numbers.
     */
    @ProtoField(tag = 10, type = Message.Datatype.UINT32)
    public final Integer qc_status;
    @ProtoField(tag = 8, type = Message.Datatype.BYTES)
    public final ByteString reserve_keywords;
    @ProtoField(tag = 3, type = Message.Datatype.INT64)
    public final Long shopid;
    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long userid;
    /**
     * These defaults are only declared and no constructor applies them. Any field left unset on
     * the Builder stays null in the built message, not 0 or empty.
     */
    public static final Long DEFAULT_ID = 0L;
    public static final Long DEFAULT_USERID = 0L;
    public static final Long DEFAULT_SHOPID = 0L;
    public static final Long DEFAULT_CTIME = 0L;
    public static final Long DEFAULT_MTIME = 0L;
    public static final ByteString DEFAULT_RESERVE_KEYWORDS = ByteString.EMPTY;
    public static final ByteString DEFAULT_PENDING_KEYWORDS = ByteString.EMPTY;
    public static final Integer DEFAULT_QC_STATUS = 0;
    public static final ByteString DEFAULT_EXTINFO = ByteString.EMPTY;

    private OSReserveKeywordsInfo(Builder builder) {
        // Arguments go in tag order. Swapping two Long or two ByteString arguments would still
        // compile and would silently put values in the wrong fields.
        this(builder.id, builder.userid, builder.shopid, builder.country, builder.operator, builder.ctime, builder.mtime, builder.reserve_keywords, builder.pending_keywords, builder.qc_status, builder.extinfo);
        setBuilder(builder);
    }

    /**
     * Stores each argument directly, nulls included, with no checks.
     */
    public OSReserveKeywordsInfo(Long id, Long userid, Long shopid, String country, String operator, Long ctime, Long mtime, ByteString reserveKeywords, ByteString pendingKeywords, Integer qcStatus, ByteString extinfo) {
        this.id = id;
        this.userid = userid;
        this.shopid = shopid;
        this.country = country;
        this.operator = operator;
        this.ctime = ctime;
        this.mtime = mtime;
        this.reserve_keywords = reserveKeywords;
        this.pending_keywords = pendingKeywords;
        this.qc_status = qcStatus;
        this.extinfo = extinfo;
    }

    @Override // com.squareup.wire.Message
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OSReserveKeywordsInfo)) {
            return false;
        }
        OSReserveKeywordsInfo other = (OSReserveKeywordsInfo) obj;
        // Stops at the first differing field, checked in tag order; all eleven must match for
        // true.
        if (!equals(this.id, other.id) || !equals(this.userid, other.userid) || !equals(this.shopid, other.shopid) || !equals(this.country, other.country) || !equals(this.operator, other.operator) || !equals(this.ctime, other.ctime) || !equals(this.mtime, other.mtime) || !equals(this.reserve_keywords, other.reserve_keywords) || !equals(this.pending_keywords, other.pending_keywords) || !equals(this.qc_status, other.qc_status) || !equals(this.extinfo, other.extinfo)) {
            return false;
        }
        return true;
    }

    @Override // com.squareup.wire.Message
    public int hashCode() {
        // A cached 0 means not yet computed, so any message whose hash comes out as 0, such as one
        // with every field null, is recomputed on each call.
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        Long id = this.id;
        int last = 0;
        // Each step adds a field's hash (0 when null) to the running total and multiplies by 37.
        // extinfo is added last with no multiply, and int overflow simply wraps. With qc_status 3
        // and every other field null, hashCode10 is (0 + 3) * 37 = 111 and the result is 111.
        int hashCode = ((id != null ? id.hashCode() : 0) * 37) + 0;
        Long userid = this.userid;
        int hashCode2 = (hashCode + (userid != null ? userid.hashCode() : 0)) * 37;
        Long shopid = this.shopid;
        int hashCode3 = (hashCode2 + (shopid != null ? shopid.hashCode() : 0)) * 37;
        String country = this.country;
        int hashCode4 = (hashCode3 + (country != null ? country.hashCode() : 0)) * 37;
        String operator = this.operator;
        int hashCode5 = (hashCode4 + (operator != null ? operator.hashCode() : 0)) * 37;
        Long ctime = this.ctime;
        int hashCode6 = (hashCode5 + (ctime != null ? ctime.hashCode() : 0)) * 37;
        Long mtime = this.mtime;
        int hashCode7 = (hashCode6 + (mtime != null ? mtime.hashCode() : 0)) * 37;
        ByteString reserveKeywords = this.reserve_keywords;
        int hashCode8 = (hashCode7 + (reserveKeywords != null ? reserveKeywords.hashCode() : 0)) * 37;
        ByteString pendingKeywords = this.pending_keywords;
        int hashCode9 = (hashCode8 + (pendingKeywords != null ? pendingKeywords.hashCode() : 0)) * 37;
        Integer qcStatus = this.qc_status;
        int hashCode10 = (hashCode9 + (qcStatus != null ? qcStatus.hashCode() : 0)) * 37;
        ByteString extinfo = this.extinfo;
        if (extinfo != null) {
            last = extinfo.hashCode();
        }
        int result = hashCode10 + last;
        this.hashCode = result;
        return result;
    }

    /**
     * The fields are public and mutable, so they can be set directly as well as through the
     * setters.
     */
    public static final class Builder extends Message.Builder<OSReserveKeywordsInfo> {
        public String country;
        public Long ctime;
        public ByteString extinfo;
        public Long id;
        public Long mtime;
        public String operator;
        public ByteString pending_keywords;
        public Integer qc_status;
        public ByteString reserve_keywords;
        public Long shopid;
        public Long userid;

        public Builder() {
        }

        /**
         * A null source leaves all eleven fields null, the same as the no-argument builder.
         */
        public Builder(OSReserveKeywordsInfo info) {
            super(info);
            if (info != null) {
                this.id = info.id;
                this.userid = info.userid;
                this.shopid = info.shopid;
                this.country = info.country;
                this.operator = info.operator;
                this.ctime = info.ctime;
                this.mtime = info.mtime;
                this.reserve_keywords = info.reserve_keywords;
                this.pending_keywords = info.pending_keywords;
                this.qc_status = info.qc_status;
                this.extinfo = info.extinfo;
            }
        }

        /**
         * Each setter stores its value as given, including null, and returns this so calls can be
         * chained.
         */
        public Builder id(Long id) {
            this.id = id;
            return this;
        }

        public Builder userid(Long userid) {
            this.userid = userid;
            return this;
        }

        public Builder shopid(Long shopid) {
            this.shopid = shopid;
            return this;
        }

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        public Builder operator(String operator) {
            this.operator = operator;
            return this;
        }

        public Builder ctime(Long ctime) {
            this.ctime = ctime;
            return this;
        }

        public Builder mtime(Long mtime) {
            this.mtime = mtime;
            return this;
        }

        public Builder reserve_keywords(ByteString reserveKeywords) {
            this.reserve_keywords = reserveKeywords;
            return this;
        }

        public Builder pending_keywords(ByteString pendingKeywords) {
            this.pending_keywords = pendingKeywords;
            return this;
        }

        public Builder qc_status(Integer qcStatus) {
            this.qc_status = qcStatus;
            return this;
        }

        public Builder extinfo(ByteString extinfo) {
            this.extinfo = extinfo;
            return this;
        }

        @Override // com.squareup.wire.Message.Builder
        public OSReserveKeywordsInfo build() {
            return new OSReserveKeywordsInfo(this);
        }
    }
}
