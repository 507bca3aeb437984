/*
 * Holds one label as an immutable protobuf message on the Wire Message base class: a repeated
 * MultiLangTxt list, an INT32 color and an image_hash string. It is built through its Builder and
 * nested several times inside VoucherCardDisplaySetting.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class VoucherCustomisedLabel extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<MultiLangTxt> DEFAULT_LABEL = Collections.emptyList();
    public static final Integer DEFAULT_COLOR = 0;
    public static final String DEFAULT_IMAGE_HASH = "";

    @ProtoField(tag = 1, label = Message.Label.REPEATED, messageType = MultiLangTxt.class)
    public final List<MultiLangTxt> label;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer color;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String image_hash;

    private VoucherCustomisedLabel(Builder builder) {
        this(builder.label, builder.color, builder.image_hash);
        setBuilder(builder);
    }

    /**
     * The label list is frozen with immutableCopyOf, so the builder can keep editing its own list
     * after build().
     */
    public VoucherCustomisedLabel(List<MultiLangTxt> label, Integer color, String image_hash) {
        this.label = Message.immutableCopyOf(label);
        this.color = color;
        this.image_hash = image_hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof VoucherCustomisedLabel)) return false;
        VoucherCustomisedLabel other = (VoucherCustomisedLabel) obj;
        return equals(label, other.label)
                && equals(color, other.color)
                && equals(image_hash, other.image_hash);
    }

    @Override
    public int hashCode() {
        // A null label list contributes 1. For example, an empty label list (hash 1), color 5 and
        // a null image_hash give 1, then 1*37+5 = 42, then 42*37+0 = 1554. A result of 0 is
        // recomputed on every call.
        int result = hashCode;
        if (result == 0) {
            result = label != null ? label.hashCode() : 1;
            result = result * 37 + (color != null ? color.hashCode() : 0);
            result = result * 37 + (image_hash != null ? image_hash.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<VoucherCustomisedLabel> {

        public List<MultiLangTxt> label;
        public Integer color;
        public String image_hash;

        public Builder() {
        }

        /**
         * A null message leaves all fields unset. Otherwise the label list is copied, so changes
         * made through the builder do not alter the source message.
         */
        public Builder(VoucherCustomisedLabel message) {
            super(message);
            if (message == null) return;
            this.label = Message.copyOf(message.label);
            this.color = message.color;
            this.image_hash = message.image_hash;
        }

        /**
         * checkForNulls rejects a list containing a null element. Direct assignment to the public
         * field skips this check.
         */
        public Builder label(List<MultiLangTxt> label) {
            this.label = checkForNulls(label);
            return this;
        }

        public Builder color(Integer color) {
            this.color = color;
            return this;
        }

        public Builder image_hash(String image_hash) {
            this.image_hash = image_hash;
            return this;
        }

        @Override
        public VoucherCustomisedLabel build() {
            return new VoucherCustomisedLabel(this);
        }
    }

}
