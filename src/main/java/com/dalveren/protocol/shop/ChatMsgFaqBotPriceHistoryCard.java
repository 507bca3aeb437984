/*
 * Immutable Wire protobuf message made of a nested ChatbotMetaInfo, two INT32 fields and six
 * string fields for prices, discount and currency. Callers set values on the Builder through
 * chained setters and call build(), which passes the builder to a private constructor that copies
 * every field into final fields. The Builder's copy constructor works the other way, seeding a
 * builder from an existing message so an altered copy can be built. equals and hashCode both cover
 * all eight fields in the same order.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ChatMsgFaqBotPriceHistoryCard extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_PROMOTION_TYPE = 0;
    public static final Integer DEFAULT_SCENARIO = 0;
    public static final String DEFAULT_HIGH_PRICE = "";
    public static final String DEFAULT_LOW_PRICE = "";
    public static final String DEFAULT_DISCOUNT_VALUE = "";
    public static final String DEFAULT_DISCOUNT_LOGO = "";
    public static final String DEFAULT_PRICE_CURRENCY = "";

    /**
     * The tag numbers identify each field on the wire, not the field names or their order in the
     * class, so changing a tag breaks decoding of data encoded with the old numbering.
     */
    @ProtoField(tag = 1)
    public final ChatbotMetaInfo meta_info;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer promotion_type;

    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer scenario;

    /**
     * Both prices are kept as strings, with the currency in a separate field; nothing in this
     * class parses, compares or validates them.
     */
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String high_price;

    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String low_price;

    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String discount_value;

    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String discount_logo;

    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String price_currency;

    /**
     * Private and called only from build(): the field copy goes through the public constructor,
     * then setBuilder gives the builder to the Message base class so it can take over any state
     * held there beyond these eight fields.
     */
    private ChatMsgFaqBotPriceHistoryCard(Builder builder) {
        this(builder.meta_info, builder.promotion_type, builder.scenario, builder.high_price, builder.low_price, builder.discount_value, builder.discount_logo, builder.price_currency);
        setBuilder(builder);
    }

    /**
     * Stores each argument as given with no checks, so any field may be null and readers must
     * handle that.
     */
    public ChatMsgFaqBotPriceHistoryCard(ChatbotMetaInfo meta_info, Integer promotion_type, Integer scenario, String high_price, String low_price, String discount_value, String discount_logo, String price_currency) {
        this.meta_info = meta_info;
        this.promotion_type = promotion_type;
        this.scenario = scenario;
        this.high_price = high_price;
        this.low_price = low_price;
        this.discount_value = discount_value;
        this.discount_logo = discount_logo;
        this.price_currency = price_currency;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ChatMsgFaqBotPriceHistoryCard)) return false;
        ChatMsgFaqBotPriceHistoryCard o = (ChatMsgFaqBotPriceHistoryCard) other;
        return equals(meta_info, o.meta_info)
                && equals(promotion_type, o.promotion_type)
                && equals(scenario, o.scenario)
                && equals(high_price, o.high_price)
                && equals(low_price, o.low_price)
                && equals(discount_value, o.discount_value)
                && equals(discount_logo, o.discount_logo)
                && equals(price_currency, o.price_currency);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
        // result that is itself 0 is recomputed on every call. Null fields add 0 and each step
        // multiplies by 37; with only price_currency set to "A" (String hash 65) every earlier
        // term is 0 and the result is 65.
        int result = hashCode;
        if (result == 0) {
            int hashCodeResult = meta_info != null ? meta_info.hashCode() : 0;
            hashCodeResult = hashCodeResult * 37 + (promotion_type != null ? promotion_type.hashCode() : 0);
            hashCodeResult = hashCodeResult * 37 + (scenario != null ? scenario.hashCode() : 0);
            hashCodeResult = hashCodeResult * 37 + (high_price != null ? high_price.hashCode() : 0);
            hashCodeResult = hashCodeResult * 37 + (low_price != null ? low_price.hashCode() : 0);
            hashCodeResult = hashCodeResult * 37 + (discount_value != null ? discount_value.hashCode() : 0);
            hashCodeResult = hashCodeResult * 37 + (discount_logo != null ? discount_logo.hashCode() : 0);
            result = hashCodeResult * 37 + (price_currency != null ? price_currency.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ChatMsgFaqBotPriceHistoryCard> {

        public ChatbotMetaInfo meta_info;

        public Integer promotion_type;

        public Integer scenario;

        public String high_price;

        public String low_price;

        public String discount_value;

        public String discount_logo;

        public String price_currency;

        public Builder() {
        }

        /**
         * super(message) runs first so the base builder can copy its own state; a null message
         * returns early and leaves every field null, as the no-argument constructor does. Values
         * are assigned by reference, so meta_info is the same object as in the source message.
         */
        public Builder(ChatMsgFaqBotPriceHistoryCard message) {
            super(message);
            if (message == null) return;
            this.meta_info = message.meta_info;
            this.promotion_type = message.promotion_type;
            this.scenario = message.scenario;
            this.high_price = message.high_price;
            this.low_price = message.low_price;
            this.discount_value = message.discount_value;
            this.discount_logo = message.discount_logo;
            this.price_currency = message.price_currency;
        }

        /**
         * Each setter only stores its argument and returns this, so calls chain, e.g. new
         * Builder().scenario(2).low_price("9").build().
         */
        public Builder meta_info(ChatbotMetaInfo meta_info) {
            this.meta_info = meta_info;
            return this;
        }

        public Builder promotion_type(Integer promotion_type) {
            this.promotion_type = promotion_type;
            return this;
        }

        public Builder scenario(Integer scenario) {
            this.scenario = scenario;
            return this;
        }

        public Builder high_price(String high_price) {
            this.high_price = high_price;
            return this;
        }

        public Builder low_price(String low_price) {
            this.low_price = low_price;
            return this;
        }

        public Builder discount_value(String discount_value) {
            this.discount_value = discount_value;
            return this;
        }

        public Builder discount_logo(String discount_logo) {
            this.discount_logo = discount_logo;
            return this;
        }

        public Builder price_currency(String price_currency) {
            this.price_currency = price_currency;
            return this;
        }

        @Override
        public ChatMsgFaqBotPriceHistoryCard build() {
            return new ChatMsgFaqBotPriceHistoryCard(this);
        }
    }

}
