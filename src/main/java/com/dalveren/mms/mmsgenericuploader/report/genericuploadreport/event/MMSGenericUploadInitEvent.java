package com.dalveren.mms.mmsgenericuploader.report.genericuploadreport.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire message for the generic upload start checks (event 90011) report; fields map to proto tags 1 to 1 in the order below.
 */
public final class MMSGenericUploadInitEvent extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MMSGenericUploadEventCommon common;

    public MMSGenericUploadInitEvent(MMSGenericUploadEventCommon common) {
        this.common = common;
    }

    private MMSGenericUploadInitEvent(Builder builder) {
        this(builder.common);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MMSGenericUploadInitEvent)) return false;
        MMSGenericUploadInitEvent o = (MMSGenericUploadInitEvent) other;
        return equals(common, o.common);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = common != null ? common.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MMSGenericUploadInitEvent> {

        public MMSGenericUploadEventCommon common;

        public Builder() {
        }

        public Builder(MMSGenericUploadInitEvent message) {
            super(message);
            if (message == null) return;
            this.common = message.common;
        }

        public Builder common(MMSGenericUploadEventCommon common) {
            this.common = common;
            return this;
        }

        @Override
        public MMSGenericUploadInitEvent build() {
            return new MMSGenericUploadInitEvent(this);
        }
    }
}
