/*
 * Immutable Wire protobuf message holding one shop collection record of thirteen optional values
 * (integers, strings and raw bytes), each tied to a fixed tag from 1 to 13. Values arrive either
 * through the public constructor or through the nested Builder, whose chained setters fill public
 * fields that build() passes to a private constructor. equals and hashCode walk the same thirteen
 * fields in the same order, so two equal messages always produce the same hash. The hash is stored
 * in the inherited hashCode field the first time it comes out non-zero.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ShopCollectionV2 extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Protobuf defaults for each field. Neither constructor applies them, so a field that was
     * never set stays null rather than taking one of these values.
     */
    public static final Long DEFAULT_ID = 0L;
    public static final Long DEFAULT_SHOP_COLLECTION_ID = 0L;
    public static final Integer DEFAULT_SHOPID = 0;
    public static final String DEFAULT_COLLECTION_NAME = "";
    public static final Integer DEFAULT_COLLECTION_TYPE = 0;
    public static final Integer DEFAULT_CATID = 0;
    public static final String DEFAULT_HASHTAG = "";
    public static final Integer DEFAULT_SORT_WEIGHT = 0;
    public static final Integer DEFAULT_COLLECTION_STATUS = 0;
    public static final Integer DEFAULT_CTIME = 0;
    public static final Integer DEFAULT_MTIME = 0;
    public static final ByteString DEFAULT_COLLECTION_DATA = ByteString.EMPTY;
    public static final ByteString DEFAULT_COLLECTION_RULE = ByteString.EMPTY;

    /**
     * The tag numbers are what identify a field in encoded bytes. Renumbering or reusing one makes
     * existing encoded data decode into the wrong field. INT64 fields map to Long, INT32 fields to
     * Integer.
     */
    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long id;

    @ProtoField(tag = 2, type = Datatype.INT64)
    public final Long shop_collection_id;

    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer shopid;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String collection_name;

    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer collection_type;

    @ProtoField(tag = 6, type = Datatype.INT32)
    public final Integer catid;

    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String hashtag;

    @ProtoField(tag = 8, type = Datatype.INT32)
    public final Integer sort_weight;

    @ProtoField(tag = 9, type = Datatype.INT32)
    public final Integer collection_status;

    @ProtoField(tag = 10, type = Datatype.INT32)
    public final Integer ctime;

    @ProtoField(tag = 11, type = Datatype.INT32)
    public final Integer mtime;

    /**
     * BYTES fields are held as okio ByteString, which is immutable, so a builder and the messages
     * it builds can share one instance without either seeing it change.
     */
    @ProtoField(tag = 12, type = Datatype.BYTES)
    public final ByteString collection_data;

    @ProtoField(tag = 13, type = Datatype.BYTES)
    public final ByteString collection_rule;

    /**
     * Stores every argument exactly as given, nulls included, with no defaults or checks applied.
     */
    public ShopCollectionV2(Long id, Long shop_collection_id, Integer shopid, String collection_name, Integer collection_type, Integer catid, String hashtag, Integer sort_weight, Integer collection_status, Integer ctime, Integer mtime, ByteString collection_data, ByteString collection_rule) {
        
        this.id = id;
        
        this.shop_collection_id = shop_collection_id;
        
        this.shopid = shopid;
        
        this.collection_name = collection_name;
        
        this.collection_type = collection_type;
        
        this.catid = catid;
        
        this.hashtag = hashtag;
        
        this.sort_weight = sort_weight;
        
        this.collection_status = collection_status;
        
        this.ctime = ctime;
        
        this.mtime = mtime;
        
        this.collection_data = collection_data;
        
        this.collection_rule = collection_rule;
    }

    /**
     * Reached only from Builder.build(). It lets the public constructor copy the fields, then
     * calls setBuilder, which hands the builder's base-class state to the message; the public
     * constructor alone never does that.
     */
    private ShopCollectionV2(Builder builder) {
        this(builder.id, builder.shop_collection_id, builder.shopid, builder.collection_name, builder.collection_type, builder.catid, builder.hashtag, builder.sort_weight, builder.collection_status, builder.ctime, builder.mtime, builder.collection_data, builder.collection_rule);
        
        setBuilder(builder);
    }
    
    @Override
    public boolean equals(Object obj) {
        // Shortcut for comparing a message with itself. The instanceof test below also returns
        // false for null.
        if (this == obj) return true;
        if (!(obj instanceof ShopCollectionV2)) return false;
        ShopCollectionV2 o = (ShopCollectionV2) obj;
        // Compares field by field with the base class's two-argument equals helper. This field
        // list must stay in step with hashCode so that equal messages hash alike.
        return equals(id, o.id)
                && equals(shop_collection_id, o.shop_collection_id)
                && equals(shopid, o.shopid)
                && equals(collection_name, o.collection_name)
                && equals(collection_type, o.collection_type)
                && equals(catid, o.catid)
                && equals(hashtag, o.hashtag)
                && equals(sort_weight, o.sort_weight)
                && equals(collection_status, o.collection_status)
                && equals(ctime, o.ctime)
                && equals(mtime, o.mtime)
                && equals(collection_data, o.collection_data)
                && equals(collection_rule, o.collection_rule);
    }

    @Override
    public int hashCode() {
        // A stored value of zero means no hash has been kept yet. A message whose fields are all
        // null folds to 0, so for that message the whole computation runs again on every call.
        int result = hashCode;
        if (result == 0) {
            // Folds each field in with a multiplier of 37, and a null field adds 0. Any new field
            // must be added both here and in equals.
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (shop_collection_id != null ? shop_collection_id.hashCode() : 0);
            result = result * 37 + (shopid != null ? shopid.hashCode() : 0);
            result = result * 37 + (collection_name != null ? collection_name.hashCode() : 0);
            result = result * 37 + (collection_type != null ? collection_type.hashCode() : 0);
            result = result * 37 + (catid != null ? catid.hashCode() : 0);
            result = result * 37 + (hashtag != null ? hashtag.hashCode() : 0);
            result = result * 37 + (sort_weight != null ? sort_weight.hashCode() : 0);
            result = result * 37 + (collection_status != null ? collection_status.hashCode() : 0);
            result = result * 37 + (ctime != null ? ctime.hashCode() : 0);
            result = result * 37 + (mtime != null ? mtime.hashCode() : 0);
            result = result * 37 + (collection_data != null ? collection_data.hashCode() : 0);
            result = result * 37 + (collection_rule != null ? collection_rule.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    
    /**
     * Mutable counterpart of the message, with public fields that mirror it. build() can be called
     * more than once, and each call creates a separate message from the current field values.
     */
    public static final class Builder extends Message.Builder<ShopCollectionV2> {
        
        public Long id;
        public Long shop_collection_id;
        public Integer shopid;
        public String collection_name;
        public Integer collection_type;
        public Integer catid;
        public String hashtag;
        public Integer sort_weight;
        public Integer collection_status;
        public Integer ctime;
        public Integer mtime;
        public ByteString collection_data;
        public ByteString collection_rule;
        
        public Builder() {
            super();
        }
        
        /**
         * Copy constructor. A null source leaves every field null, exactly like the no-argument
         * constructor. Otherwise each field is copied by reference from the source message.
         */
        public Builder(ShopCollectionV2 o) {
            super(o);
            if (o == null) return;
            this.id = o.id;
            this.shop_collection_id = o.shop_collection_id;
            this.shopid = o.shopid;
            this.collection_name = o.collection_name;
            this.collection_type = o.collection_type;
            this.catid = o.catid;
            this.hashtag = o.hashtag;
            this.sort_weight = o.sort_weight;
            this.collection_status = o.collection_status;
            this.ctime = o.ctime;
            this.mtime = o.mtime;
            this.collection_data = o.collection_data;
            this.collection_rule = o.collection_rule;
        }
        
        /**
         * Each setter stores its value as given, so passing null clears the field. It returns this
         * so calls can be chained, e.g. new Builder().id(5L).shopid(7).build().
         */
        public Builder id(Long id) {
            this.id = id;
            return this;
        }
        
        public Builder shop_collection_id(Long shop_collection_id) {
            this.shop_collection_id = shop_collection_id;
            return this;
        }
        
        public Builder shopid(Integer shopid) {
            this.shopid = shopid;
            return this;
        }
        
        public Builder collection_name(String collection_name) {
            this.collection_name = collection_name;
            return this;
        }
        
        public Builder collection_type(Integer collection_type) {
            this.collection_type = collection_type;
            return this;
        }
        
        public Builder catid(Integer catid) {
            this.catid = catid;
            return this;
        }
        
        public Builder hashtag(String hashtag) {
            this.hashtag = hashtag;
            return this;
        }
        
        public Builder sort_weight(Integer sort_weight) {
            this.sort_weight = sort_weight;
            return this;
        }
        
        public Builder collection_status(Integer collection_status) {
            this.collection_status = collection_status;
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
        
        public Builder collection_data(ByteString collection_data) {
            this.collection_data = collection_data;
            return this;
        }
        
        public Builder collection_rule(ByteString collection_rule) {
            this.collection_rule = collection_rule;
            return this;
        }
        
        @Override
        public ShopCollectionV2 build() {
            return new ShopCollectionV2(this);
        }
    }
}
