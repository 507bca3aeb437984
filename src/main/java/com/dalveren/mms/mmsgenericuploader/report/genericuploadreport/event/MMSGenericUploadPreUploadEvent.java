package com.dalveren.mms.mmsgenericuploader.report.genericuploadreport.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire message for the generic upload pre-upload (event 90012) report; fields map to proto tags 1 to 9 in the order below.
 */
public final class MMSGenericUploadPreUploadEvent extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final MMSGenericUploadEventCommon common;

    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer service_count;

    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer file_id_count;

    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer hit_fingerprint_count;

    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer hit_fingerprint_size;

    @ProtoField(tag = 6, type = Datatype.INT32)
    public final Integer hit_black_fingerprint_count;

    @ProtoField(tag = 7, type = Datatype.BOOL)
    public final Boolean use_cache_id;

    @ProtoField(tag = 8, type = Datatype.INT32)
    public final Integer retry_count;

    @ProtoField(tag = 9, type = Datatype.STRING)
    public final String first_service_id;

    public MMSGenericUploadPreUploadEvent(MMSGenericUploadEventCommon common, Integer service_count, Integer file_id_count, Integer hit_fingerprint_count, Integer hit_fingerprint_size, Integer hit_black_fingerprint_count, Boolean use_cache_id, Integer retry_count, String first_service_id) {
        this.common = common;
        this.service_count = service_count;
        this.file_id_count = file_id_count;
        this.hit_fingerprint_count = hit_fingerprint_count;
        this.hit_fingerprint_size = hit_fingerprint_size;
        this.hit_black_fingerprint_count = hit_black_fingerprint_count;
        this.use_cache_id = use_cache_id;
        this.retry_count = retry_count;
        this.first_service_id = first_service_id;
    }

    private MMSGenericUploadPreUploadEvent(Builder builder) {
        this(builder.common, builder.service_count, builder.file_id_count, builder.hit_fingerprint_count, builder.hit_fingerprint_size, builder.hit_black_fingerprint_count, builder.use_cache_id, builder.retry_count, builder.first_service_id);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MMSGenericUploadPreUploadEvent)) return false;
        MMSGenericUploadPreUploadEvent o = (MMSGenericUploadPreUploadEvent) other;
        return equals(common, o.common)
                && equals(service_count, o.service_count)
                && equals(file_id_count, o.file_id_count)
                && equals(hit_fingerprint_count, o.hit_fingerprint_count)
                && equals(hit_fingerprint_size, o.hit_fingerprint_size)
                && equals(hit_black_fingerprint_count, o.hit_black_fingerprint_count)
                && equals(use_cache_id, o.use_cache_id)
                && equals(retry_count, o.retry_count)
                && equals(first_service_id, o.first_service_id);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = common != null ? common.hashCode() : 0;
            result = result * 37 + (service_count != null ? service_count.hashCode() : 0);
            result = result * 37 + (file_id_count != null ? file_id_count.hashCode() : 0);
            result = result * 37 + (hit_fingerprint_count != null ? hit_fingerprint_count.hashCode() : 0);
            result = result * 37 + (hit_fingerprint_size != null ? hit_fingerprint_size.hashCode() : 0);
            result = result * 37 + (hit_black_fingerprint_count != null ? hit_black_fingerprint_count.hashCode() : 0);
            result = result * 37 + (use_cache_id != null ? use_cache_id.hashCode() : 0);
            result = result * 37 + (retry_count != null ? retry_count.hashCode() : 0);
            result = result * 37 + (first_service_id != null ? first_service_id.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<MMSGenericUploadPreUploadEvent> {

        public MMSGenericUploadEventCommon common;
        public Integer service_count;
        public Integer file_id_count;
        public Integer hit_fingerprint_count;
        public Integer hit_fingerprint_size;
        public Integer hit_black_fingerprint_count;
        public Boolean use_cache_id;
        public Integer retry_count;
        public String first_service_id;

        public Builder() {
        }

        public Builder(MMSGenericUploadPreUploadEvent message) {
            super(message);
            if (message == null) return;
            this.common = message.common;
            this.service_count = message.service_count;
            this.file_id_count = message.file_id_count;
            this.hit_fingerprint_count = message.hit_fingerprint_count;
            this.hit_fingerprint_size = message.hit_fingerprint_size;
            this.hit_black_fingerprint_count = message.hit_black_fingerprint_count;
            this.use_cache_id = message.use_cache_id;
            this.retry_count = message.retry_count;
            this.first_service_id = message.first_service_id;
        }

        public Builder common(MMSGenericUploadEventCommon common) {
            this.common = common;
            return this;
        }

        public Builder service_count(Integer service_count) {
            this.service_count = service_count;
            return this;
        }

        public Builder file_id_count(Integer file_id_count) {
            this.file_id_count = file_id_count;
            return this;
        }

        public Builder hit_fingerprint_count(Integer hit_fingerprint_count) {
            this.hit_fingerprint_count = hit_fingerprint_count;
            return this;
        }

        public Builder hit_fingerprint_size(Integer hit_fingerprint_size) {
            this.hit_fingerprint_size = hit_fingerprint_size;
            return this;
        }

        public Builder hit_black_fingerprint_count(Integer hit_black_fingerprint_count) {
            this.hit_black_fingerprint_count = hit_black_fingerprint_count;
            return this;
        }

        public Builder use_cache_id(Boolean use_cache_id) {
            this.use_cache_id = use_cache_id;
            return this;
        }

        public Builder retry_count(Integer retry_count) {
            this.retry_count = retry_count;
            return this;
        }

        public Builder first_service_id(String first_service_id) {
            this.first_service_id = first_service_id;
            return this;
        }

        @Override
        public MMSGenericUploadPreUploadEvent build() {
            return new MMSGenericUploadPreUploadEvent(this);
        }
    }
}
