package com.dalveren.mms.mmsgenericuploader.report.genericuploadreport.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire message for the fields every generic upload event carries report; fields map to proto tags 1 to 7 in the order below.
 */
public final class MMSGenericUploadEventCommon extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer action_id;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer cost;

    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer err_code;

    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer file_type;

    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String err_msg;

    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String upload_id;

    @ProtoField(tag = 7, type = Datatype.UINT64)
    public final Long total_file_size;

    public MMSGenericUploadEventCommon(Integer action_id, Integer cost, Integer err_code, Integer file_type, String err_msg, String upload_id, Long total_file_size) {
        this.action_id = action_id;
        this.cost = cost;
        this.err_code = err_code;
        this.file_type = file_type;
        this.err_msg = err_msg;
        this.upload_id = upload_id;
        this.total_file_size = total_file_size;
    }

    private MMSGenericUploadEventCommon(Builder builder) {
        this(builder.action_id, builder.cost, builder.err_code, builder.file_type, builder.err_msg, builder.upload_id, builder.total_file_size);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MMSGenericUploadEventCommon)) return false;
        MMSGenericUploadEventCommon o = (MMSGenericUploadEventCommon) other;
        return equals(action_id, o.action_id)
                && equals(cost, o.cost)
                && equals(err_code, o.err_code)
                && equals(file_type, o.file_type)
                && equals(err_msg, o.err_msg)
                && equals(upload_id, o.upload_id)
                && equals(total_file_size, o.total_file_size);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = action_id != null ? action_id.hashCode() : 0;
            result = result * 37 + (cost != null ? cost.hashCode() : 0);
            result = result * 37 + (err_code != null ? err_code.hashCode() : 0);
            result = result * 37 + (file_type != null ? file_type.hashCode() : 0);
            result = result * 37 + (err_msg != null ? err_msg.hashCode() : 0);
            result = result * 37 + (upload_id != null ? upload_id.hashCode() : 0);
            result = result * 37 + (total_file_size != null ? total_file_size.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MMSGenericUploadEventCommon> {

        public Integer action_id;
        public Integer cost;
        public Integer err_code;
        public Integer file_type;
        public String err_msg;
        public String upload_id;
        public Long total_file_size;

        public Builder() {
        }

        public Builder(MMSGenericUploadEventCommon message) {
            super(message);
            if (message == null) return;
            this.action_id = message.action_id;
            this.cost = message.cost;
            this.err_code = message.err_code;
            this.file_type = message.file_type;
            this.err_msg = message.err_msg;
            this.upload_id = message.upload_id;
            this.total_file_size = message.total_file_size;
        }

        public Builder action_id(Integer action_id) {
            this.action_id = action_id;
            return this;
        }

        public Builder cost(Integer cost) {
            this.cost = cost;
            return this;
        }

        public Builder err_code(Integer err_code) {
            this.err_code = err_code;
            return this;
        }

        public Builder file_type(Integer file_type) {
            this.file_type = file_type;
            return this;
        }

        public Builder err_msg(String err_msg) {
            this.err_msg = err_msg;
            return this;
        }

        public Builder upload_id(String upload_id) {
            this.upload_id = upload_id;
            return this;
        }

        public Builder total_file_size(Long total_file_size) {
            this.total_file_size = total_file_size;
            return this;
        }

        @Override
        public MMSGenericUploadEventCommon build() {
            return new MMSGenericUploadEventCommon(this);
        }
    }
}
