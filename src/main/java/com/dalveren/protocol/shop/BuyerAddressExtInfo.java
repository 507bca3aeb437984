/*
 * Holds an immutable set of eleven optional protobuf fields with extra details of a buyer's
 * address. Each field is bound by @ProtoField to a fixed tag and wire type so the Wire runtime can
 * encode and decode it. Instances come either from the public constructor or from the nested
 * Builder, whose build() passes every builder field to that same constructor. Any field may be
 * null when unset. equals compares all fields, and hashCode is computed once and cached in the
 * inherited hashCode field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BuyerAddressExtInfo extends Message {

    /**
     * Each scalar field gets an empty-string or zero default, but no default is declared for the
     * nested delivery_instruction message.
     */
    public static final String DEFAULT_GEOINFO = "";
    public static final Long DEFAULT_USER_LOCATION_ID = 0L;
    public static final Integer DEFAULT_PREFERRED_DELIVERY_OPTION = 0;
    public static final String DEFAULT_LABEL = "";
    public static final String DEFAULT_ADDRESS_INSTRUCTION = "";
    public static final Integer DEFAULT_DELIVERY_TIMESLOT_ID = 0;
    public static final String DEFAULT_PLACE_ID = "";
    public static final Integer DEFAULT_CLIENT_ID = 0;
    public static final String DEFAULT_STATE_CODE = "";
    public static final Integer DEFAULT_LABEL_ID = 0;
    private static final long serialVersionUID = 0L;
    /**
     * Tag numbers are each field's identity on the wire, so renumbering or reusing a tag breaks
     * compatibility with data already encoded, while renaming the Java field does not.
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String geoinfo;
    /**
     * The field is declared UINT64 but held in a signed Long, so a wire value above Long.MAX_VALUE
     * reads back as a negative number.
     */
    @ProtoField(tag = 2, type = Datatype.UINT64)
    public final Long user_location_id;
    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer preferred_delivery_option;
    /**
     * No type is given, so this tag carries an embedded DeliveryInstruction message rather than a
     * scalar.
     */
    @ProtoField(tag = 4)
    public final com.dalveren.protocol.shop.DeliveryInstruction delivery_instruction;
    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String label;
    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String address_instruction;
    @ProtoField(tag = 7, type = Datatype.INT32)
    public final Integer delivery_timeslot_id;
    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String place_id;
    @ProtoField(tag = 9, type = Datatype.INT32)
    public final Integer client_id;
    @ProtoField(tag = 10, type = Datatype.STRING)
    public final String state_code;
    @ProtoField(tag = 11, type = Datatype.INT32)
    public final Integer label_id;

    /**
     * Each argument is stored as given, with no null checks. Arguments follow tag order 1 to 11,
     * so swapping two same-typed arguments such as label and place_id still compiles but silently
     * misplaces data.
     */
    public BuyerAddressExtInfo(String geoinfo, Long user_location_id,
                               Integer preferred_delivery_option,
                               com.dalveren.protocol.shop.DeliveryInstruction delivery_instruction,
                               String label,
                               String address_instruction,
                               Integer delivery_timeslot_id,
                               String place_id, Integer client_id, String state_code, Integer label_id) {
        this.geoinfo = geoinfo;
        this.user_location_id = user_location_id;
        this.preferred_delivery_option = preferred_delivery_option;
        this.delivery_instruction = delivery_instruction;
        this.label = label;
        this.address_instruction = address_instruction;
        this.delivery_timeslot_id = delivery_timeslot_id;
        this.place_id = place_id;
        this.client_id = client_id;
        this.state_code = state_code;
        this.label_id = label_id;
    }

    /**
     * Used by Builder.build(), this reads all eleven builder fields through the public
     * constructor, then hands the builder to the base Message through setBuilder.
     */
    private BuyerAddressExtInfo(Builder builder) {
        this(builder.geoinfo, builder.user_location_id, builder.preferred_delivery_option,
             builder.delivery_instruction, builder.label, builder.address_instruction,
             builder.delivery_timeslot_id, builder.place_id, builder.client_id, builder.state_code, builder.label_id);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof BuyerAddressExtInfo)) {
            return false;
        }
        BuyerAddressExtInfo o = (BuyerAddressExtInfo) obj;
        // Two messages are equal only when all eleven fields match under the inherited
        // two-argument equals helper, and the nested delivery_instruction goes through its own
        // equals. Adding a field means extending both this chain and hashCode.
        return equals(geoinfo, o.geoinfo) && equals(user_location_id, o.user_location_id) &&
               equals(preferred_delivery_option, o.preferred_delivery_option) &&
               equals(delivery_instruction, o.delivery_instruction) && equals(label, o.label) &&
               equals(address_instruction, o.address_instruction) &&
               equals(delivery_timeslot_id, o.delivery_timeslot_id) &&
               equals(place_id, o.place_id)  && equals(client_id, o.client_id) &&
               equals(state_code, o.state_code) &&
               equals(label_id, o.label_id);
    }

    @Override
    public int hashCode() {
        // Zero means the hash has not been computed yet, so a message whose fields combine to
        // zero, such as one with every field null, recomputes on every call.
        int result = hashCode;
        if (result == 0) {
            result = geoinfo != null ? geoinfo.hashCode() : 0;
            // Each step multiplies the running value by 37 and adds the next field's hash, or 0
            // for null, letting int arithmetic wrap on overflow. For example, with only geoinfo
            // "a" set the value starts at 97 and becomes 97 × 37 = 3589 after user_location_id.
            result = result * 37 + (user_location_id != null ? user_location_id.hashCode() : 0);
            result = result * 37 +
                     (preferred_delivery_option != null ? preferred_delivery_option.hashCode() : 0);
            result = result * 37 +
                     (delivery_instruction != null ? delivery_instruction.hashCode() : 0);
            result = result * 37 + (label != null ? label.hashCode() : 0);
            result = result * 37 +
                     (address_instruction != null ? address_instruction.hashCode() : 0);
            result = result * 37 + (delivery_timeslot_id != null ? delivery_timeslot_id.hashCode() : 0);
            result = result * 37 +
                     (place_id != null ? place_id.hashCode() : 0) ;
            result = result * 37 +
                     (client_id != null ? client_id.hashCode() : 0);
            result = result * 37 +
                     (state_code != null ? state_code.hashCode() : 0);
            result = result * 37 +
                     (label_id != null ? label_id.hashCode() : 0);
            // Caching is sound because every field is final and cannot change after construction.
            this.hashCode = result;
        }
        return result;
    }

    /**
     * This mutable counterpart has one public field per message field. Each setter stores its
     * argument, null included, and returns this so calls can be chained before build().
     */
    public static final class Builder extends Message.Builder<BuyerAddressExtInfo> {

        public String geoinfo;
        public Long user_location_id;
        public Integer preferred_delivery_option;
        public com.dalveren.protocol.shop.DeliveryInstruction delivery_instruction;
        public String label;
        public String address_instruction;
        public Integer delivery_timeslot_id;
        public String place_id;
        public Integer client_id;
        public String state_code;
        public Integer label_id;

        public Builder() {
        }

        /**
         * This copies field references from an existing message so they can be altered and
         * rebuilt. super(message) runs first, and a null message leaves every field null, the same
         * as the empty constructor.
         */
        public Builder(BuyerAddressExtInfo message) {
            super(message);
            if (message == null) {
                return;
            }
            this.geoinfo = message.geoinfo;
            this.user_location_id = message.user_location_id;
            this.preferred_delivery_option = message.preferred_delivery_option;
            this.delivery_instruction = message.delivery_instruction;
            this.label = message.label;
            this.address_instruction = message.address_instruction;
            this.delivery_timeslot_id = message.delivery_timeslot_id;
            this.place_id = message.place_id;
            this.client_id = message.client_id;
            this.state_code = message.state_code;
            this.label_id = message.label_id;
        }

        public Builder geoinfo(String geoinfo) {
            this.geoinfo = geoinfo;
            return this;
        }

        public Builder user_location_id(Long user_location_id) {
            this.user_location_id = user_location_id;
            return this;
        }

        public Builder preferred_delivery_option(Integer preferred_delivery_option) {
            this.preferred_delivery_option = preferred_delivery_option;
            return this;
        }

        public Builder delivery_instruction(com.dalveren.protocol.shop.DeliveryInstruction delivery_instruction) {
            this.delivery_instruction = delivery_instruction;
            return this;
        }

        public Builder label(String label) {
            this.label = label;
            return this;
        }

        public Builder address_instruction(String address_instruction) {
            this.address_instruction = address_instruction;
            return this;
        }

        public Builder delivery_timeslot_id(Integer delivery_timeslot_id) {
            this.delivery_timeslot_id = delivery_timeslot_id;
            return this;
        }

        public Builder place_id(String place_id) {
            this.place_id = place_id;
            return this;
        }

        public Builder client_id(Integer client_id) {
            this.client_id = client_id;
            return this;
        }

        public Builder state_code(String state_code) {
            this.state_code = state_code;
            return this;
        }

        public Builder label_id(Integer label_id) {
            this.label_id = label_id;
            return this;
        }

        /**
         * Each call returns a new message, and the builder keeps its values so it can be changed
         * and built again.
         */
        @Override
        public BuyerAddressExtInfo build() {
            return new BuyerAddressExtInfo(this);
        }
    }
}
