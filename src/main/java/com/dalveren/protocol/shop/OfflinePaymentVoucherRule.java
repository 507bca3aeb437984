/*
 * Immutable protobuf message in the Wire library's style that holds four repeated id lists:
 * merchant, shop and publisher ids as 64-bit integers, and SKU ids as strings. A caller fills a
 * Builder through its setters or by copying an existing message, then calls build. That call goes
 * through the private constructor into the public one, so each list is stored via immutableCopyOf.
 * Equality compares all four lists, and the hash is computed once and then cached.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class OfflinePaymentVoucherRule extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Empty-list defaults for the four repeated fields, one for each tag.
     */
    public static final List<Long> DEFAULT_MERCHANT_IDS = Collections.emptyList();
    public static final List<Long> DEFAULT_SHOP_IDS = Collections.emptyList();
    public static final List<Long> DEFAULT_PUBLISHER_IDS = Collections.emptyList();
    public static final List<String> DEFAULT_SKU_IDS = Collections.emptyList();

    /**
     * Tags 1 to 4 fix how each field is encoded, so renumbering them would stop this class from
     * reading data that was already encoded.
     */
    @ProtoField(tag = 1, type = Datatype.INT64, label = Label.REPEATED)
    public final List<Long> merchant_ids;

    @ProtoField(tag = 2, type = Datatype.INT64, label = Label.REPEATED)
    public final List<Long> shop_ids;

    @ProtoField(tag = 3, type = Datatype.INT64, label = Label.REPEATED)
    public final List<Long> publisher_ids;

    @ProtoField(tag = 4, type = Datatype.STRING, label = Label.REPEATED)
    public final List<String> sku_ids;

    private OfflinePaymentVoucherRule(Builder builder) {
        this(builder.merchant_ids, builder.shop_ids, builder.publisher_ids, builder.sku_ids);
        // Passes the builder to the base Message only after the public constructor has stored the
        // four lists.
        setBuilder(builder);
    }

    public OfflinePaymentVoucherRule(
            List<Long> merchant_ids,
            List<Long> shop_ids,
            List<Long> publisher_ids,
            List<String> sku_ids) {
        this.merchant_ids = immutableCopyOf(merchant_ids);
        this.shop_ids = immutableCopyOf(shop_ids);
        this.publisher_ids = immutableCopyOf(publisher_ids);
        this.sku_ids = immutableCopyOf(sku_ids);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        // The instanceof check also rejects null, so equals(null) returns false.
        if (!(obj instanceof OfflinePaymentVoucherRule)) {
            return false;
        }

        OfflinePaymentVoucherRule other = (OfflinePaymentVoucherRule) obj;

        return equals(merchant_ids, other.merchant_ids)
                && equals(shop_ids, other.shop_ids)
                && equals(publisher_ids, other.publisher_ids)
                && equals(sku_ids, other.sku_ids);
    }

    @Override
    public int hashCode() {
        // The cached value lives in the base Message's hashCode field, where 0 means not yet
        // computed, so a hash that really is 0 is recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            // A null list counts as 1, the same as an empty list's hash, so with all four lists
            // empty or null the result is ((1*37+1)*37+1)*37+1 = 52060.
            result = merchant_ids != null ? merchant_ids.hashCode() : 1;
            result = result * 37 + (shop_ids != null ? shop_ids.hashCode() : 1);
            result = result * 37 + (publisher_ids != null ? publisher_ids.hashCode() : 1);
            result = result * 37 + (sku_ids != null ? sku_ids.hashCode() : 1);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<OfflinePaymentVoucherRule> {

        public List<Long> merchant_ids;
        public List<Long> shop_ids;
        public List<Long> publisher_ids;
        public List<String> sku_ids;

        public Builder() {}

        /**
         * When message is null, all four lists stay null; otherwise each list is taken through
         * copyOf.
         */
        public Builder(OfflinePaymentVoucherRule message) {
            super(message);
            if (message == null) return;
            this.merchant_ids = copyOf(message.merchant_ids);
            this.shop_ids = copyOf(message.shop_ids);
            this.publisher_ids = copyOf(message.publisher_ids);
            this.sku_ids = copyOf(message.sku_ids);
        }

        /**
         * Each setter replaces the whole list rather than appending to it, passes it through
         * checkForNulls first, and returns this for chaining.
         */
        public Builder merchant_ids(List<Long> val) {
            this.merchant_ids = checkForNulls(val);
            return this;
        }

        public Builder publisher_ids(List<Long> val) {
            this.publisher_ids = checkForNulls(val);
            return this;
        }

        public Builder shop_ids(List<Long> val) {
            this.shop_ids = checkForNulls(val);
            return this;
        }

        public Builder sku_ids(List<String> val) {
            this.sku_ids = checkForNulls(val);
            return this;
        }

        @Override
        public OfflinePaymentVoucherRule build() {
            // Lists that were never set reach the constructor as null and go through
            // immutableCopyOf like the others.
            return new OfflinePaymentVoucherRule(this);
        }
    }
}
