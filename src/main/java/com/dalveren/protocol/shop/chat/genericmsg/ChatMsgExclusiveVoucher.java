/*
 * Describes a shop voucher as an immutable Wire protobuf message with two int64 ids, a voucher
 * code, a landing page URL string and a membership flag. Values are set on the nested Builder, and
 * build() hands it to the private constructor, which copies them through the public five-argument
 * constructor. equals compares all five fields in declaration order, and hashCode combines them
 * with a factor of 37 and caches any nonzero result.
 */
package com.dalveren.protocol.shop.chat.genericmsg;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChatMsgExclusiveVoucher extends Message {

    /**
     * The constructors never apply these constants, so an unset field reads as null, not as 0, ""
     * or false.
     */
    public static final Long DEFAULT_SHOP_ID = 0L;
    public static final Long DEFAULT_PROMOTION_ID = 0L;
    public static final String DEFAULT_VOUCHER_CODE = "";
    public static final String DEFAULT_LANDING_PAGE_URL = "";
    public static final Boolean DEFAULT_IS_MEMBERSHIP = false;
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long shop_id;

    @ProtoField(tag = 2, type = Message.Datatype.INT64)
    public final Long promotion_id;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String voucher_code;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String landing_page_url;

    /**
     * Declared as a boxed Boolean, so the field can be true, false or null.
     */
    @ProtoField(tag = 5, type = Message.Datatype.BOOL)
    public final Boolean is_membership;

    /**
     * Field assignment happens inside this(...), and setBuilder can only follow it.
     */
    private ChatMsgExclusiveVoucher(Builder builder) {
        this(builder.shop_id, builder.promotion_id, builder.voucher_code, builder.landing_page_url, builder.is_membership);
        setBuilder(builder);
    }

    public ChatMsgExclusiveVoucher(Long shop_id, Long promotion_id, String voucher_code, String landing_page_url, Boolean is_membership) {
        this.shop_id = shop_id;
        this.promotion_id = promotion_id;
        this.voucher_code = voucher_code;
        this.landing_page_url = landing_page_url;
        this.is_membership = is_membership;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChatMsgExclusiveVoucher)) {
            return false;
        }
        ChatMsgExclusiveVoucher other = (ChatMsgExclusiveVoucher) obj;
        // The comparison stops at the first field that differs, checking shop_id first.
        return equals(shop_id, other.shop_id)
                && equals(promotion_id, other.promotion_id)
                && equals(voucher_code, other.voucher_code)
                && equals(landing_page_url, other.landing_page_url)
                && equals(is_membership, other.is_membership);
    }

    @Override
    public int hashCode() {
        // With only is_membership set to true, every step before it adds 0 and the result is 1231,
        // Boolean.TRUE's hash, which is then cached. If all fields are null the hash is 0, so
        // nothing is cached.
        int result = hashCode;
        if (result == 0) {
            result = shop_id != null ? shop_id.hashCode() : 0;
            result = result * 37 + (promotion_id != null ? promotion_id.hashCode() : 0);
            result = result * 37 + (voucher_code != null ? voucher_code.hashCode() : 0);
            result = result * 37 + (landing_page_url != null ? landing_page_url.hashCode() : 0);
            result = result * 37 + (is_membership != null ? is_membership.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatMsgExclusiveVoucher> {

        public Long shop_id;
        public Long promotion_id;
        public String voucher_code;
        public String landing_page_url;
        public Boolean is_membership;

        public Builder() {
        }

        /**
         * A null message leaves every builder field null, and the other values are copied one by
         * one from the message.
         */
        public Builder(ChatMsgExclusiveVoucher message) {
            super(message);
            if (message == null) {
                return;
            }
            this.shop_id = message.shop_id;
            this.promotion_id = message.promotion_id;
            this.voucher_code = message.voucher_code;
            this.landing_page_url = message.landing_page_url;
            this.is_membership = message.is_membership;
        }

        public Builder shop_id(Long shop_id) {
            this.shop_id = shop_id;
            return this;
        }

        public Builder promotion_id(Long promotion_id) {
            this.promotion_id = promotion_id;
            return this;
        }

        public Builder voucher_code(String voucher_code) {
            this.voucher_code = voucher_code;
            return this;
        }

        public Builder landing_page_url(String landing_page_url) {
            this.landing_page_url = landing_page_url;
            return this;
        }

        public Builder is_membership(Boolean is_membership) {
            this.is_membership = is_membership;
            return this;
        }

        @Override
        public ChatMsgExclusiveVoucher build() {
            return new ChatMsgExclusiveVoucher(this);
        }
    }

}
