/*
 * Immutable Wire protobuf message pairing a repeated list of VoucherCustomisedLabel sub-messages
 * (tag 1) with an unsigned 32-bit budget id (tag 2). The nested Builder gathers both fields. build
 * runs through the private constructor, which stores them via the public one and then passes the
 * builder to the base class. Equality and the lazily cached hash cover both fields.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ShopeeFoodVoucherInfo extends Message {

    public static final List<VoucherCustomisedLabel> DEFAULT_BROWSE_LIST_TAGS =
            Collections.emptyList();
    public static final Integer DEFAULT_BUSINESS_BUDGET_ID = 0;
    private static final long serialVersionUID = 0L;
    /**
     * The elements are nested messages, so the annotation names their class through messageType
     * instead of giving a scalar Datatype.
     */
    @ProtoField(label = Label.REPEATED, messageType = VoucherCustomisedLabel.class, tag = 1)
    public final List<VoucherCustomisedLabel> browse_list_tags;
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer business_budget_id;

    private ShopeeFoodVoucherInfo(ShopeeFoodVoucherInfo.Builder builder) {
        this(builder.browse_list_tags, builder.business_budget_id);
        setBuilder(builder);
    }

    public ShopeeFoodVoucherInfo(
            List<VoucherCustomisedLabel> browse_list_tags, Integer business_budget_id) {
        this.browse_list_tags = immutableCopyOf(browse_list_tags);
        this.business_budget_id = business_budget_id;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof ShopeeFoodVoucherInfo)) {
            return false;
        } else {
            ShopeeFoodVoucherInfo o = (ShopeeFoodVoucherInfo) other;
            return equals(browse_list_tags, o.browse_list_tags)
                    && equals(business_budget_id, o.business_budget_id);
        }
    }

    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list counts as 1 and a null id as 0. For example, an empty list with id 7
            // hashes to 1*37+7 = 44, which is then cached.
            result = (browse_list_tags != null ? browse_list_tags.hashCode() : 1);
            result = result * 37 + (business_budget_id != null ? business_budget_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ShopeeFoodVoucherInfo> {

        public List<VoucherCustomisedLabel> browse_list_tags;
        public Integer business_budget_id;

        public Builder() {
        }

        /**
         * Copies from an existing message. A null message leaves both fields null; otherwise the
         * list goes through copyOf and the id is assigned directly.
         */
        public Builder(ShopeeFoodVoucherInfo message) {
            super(message);
            if (message == null) return;
            browse_list_tags = copyOf(message.browse_list_tags);
            business_budget_id = message.business_budget_id;
        }

        public ShopeeFoodVoucherInfo.Builder browse_list_tags(
                List<VoucherCustomisedLabel> browse_list_tags) {
            this.browse_list_tags = checkForNulls(browse_list_tags);
            return this;
        }

        public ShopeeFoodVoucherInfo.Builder business_budget_id(Integer business_budget_id) {
            this.business_budget_id = business_budget_id;
            return this;
        }

        public ShopeeFoodVoucherInfo build() {
            return new ShopeeFoodVoucherInfo(this);
        }
    }
}
