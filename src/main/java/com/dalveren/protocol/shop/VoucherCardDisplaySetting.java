/*
 * Holds the display settings of a voucher card as an immutable protobuf message on the Wire
 * Message base class. It nests VoucherCustomisedLabel and VoucherIcon values as single fields and
 * as three repeated lists, alongside one INT32 ui_display_type. A Builder collects the values and
 * build() hands it to the private constructor. That constructor freezes each list so the message
 * cannot change after it is built. equals and hashCode cover all nine fields in declaration order,
 * and the hash is cached in the inherited hashCode field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class VoucherCardDisplaySetting extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * The list defaults are empty lists rather than null. The constructor does not use these
     * constants itself.
     */
    public static final List<VoucherCustomisedLabel> DEFAULT_CUSTOMISED_LABELS = Collections.emptyList();
    public static final Integer DEFAULT_UI_DISPLAY_TYPE = 0;
    public static final List<VoucherIcon> DEFAULT_SMALL_ICON_LIST = Collections.emptyList();
    public static final List<VoucherCustomisedLabel> DEFAULT_DISTRIBUTED_LABELS = Collections.emptyList();

    /**
     * Fields annotated without a datatype hold a nested message whose class is the field's
     * declared type.
     */
    @ProtoField(tag = 1)
    public final VoucherCustomisedLabel customised_header;

    @ProtoField(tag = 2)
    public final VoucherIcon icon;

    /**
     * A repeated field needs messageType because the element class cannot be read from the erased
     * List type. Order in the list is preserved and counts toward equals.
     */
    @ProtoField(tag = 3, label = Message.Label.REPEATED, messageType = VoucherCustomisedLabel.class)
    public final List<VoucherCustomisedLabel> customised_labels;

    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer ui_display_type;

    @ProtoField(tag = 5)
    public final VoucherCustomisedLabel customised_mall_name;

    @ProtoField(tag = 6, label = Message.Label.REPEATED, messageType = VoucherIcon.class)
    public final List<VoucherIcon> small_icon_list;

    @ProtoField(tag = 7, label = Message.Label.REPEATED, messageType = VoucherCustomisedLabel.class)
    public final List<VoucherCustomisedLabel> distributed_labels;

    @ProtoField(tag = 8)
    public final VoucherIcon brand_icon;

    @ProtoField(tag = 9)
    public final VoucherCustomisedLabel sku_name;

    /**
     * Copies the builder's values through the public constructor, then lets the base Message take
     * over the builder's extra state with setBuilder.
     */
    private VoucherCardDisplaySetting(Builder builder) {
        this(builder.customised_header, builder.icon, builder.customised_labels, builder.ui_display_type, builder.customised_mall_name, builder.small_icon_list, builder.distributed_labels, builder.brand_icon, builder.sku_name);
        setBuilder(builder);
    }

    /**
     * Each list goes through Message.immutableCopyOf, so later edits to the caller's or builder's
     * list do not reach the message. The nested single messages are stored as given.
     */
    public VoucherCardDisplaySetting(VoucherCustomisedLabel customised_header, VoucherIcon icon, List<VoucherCustomisedLabel> customised_labels, Integer ui_display_type, VoucherCustomisedLabel customised_mall_name, List<VoucherIcon> small_icon_list, List<VoucherCustomisedLabel> distributed_labels, VoucherIcon brand_icon, VoucherCustomisedLabel sku_name) {
        this.customised_header = customised_header;
        this.icon = icon;
        this.customised_labels = Message.immutableCopyOf(customised_labels);
        this.ui_display_type = ui_display_type;
        this.customised_mall_name = customised_mall_name;
        this.small_icon_list = Message.immutableCopyOf(small_icon_list);
        this.distributed_labels = Message.immutableCopyOf(distributed_labels);
        this.brand_icon = brand_icon;
        this.sku_name = sku_name;
    }

    /**
     * Lists are compared with List.equals, so the same elements in a different order make the
     * messages unequal. A field added here must also be added to hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof VoucherCardDisplaySetting)) return false;
        VoucherCardDisplaySetting other = (VoucherCardDisplaySetting) obj;
        return equals(customised_header, other.customised_header)
                && equals(icon, other.icon)
                && equals(customised_labels, other.customised_labels)
                && equals(ui_display_type, other.ui_display_type)
                && equals(customised_mall_name, other.customised_mall_name)
                && equals(small_icon_list, other.small_icon_list)
                && equals(distributed_labels, other.distributed_labels)
                && equals(brand_icon, other.brand_icon)
                && equals(sku_name, other.sku_name);
    }

    @Override
    public int hashCode() {
        // Null single fields contribute 0 and null lists contribute 1. For example, with header
        // and icon null and an empty customised_labels list (hash 1), the steps go 0, 0*37+0 = 0,
        // 0*37+1 = 1. A ui_display_type of 2 then gives 1*37+2 = 39.
        int result = hashCode;
        if (result == 0) {
            result = customised_header != null ? customised_header.hashCode() : 0;
            result = result * 37 + (icon != null ? icon.hashCode() : 0);
            result = result * 37 + (customised_labels != null ? customised_labels.hashCode() : 1);
            result = result * 37 + (ui_display_type != null ? ui_display_type.hashCode() : 0);
            result = result * 37 + (customised_mall_name != null ? customised_mall_name.hashCode() : 0);
            result = result * 37 + (small_icon_list != null ? small_icon_list.hashCode() : 1);
            result = result * 37 + (distributed_labels != null ? distributed_labels.hashCode() : 1);
            result = result * 37 + (brand_icon != null ? brand_icon.hashCode() : 0);
            result = result * 37 + (sku_name != null ? sku_name.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Public fields let callers assign lists directly, which skips the element check that the list
     * setters make.
     */
    public static final class Builder extends Message.Builder<VoucherCardDisplaySetting> {

        public VoucherCustomisedLabel customised_header;
        public VoucherIcon icon;
        public List<VoucherCustomisedLabel> customised_labels;
        public Integer ui_display_type;
        public VoucherCustomisedLabel customised_mall_name;
        public List<VoucherIcon> small_icon_list;
        public List<VoucherCustomisedLabel> distributed_labels;
        public VoucherIcon brand_icon;
        public VoucherCustomisedLabel sku_name;

        public Builder() {
        }

        /**
         * The lists are copied with Message.copyOf, so editing the builder's lists does not touch
         * the source message.
         */
        public Builder(VoucherCardDisplaySetting message) {
            super(message);
            if (message == null) return;
            this.customised_header = message.customised_header;
            this.icon = message.icon;
            this.customised_labels = Message.copyOf(message.customised_labels);
            this.ui_display_type = message.ui_display_type;
            this.customised_mall_name = message.customised_mall_name;
            this.small_icon_list = Message.copyOf(message.small_icon_list);
            this.distributed_labels = Message.copyOf(message.distributed_labels);
            this.brand_icon = message.brand_icon;
            this.sku_name = message.sku_name;
        }

        public Builder customised_header(VoucherCustomisedLabel customised_header) {
            this.customised_header = customised_header;
            return this;
        }

        public Builder icon(VoucherIcon icon) {
            this.icon = icon;
            return this;
        }

        /**
         * checkForNulls rejects a list that holds a null element before it is stored. The same
         * rule applies to small_icon_list and distributed_labels below.
         */
        public Builder customised_labels(List<VoucherCustomisedLabel> customised_labels) {
            this.customised_labels = checkForNulls(customised_labels);
            return this;
        }

        public Builder ui_display_type(Integer ui_display_type) {
            this.ui_display_type = ui_display_type;
            return this;
        }

        public Builder customised_mall_name(VoucherCustomisedLabel customised_mall_name) {
            this.customised_mall_name = customised_mall_name;
            return this;
        }

        public Builder small_icon_list(List<VoucherIcon> small_icon_list) {
            this.small_icon_list = checkForNulls(small_icon_list);
            return this;
        }

        public Builder distributed_labels(List<VoucherCustomisedLabel> distributed_labels) {
            this.distributed_labels = checkForNulls(distributed_labels);
            return this;
        }

        public Builder brand_icon(VoucherIcon brand_icon) {
            this.brand_icon = brand_icon;
            return this;
        }

        public Builder sku_name(VoucherCustomisedLabel sku_name) {
            this.sku_name = sku_name;
            return this;
        }

        /**
         * Each call builds a new message whose lists are frozen copies of the builder's current
         * lists.
         */
        @Override
        public VoucherCardDisplaySetting build() {
            return new VoucherCardDisplaySetting(this);
        }
    }

}
