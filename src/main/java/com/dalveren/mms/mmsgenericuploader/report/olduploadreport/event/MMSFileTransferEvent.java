package com.dalveren.mms.mmsgenericuploader.report.olduploadreport.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire message for the video or audio file transfer (event 30004) report; fields map to proto tags 1 to 16 in the order below.
 */
public final class MMSFileTransferEvent extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer action_id;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String service_id;

    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer service_index;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String vid;

    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer sdk_code;

    @ProtoField(tag = 6, type = Datatype.INT32)
    public final Integer code;

    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String extend_id;

    @ProtoField(tag = 8, type = Datatype.UINT64)
    public final Long cost;

    @ProtoField(tag = 9, type = Datatype.UINT64)
    public final Long fsize;

    @ProtoField(tag = 10, type = Datatype.STRING)
    public final String upload_domain;

    @ProtoField(tag = 11, type = Datatype.INT32)
    public final Integer file_type;

    @ProtoField(tag = 12, type = Datatype.STRING)
    public final String error_msg;

    @ProtoField(tag = 13, type = Datatype.STRING)
    public final String protocol;

    @ProtoField(tag = 14, type = Datatype.STRING)
    public final String transport;

    @ProtoField(tag = 15, type = Datatype.STRING)
    public final String storage_api_version;

    @ProtoField(tag = 16, type = Datatype.BOOL)
    public final Boolean break_notify;

    public MMSFileTransferEvent(Integer action_id, String service_id, Integer service_index, String vid, Integer sdk_code, Integer code, String extend_id, Long cost, Long fsize, String upload_domain, Integer file_type, String error_msg, String protocol, String transport, String storage_api_version, Boolean break_notify) {
        this.action_id = action_id;
        this.service_id = service_id;
        this.service_index = service_index;
        this.vid = vid;
        this.sdk_code = sdk_code;
        this.code = code;
        this.extend_id = extend_id;
        this.cost = cost;
        this.fsize = fsize;
        this.upload_domain = upload_domain;
        this.file_type = file_type;
        this.error_msg = error_msg;
        this.protocol = protocol;
        this.transport = transport;
        this.storage_api_version = storage_api_version;
        this.break_notify = break_notify;
    }

    private MMSFileTransferEvent(Builder builder) {
        this(builder.action_id, builder.service_id, builder.service_index, builder.vid, builder.sdk_code, builder.code, builder.extend_id, builder.cost, builder.fsize, builder.upload_domain, builder.file_type, builder.error_msg, builder.protocol, builder.transport, builder.storage_api_version, builder.break_notify);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MMSFileTransferEvent)) return false;
        MMSFileTransferEvent o = (MMSFileTransferEvent) other;
        return equals(action_id, o.action_id)
                && equals(service_id, o.service_id)
                && equals(service_index, o.service_index)
                && equals(vid, o.vid)
                && equals(sdk_code, o.sdk_code)
                && equals(code, o.code)
                && equals(extend_id, o.extend_id)
                && equals(cost, o.cost)
                && equals(fsize, o.fsize)
                && equals(upload_domain, o.upload_domain)
                && equals(file_type, o.file_type)
                && equals(error_msg, o.error_msg)
                && equals(protocol, o.protocol)
                && equals(transport, o.transport)
                && equals(storage_api_version, o.storage_api_version)
                && equals(break_notify, o.break_notify);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = action_id != null ? action_id.hashCode() : 0;
            result = result * 37 + (service_id != null ? service_id.hashCode() : 0);
            result = result * 37 + (service_index != null ? service_index.hashCode() : 0);
            result = result * 37 + (vid != null ? vid.hashCode() : 0);
            result = result * 37 + (sdk_code != null ? sdk_code.hashCode() : 0);
            result = result * 37 + (code != null ? code.hashCode() : 0);
            result = result * 37 + (extend_id != null ? extend_id.hashCode() : 0);
            result = result * 37 + (cost != null ? cost.hashCode() : 0);
            result = result * 37 + (fsize != null ? fsize.hashCode() : 0);
            result = result * 37 + (upload_domain != null ? upload_domain.hashCode() : 0);
            result = result * 37 + (file_type != null ? file_type.hashCode() : 0);
            result = result * 37 + (error_msg != null ? error_msg.hashCode() : 0);
            result = result * 37 + (protocol != null ? protocol.hashCode() : 0);
            result = result * 37 + (transport != null ? transport.hashCode() : 0);
            result = result * 37 + (storage_api_version != null ? storage_api_version.hashCode() : 0);
            result = result * 37 + (break_notify != null ? break_notify.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MMSFileTransferEvent> {

        public Integer action_id;
        public String service_id;
        public Integer service_index;
        public String vid;
        public Integer sdk_code;
        public Integer code;
        public String extend_id;
        public Long cost;
        public Long fsize;
        public String upload_domain;
        public Integer file_type;
        public String error_msg;
        public String protocol;
        public String transport;
        public String storage_api_version;
        public Boolean break_notify;

        public Builder() {
        }

        public Builder(MMSFileTransferEvent message) {
            super(message);
            if (message == null) return;
            this.action_id = message.action_id;
            this.service_id = message.service_id;
            this.service_index = message.service_index;
            this.vid = message.vid;
            this.sdk_code = message.sdk_code;
            this.code = message.code;
            this.extend_id = message.extend_id;
            this.cost = message.cost;
            this.fsize = message.fsize;
            this.upload_domain = message.upload_domain;
            this.file_type = message.file_type;
            this.error_msg = message.error_msg;
            this.protocol = message.protocol;
            this.transport = message.transport;
            this.storage_api_version = message.storage_api_version;
            this.break_notify = message.break_notify;
        }

        public Builder action_id(Integer action_id) {
            this.action_id = action_id;
            return this;
        }

        public Builder service_id(String service_id) {
            this.service_id = service_id;
            return this;
        }

        public Builder service_index(Integer service_index) {
            this.service_index = service_index;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder sdk_code(Integer sdk_code) {
            this.sdk_code = sdk_code;
            return this;
        }

        public Builder code(Integer code) {
            this.code = code;
            return this;
        }

        public Builder extend_id(String extend_id) {
            this.extend_id = extend_id;
            return this;
        }

        public Builder cost(Long cost) {
            this.cost = cost;
            return this;
        }

        public Builder fsize(Long fsize) {
            this.fsize = fsize;
            return this;
        }

        public Builder upload_domain(String upload_domain) {
            this.upload_domain = upload_domain;
            return this;
        }

        public Builder file_type(Integer file_type) {
            this.file_type = file_type;
            return this;
        }

        public Builder error_msg(String error_msg) {
            this.error_msg = error_msg;
            return this;
        }

        public Builder protocol(String protocol) {
            this.protocol = protocol;
            return this;
        }

        public Builder transport(String transport) {
            this.transport = transport;
            return this;
        }

        public Builder storage_api_version(String storage_api_version) {
            this.storage_api_version = storage_api_version;
            return this;
        }

        public Builder break_notify(Boolean break_notify) {
            this.break_notify = break_notify;
            return this;
        }

        @Override
        public MMSFileTransferEvent build() {
            return new MMSFileTransferEvent(this);
        }
    }
}
