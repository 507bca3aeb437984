package com.dalveren.mms.mmsgenericuploader.report.genericuploadreport.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire message for the generic upload end (event 90015) report; fields map to proto tags 1 to 2 in the order below.
 */
public final class MMSGenericUploadEndEvent extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MMSGenericUploadEventCommon common;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer total_cost;

    public MMSGenericUploadEndEvent(MMSGenericUploadEventCommon common, Integer total_cost) {
        this.common = common;
        this.total_cost = total_cost;
    }

    private MMSGenericUploadEndEvent(Builder builder) {
        this(builder.common, builder.total_cost);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MMSGenericUploadEndEvent)) return false;
        MMSGenericUploadEndEvent o = (MMSGenericUploadEndEvent) other;
        return equals(common, o.common)
                && equals(total_cost, o.total_cost);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = common != null ? common.hashCode() : 0;
            result = result * 37 + (total_cost != null ? total_cost.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MMSGenericUploadEndEvent> {

        public MMSGenericUploadEventCommon common;
        public Integer total_cost;

        public Builder() {
        }

        public Builder(MMSGenericUploadEndEvent message) {
            super(message);
            if (message == null) return;
            this.common = message.common;
            this.total_cost = message.total_cost;
        }

        public Builder common(MMSGenericUploadEventCommon common) {
            this.common = common;
            return this;
        }

        public Builder total_cost(Integer total_cost) {
            this.total_cost = total_cost;
            return this;
        }

        @Override
        public MMSGenericUploadEndEvent build() {
            return new MMSGenericUploadEndEvent(this);
        }
    }
}
