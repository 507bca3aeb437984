/*
 * Immutable protocol-buffer message holding four 64-bit identifiers (id, modelid, itemid, spuid),
 * four 32-bit values (shopid, ctime, mtime, status) and an opaque extinfo byte payload. Values are
 * gathered in the nested Builder through chained setters. build() then passes the builder to the
 * private constructor, which copies each field and hands the builder to setBuilder in the Wire
 * base class. equals and hashCode both cover all nine fields, and hashCode stores its result in
 * the inherited hashCode field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class SearchSpuProductionItem extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Readers can fall back on these defaults for unset fields, but neither constructor applies
     * them, so a field that was never set stays null.
     */
    public static final Long DEFAULT_ID = 0L;
    public static final Long DEFAULT_MODELID = 0L;
    public static final Long DEFAULT_ITEMID = 0L;
    public static final Long DEFAULT_SPUID = 0L;
    public static final Integer DEFAULT_SHOPID = 0;
    public static final Integer DEFAULT_CTIME = 0;
    public static final Integer DEFAULT_MTIME = 0;
    public static final Integer DEFAULT_STATUS = 0;
    public static final ByteString DEFAULT_EXTINFO = ByteString.EMPTY;

    /**
     * Tag numbers identify fields in the encoded bytes, so renumbering a field stops it matching
     * data already encoded under the old tag.
     */
    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long id;

    @ProtoField(tag = 2, type = Datatype.INT64)
    public final Long modelid;

    @ProtoField(tag = 3, type = Datatype.INT64)
    public final Long itemid;

    @ProtoField(tag = 4, type = Datatype.INT64)
    public final Long spuid;

    /**
     * shopid, ctime, mtime and status are declared INT32, so they cannot carry values outside the
     * 32-bit range, unlike the four INT64 ids above.
     */
    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer shopid;

    @ProtoField(tag = 6, type = Datatype.INT32)
    public final Integer ctime;

    @ProtoField(tag = 7, type = Datatype.INT32)
    public final Integer mtime;

    @ProtoField(tag = 8, type = Datatype.INT32)
    public final Integer status;

    @ProtoField(tag = 9, type = Datatype.BYTES)
    public final ByteString extinfo;

    private SearchSpuProductionItem(Builder builder) {
        // Delegating to the public constructor makes both creation paths assign fields the same
        // way, and setBuilder runs only after every field is set.
        this(builder.id, builder.modelid, builder.itemid, builder.spuid, builder.shopid, builder.ctime,
                builder.mtime, builder.status, builder.extinfo);
        setBuilder(builder);
    }

    /**
     * Arguments are stored as given, with no null checks or defaults, and extinfo is kept by
     * reference; ByteString itself is immutable.
     */
    public SearchSpuProductionItem(Long id, Long modelid, Long itemid, Long spuid, Integer shopid, Integer ctime, Integer mtime, Integer status, ByteString extinfo) {
        this.id = id;
        this.modelid = modelid;
        this.itemid = itemid;
        this.spuid = spuid;
        this.shopid = shopid;
        this.ctime = ctime;
        this.mtime = mtime;
        this.status = status;
        this.extinfo = extinfo;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof SearchSpuProductionItem)) return false;
        SearchSpuProductionItem o = (SearchSpuProductionItem) obj;
        // Fields are compared in declaration order through the inherited two-argument equals
        // helper, and a difference in any one of them makes the result false.
        return equals(id, o.id)
            && equals(modelid, o.modelid)
            && equals(itemid, o.itemid)
            && equals(spuid, o.spuid)
            && equals(shopid, o.shopid)
            && equals(ctime, o.ctime)
            && equals(mtime, o.mtime)
            && equals(status, o.status)
            && equals(extinfo, o.extinfo);
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means "not yet computed", so a message whose fields all hash to 0,
        // such as one with every field null, recomputes the hash on every call and still returns
        // 0.
        int result = hashCode;
        if (result == 0) {
            result = id != null ? id.hashCode() : 0;
            // Each step multiplies the running result by 37 and adds the next field's hash,
            // counting null as 0; int overflow wraps silently.
            result = result * 37 + (modelid != null ? modelid.hashCode() : 0);
            result = result * 37 + (itemid != null ? itemid.hashCode() : 0);
            result = result * 37 + (spuid != null ? spuid.hashCode() : 0);
            result = result * 37 + (shopid != null ? shopid.hashCode() : 0);
            result = result * 37 + (ctime != null ? ctime.hashCode() : 0);
            result = result * 37 + (mtime != null ? mtime.hashCode() : 0);
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (extinfo != null ? extinfo.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Setters assign the public fields and return this for chaining. build() can be called more
     * than once, and each call creates a new message from the current values.
     */
    public static final class Builder extends Message.Builder<SearchSpuProductionItem> {

        public Long id;
        public Long modelid;
        public Long itemid;
        public Long spuid;
        public Integer shopid;
        public Integer ctime;
        public Integer mtime;
        public Integer status;
        public ByteString extinfo;

        public Builder() {
            super();
        }

        /**
         * Copies every field from an existing message so it can be altered and rebuilt; a null
         * message leaves all fields null after the superclass constructor runs.
         */
        public Builder(SearchSpuProductionItem message) {
            super(message);
            if (message == null) return;
            id = message.id;
            modelid = message.modelid;
            itemid = message.itemid;
            spuid = message.spuid;
            shopid = message.shopid;
            ctime = message.ctime;
            mtime = message.mtime;
            status = message.status;
            extinfo = message.extinfo;
        }

        public Builder id(Long id) {
            this.id = id;
            return this;
        }

        public Builder modelid(Long modelid) {
            this.modelid = modelid;
            return this;
        }

        public Builder itemid(Long itemid) {
            this.itemid = itemid;
            return this;
        }

        public Builder spuid(Long spuid) {
            this.spuid = spuid;
            return this;
        }

        public Builder shopid(Integer shopid) {
            this.shopid = shopid;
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

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        public Builder extinfo(ByteString extinfo) {
            this.extinfo = extinfo;
            return this;
        }

        @Override
        public SearchSpuProductionItem build() {
            return new SearchSpuProductionItem(this);
        }
    }
}
