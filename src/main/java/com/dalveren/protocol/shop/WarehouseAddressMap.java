/*
 * Holds an immutable protobuf message of six optional fields linking a warehouse code to an
 * address id and region, plus an id and two integer timestamps. The nested Builder collects values
 * through chained setters, can be seeded from an existing message, and build() passes it to the
 * private constructor. equals compares all six fields null-safely, and hashCode folds them in
 * declaration order with factor 37, caching the result in the inherited field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class WarehouseAddressMap extends Message {

    public static final Integer DEFAULT_ID = 0;
    public static final String DEFAULT_WAREHOUSE_CODE = "";
    /**
     * The chain resolves every integer default, the timestamps included, to the same value 0 as
     * DEFAULT_ID. None is applied by the constructors, so unset fields stay null.
     */
    public static final Integer DEFAULT_ADDRESS_ID = WarehouseAddressMap.DEFAULT_ID;
    public static final String DEFAULT_REGION = "";
    public static final Integer DEFAULT_CREATE_TIME = WarehouseAddressMap.DEFAULT_ADDRESS_ID;
    public static final Integer DEFAULT_UPDATE_TIME = WarehouseAddressMap.DEFAULT_CREATE_TIME;

    private static final long serialVersionUID = 0L;

    /**
     * Declared uint32 but held in a signed Java Integer, so wire values above 2147483647 read as
     * negative numbers.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32)
    public final Integer id;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String warehouse_code;

    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer address_id;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String region;

    /**
     * create_time and update_time are plain int32 values that this code never sets or checks, so
     * any ordering between them is left to callers.
     */
    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer create_time;

    @ProtoField(tag = 6, type = Datatype.INT32)
    public final Integer update_time;

    private WarehouseAddressMap(WarehouseAddressMap.Builder builder) {
        this(builder.id, builder.warehouse_code, builder.address_id, builder.region, builder.create_time, builder.update_time);
        setBuilder(builder);
    }

    public WarehouseAddressMap(Integer id, String warehouse_code, Integer address_id, String region, Integer create_time, Integer update_time) {
        this.id = id;
        this.warehouse_code = warehouse_code;
        this.address_id = address_id;
        this.region = region;
        this.create_time = create_time;
        this.update_time = update_time;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof WarehouseAddressMap)) return false;
        WarehouseAddressMap o = (WarehouseAddressMap) other;
        // Each of the six fields must appear here. A field added to the class but not compared
        // would let messages that differ in it compare equal.
        return equals(id, o.id)
                && equals(warehouse_code, o.warehouse_code)
                && equals(address_id, o.address_id)
                && equals(region, o.region)
                && equals(create_time, o.create_time)
                && equals(update_time, o.update_time);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Order matters, so swapping two fields changes the hash. With id 1 and all else null,
            // the 1 is multiplied by 37 five times, giving 37^5 = 69343957. A total of 0 is
            // recomputed on each call.
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (warehouse_code != null ? warehouse_code.hashCode() : 0);
            result = result * 37 + (address_id != null ? address_id.hashCode() : 0);
            result = result * 37 + (region != null ? region.hashCode() : 0);
            result = result * 37 + (create_time != null ? create_time.hashCode() : 0);
            result = result * 37 + (update_time != null ? update_time.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<WarehouseAddressMap> {

        public Integer id;
        public String warehouse_code;
        public Integer address_id;
        public String region;
        public Integer create_time;
        public Integer update_time;

        public Builder() {
            super();
        }

        public Builder(WarehouseAddressMap message) {
            super(message);
            // A null message yields an empty builder with every field null instead of throwing.
            if (message == null) return;
            this.id = message.id;
            this.warehouse_code = message.warehouse_code;
            this.address_id = message.address_id;
            this.region = message.region;
            this.create_time = message.create_time;
            this.update_time = message.update_time;
        }

        /**
         * Each setter returns this so calls can be chained before build(), and passing null clears
         * that field.
         */
        public WarehouseAddressMap.Builder id(Integer id) {
            this.id = id;
            return this;
        }

        public WarehouseAddressMap.Builder warehouse_code(String warehouse_code) {
            this.warehouse_code = warehouse_code;
            return this;
        }

        public WarehouseAddressMap.Builder address_id(Integer address_id) {
            this.address_id = address_id;
            return this;
        }

        public WarehouseAddressMap.Builder region(String region) {
            this.region = region;
            return this;
        }

        public WarehouseAddressMap.Builder create_time(Integer create_time) {
            this.create_time = create_time;
            return this;
        }

        public WarehouseAddressMap.Builder update_time(Integer update_time) {
            this.update_time = update_time;
            return this;
        }

        @Override
        public WarehouseAddressMap build() {
            return new WarehouseAddressMap(this);
        }
    }

}
