/*
 * Holds one liked-item record as an immutable Wire protobuf message with nine optional fields,
 * numbered by the tags on each field. Instances come from the public constructor or from Builder,
 * whose build() passes itself to the private constructor. That constructor copies the fields and
 * then calls setBuilder. equals compares all nine fields. hashCode caches its result in the
 * inherited hashCode field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;

public final class ItemLikedV2 extends Message {

    /**
     * The DEFAULT_* constants are never applied by the constructors or the builder, so a field
     * that is never set stays null.
     */
    public static final String DEFAULT_REGION = "";
    private static final long serialVersionUID = 0L;
    public static final Long DEFAULT_ID = 0L;
    public static final Long DEFAULT_USERID = 0L;
    public static final Long DEFAULT_SHOPID = 0L;
    public static final Long DEFAULT_ITEMID = 0L;
    public static final Integer DEFAULT_STATUS = 0;
    public static final Integer DEFAULT_CTIME = 0;
    public static final Integer DEFAULT_MTIME = 0;
    public static final Long DEFAULT_SHOPUSERID = 0L;
    @ProtoField(tag = 1, type = UINT64)
    public final Long id;
    @ProtoField(tag = 2, type = UINT64)
    public final Long userid;
    @ProtoField(tag = 3, type = UINT64)
    public final Long shopid;
    @ProtoField(tag = 4, type = UINT64)
    public final Long itemid;
    /**
     * UINT32 values are held in a signed Integer, so a value above Integer.MAX_VALUE shows up here
     * as a negative number.
     */
    @ProtoField(tag = 5, type = UINT32)
    public final Integer status;
    @ProtoField(tag = 6, type = UINT32)
    public final Integer ctime;
    @ProtoField(tag = 7, type = UINT32)
    public final Integer mtime;
    @ProtoField(tag = 8, type = UINT64)
    public final Long shopuserid;
    @ProtoField(tag = 9, type = STRING)
    public final String region;

    /**
     * Chains to the public constructor first so every final field is assigned, then passes the
     * builder to the base class.
     */
    private ItemLikedV2(Builder builder) {
        this(builder.id, builder.userid, builder.shopid, builder.itemid, builder.status, builder.ctime, builder.mtime, builder.shopuserid, builder.region);
        setBuilder(builder);
    }

    /**
     * Stores each argument as given, with no null checks or defaults.
     */
    public ItemLikedV2(Long id, Long userid, Long shopid, Long itemid, Integer status, Integer ctime, Integer mtime, Long shopuserid, String region) {
        this.id = id;
        this.userid = userid;
        this.shopid = shopid;
        this.itemid = itemid;
        this.status = status;
        this.ctime = ctime;
        this.mtime = mtime;
        this.shopuserid = shopuserid;
        this.region = region;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        } else if(!(obj instanceof ItemLikedV2)) {
            return false;
        } else {
            ItemLikedV2 oth = (ItemLikedV2)obj;
            // Uses the inherited two-argument equals helper, so two null fields count as equal.
            // Any single differing field, the region included, makes the messages unequal.
            return this.equals(this.id, oth.id) && this.equals(this.userid, oth.userid) && this.equals(this.shopid, oth.shopid) && this.equals(this.itemid, oth.itemid) && this.equals(this.status, oth.status) && this.equals(this.ctime, oth.ctime) && this.equals(this.mtime, oth.mtime) && this.equals(this.shopuserid, oth.shopuserid) && this.equals(this.region, oth.region);
        }
    }

    @Override
    public int hashCode() {
        // Zero marks "not yet computed". A message whose hash really is 0 is therefore recomputed
        // on every call; for example, a message with all fields null hashes to 0.
        int result = this.hashCode;
        if(result == 0) {
            // Each step multiplies by 37 and adds the next field's hash, with null adding 0. For
            // example, with only region set to "a", every step before the last stays 0, so the
            // result is 97.
            result = this.id != null?this.id.hashCode():0;
            result = result * 37 + (this.userid != null?this.userid.hashCode():0);
            result = result * 37 + (this.shopid != null?this.shopid.hashCode():0);
            result = result * 37 + (this.itemid != null?this.itemid.hashCode():0);
            result = result * 37 + (this.status != null?this.status.hashCode():0);
            result = result * 37 + (this.ctime != null?this.ctime.hashCode():0);
            result = result * 37 + (this.mtime != null?this.mtime.hashCode():0);
            result = result * 37 + (this.shopuserid != null?this.shopuserid.hashCode():0);
            result = result * 37 + (this.region != null?this.region.hashCode():0);
            // The cached value is safe to reuse because every field is final.
            this.hashCode = result;
        }

        return result;
    }

    /**
     * The setters chain by returning this. The builder is not validated, so build() succeeds even
     * when no field is set.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<ItemLikedV2> {

        public Long id;
        public Long userid;
        public Long shopid;
        public Long itemid;
        public Integer status;
        public Integer ctime;
        public Integer mtime;
        public Long shopuserid;
        public String region;

        public Builder() {
        }

        /**
         * Starts from an existing message so callers can change a few fields and rebuild. A null
         * message leaves every field null.
         */
        public Builder(ItemLikedV2 message) {
            super(message);
            if(message != null) {
                this.id = message.id;
                this.userid = message.userid;
                this.shopid = message.shopid;
                this.itemid = message.itemid;
                this.status = message.status;
                this.ctime = message.ctime;
                this.mtime = message.mtime;
                this.shopuserid = message.shopuserid;
                this.region = message.region;
            }

        }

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

        public Builder itemid(Long itemid) {
            this.itemid = itemid;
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

        public Builder shopuserid(Long shopuserid) {
            this.shopuserid = shopuserid;
            return this;
        }

        public Builder region(String region) {
            this.region = region;
            return this;
        }

        /**
         * Each call creates a new message from the builder's current values, so later setter calls
         * do not change messages already built.
         */
        public ItemLikedV2 build() {
            return new ItemLikedV2(this);
        }
    }
}
