package com.dalveren.mms.mmsgenericuploader.report.olduploadreport.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire message for the video or audio token request (event 30002) report; fields map to proto tags 1 to 10 in the order below.
 */
public final class MMSGetTokenEvent extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer action_id;

    @ProtoField(tag = 2, type = Datatype.UINT64)
    public final Long cost;

    @ProtoField(tag = 3, type = Datatype.BOOL)
    public final Boolean use_cache_id;

    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String error_msg;

    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer sdk_code;

    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String vid;

    @ProtoField(tag = 7, type = Datatype.INT32)
    public final Integer hit_fingerprint_count;

    @ProtoField(tag = 8, type = Datatype.INT32)
    public final Integer hit_fingerprint_total_size;

    @ProtoField(tag = 9, type = Datatype.INT32)
    public final Integer services_len;

    @ProtoField(tag = 10, type = Datatype.STRING)
    public final String first_serviceid;

    public MMSGetTokenEvent(Integer action_id, Long cost, Boolean use_cache_id, String error_msg, Integer sdk_code, String vid, Integer hit_fingerprint_count, Integer hit_fingerprint_total_size, Integer services_len, String first_serviceid) {
        this.action_id = action_id;
        this.cost = cost;
        this.use_cache_id = use_cache_id;
        this.error_msg = error_msg;
        this.sdk_code = sdk_code;
        this.vid = vid;
        this.hit_fingerprint_count = hit_fingerprint_count;
        this.hit_fingerprint_total_size = hit_fingerprint_total_size;
        this.services_len = services_len;
        this.first_serviceid = first_serviceid;
    }

    private MMSGetTokenEvent(Builder builder) {
        this(builder.action_id, builder.cost, builder.use_cache_id, builder.error_msg, builder.sdk_code, builder.vid, builder.hit_fingerprint_count, builder.hit_fingerprint_total_size, builder.services_len, builder.first_serviceid);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MMSGetTokenEvent)) return false;
        MMSGetTokenEvent o = (MMSGetTokenEvent) other;
        return equals(action_id, o.action_id)
                && equals(cost, o.cost)
                && equals(use_cache_id, o.use_cache_id)
                && equals(error_msg, o.error_msg)
                && equals(sdk_code, o.sdk_code)
                && equals(vid, o.vid)
                && equals(hit_fingerprint_count, o.hit_fingerprint_count)
                && equals(hit_fingerprint_total_size, o.hit_fingerprint_total_size)
                && equals(services_len, o.services_len)
                && equals(first_serviceid, o.first_serviceid);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = action_id != null ? action_id.hashCode() : 0;
            result = result * 37 + (cost != null ? cost.hashCode() : 0);
            result = result * 37 + (use_cache_id != null ? use_cache_id.hashCode() : 0);
            result = result * 37 + (error_msg != null ? error_msg.hashCode() : 0);
            result = result * 37 + (sdk_code != null ? sdk_code.hashCode() : 0);
            result = result * 37 + (vid != null ? vid.hashCode() : 0);
            result = result * 37 + (hit_fingerprint_count != null ? hit_fingerprint_count.hashCode() : 0);
            result = result * 37 + (hit_fingerprint_total_size != null ? hit_fingerprint_total_size.hashCode() : 0);
            result = result * 37 + (services_len != null ? services_len.hashCode() : 0);
            result = result * 37 + (first_serviceid != null ? first_serviceid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MMSGetTokenEvent> {

        public Integer action_id;
        public Long cost;
        public Boolean use_cache_id;
        public String error_msg;
        public Integer sdk_code;
        public String vid;
        public Integer hit_fingerprint_count;
        public Integer hit_fingerprint_total_size;
        public Integer services_len;
        public String first_serviceid;

        public Builder() {
        }

        public Builder(MMSGetTokenEvent message) {
            super(message);
            if (message == null) return;
            this.action_id = message.action_id;
            this.cost = message.cost;
            this.use_cache_id = message.use_cache_id;
            this.error_msg = message.error_msg;
            this.sdk_code = message.sdk_code;
            this.vid = message.vid;
            this.hit_fingerprint_count = message.hit_fingerprint_count;
            this.hit_fingerprint_total_size = message.hit_fingerprint_total_size;
            this.services_len = message.services_len;
            this.first_serviceid = message.first_serviceid;
        }

        public Builder action_id(Integer action_id) {
            this.action_id = action_id;
            return this;
        }

        public Builder cost(Long cost) {
            this.cost = cost;
            return this;
        }

        public Builder use_cache_id(Boolean use_cache_id) {
            this.use_cache_id = use_cache_id;
            return this;
        }

        public Builder error_msg(String error_msg) {
            this.error_msg = error_msg;
            return this;
        }

        public Builder sdk_code(Integer sdk_code) {
            this.sdk_code = sdk_code;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder hit_fingerprint_count(Integer hit_fingerprint_count) {
            this.hit_fingerprint_count = hit_fingerprint_count;
            return this;
        }

        public Builder hit_fingerprint_total_size(Integer hit_fingerprint_total_size) {
            this.hit_fingerprint_total_size = hit_fingerprint_total_size;
            return this;
        }

        public Builder services_len(Integer services_len) {
            this.services_len = services_len;
            return this;
        }

        public Builder first_serviceid(String first_serviceid) {
            this.first_serviceid = first_serviceid;
            return this;
        }

        @Override
        public MMSGetTokenEvent build() {
            return new MMSGetTokenEvent(this);
        }
    }
}
