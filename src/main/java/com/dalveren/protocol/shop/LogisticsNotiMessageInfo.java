/*
 * Holds a protobuf message, through the Wire library, with an order id under tag 1 and a delivery
 * status under tag 2. It is made either by the public two-field constructor or by the nested
 * Builder, whose build passes its fields to the private constructor. Equality and hashing both use
 * the two fields, and the hash is cached after the first call.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class LogisticsNotiMessageInfo extends Message {
    public static final Integer DEFAULT_ORDER_DELIVERY_STATUS = 0;
    public static final Long DEFAULT_ORDER_ID = 0L;
    private static final long serialVersionUID = 0;
    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer order_delivery_status;
    @ProtoField(tag = 1, type = Datatype.INT64)
    public final Long order_id;

    /**
     * Mutable staging object; setters return this so calls can be chained before build.
     */
    public static final class Builder extends com.squareup.wire.Message.Builder<LogisticsNotiMessageInfo> {
        public Integer order_delivery_status;
        public Long order_id;

        public Builder() {
        }

        public Builder(LogisticsNotiMessageInfo message) {
            super(message);
            // A null message leaves both builder fields null, as after the no-argument
            // constructor.
            if (message != null) {
                this.order_id = message.order_id;
                this.order_delivery_status = message.order_delivery_status;
            }
        }

        public Builder order_id(Long order_id) {
            this.order_id = order_id;
            return this;
        }

        public Builder order_delivery_status(Integer order_delivery_status) {
            this.order_delivery_status = order_delivery_status;
            return this;
        }

        public LogisticsNotiMessageInfo build() {
            return new LogisticsNotiMessageInfo(this);
        }
    }

    public LogisticsNotiMessageInfo(Long order_id, Integer order_delivery_status) {
        this.order_id = order_id;
        this.order_delivery_status = order_delivery_status;
    }

    private LogisticsNotiMessageInfo(Builder builder) {
        this(builder.order_id, builder.order_delivery_status);
        // Runs after the field constructor, so the builder is passed to the base message once both
        // fields are set.
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LogisticsNotiMessageInfo)) {
            return false;
        }
        LogisticsNotiMessageInfo logisticsNotiMessageInfo = (LogisticsNotiMessageInfo) obj;
        // Compares both fields through the inherited two-argument equals helper.
        if (!equals(this.order_id, logisticsNotiMessageInfo.order_id) || !equals(this.order_delivery_status, logisticsNotiMessageInfo.order_delivery_status)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int cached = this.hashCode;
        // Zero marks "not yet computed", so a real hash of zero is recomputed on each call.
        if (cached != 0) {
            return cached;
        }
        Long orderId = this.order_id;
        int statusHash = 0;
        // For example, an order id of 1 and a status of 2 give 1*37 + 2 = 39; a null field counts
        // as 0.
        int hashCode = (orderId != null ? orderId.hashCode() : 0) * 37;
        Integer status = this.order_delivery_status;
        if (status != null) {
            statusHash = status.hashCode();
        }
        int result = hashCode + statusHash;
        this.hashCode = result;
        return result;
    }
}
