/*
 * Defines an immutable Wire protobuf message that carries one upload report event with ten
 * optional fields, tagged 1 to 10. Callers usually fill the nested Builder and call build(). The
 * private constructor copies the builder's public fields and then hands the builder to the Message
 * base through setBuilder. equals compares all ten fields, and hashCode combines them once and
 * caches the result in the hashCode field inherited from Message.
 */
package com.dalveren.mms.mmsgenericuploader.report.olduploadreport.event;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class MMSReportUploadEvent extends Message {

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_VID = "";
    public static final Integer DEFAULT_ACTION_ID = 0;
    public static final Long DEFAULT_COST = 0L;
    /**
     * The integer defaults chain through one another: code, service_index, file_type and sdk_code
     * all resolve to DEFAULT_ACTION_ID, which is 0.
     */
    public static final Integer DEFAULT_CODE = DEFAULT_ACTION_ID;
    public static final String DEFAULT_SERVICE_ID = "";
    public static final Integer DEFAULT_SERVICE_INDEX = DEFAULT_CODE;
    public static final Integer DEFAULT_FILE_TYPE = DEFAULT_SERVICE_INDEX;
    public static final String DEFAULT_ERROR_MSG = "";
    public static final Boolean DEFAULT_BREAK_NOTIFY = false;
    public static final Integer DEFAULT_SDK_CODE = DEFAULT_FILE_TYPE;

    /**
     * The tag number and Datatype set how each field is encoded, so changing either one stops this
     * class from reading data already encoded under the old numbers.
     */
    @ProtoField(tag = 1, type = Datatype.INT32)
    public final Integer action_id;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String vid;

    @ProtoField(tag = 3, type = Datatype.UINT64)
    public final Long cost;

    @ProtoField(tag = 4, type = Datatype.INT32)
    public final Integer code;

    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String service_id;

    @ProtoField(tag = 6, type = Datatype.INT32)
    public final Integer service_index;

    @ProtoField(tag = 7, type = Datatype.INT32)
    public final Integer file_type;

    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String error_msg;

    @ProtoField(tag = 9, type = Datatype.BOOL)
    public final Boolean break_notify;

    @ProtoField(tag = 10, type = Datatype.INT32)
    public final Integer sdk_code;

    /**
     * Values are stored exactly as passed, and any of them may be null; the DEFAULT_ constants are
     * not applied here.
     */
    public MMSReportUploadEvent(Integer action_id, String vid, Long cost, Integer code, String service_id, Integer service_index, Integer file_type, String error_msg, Boolean break_notify, Integer sdk_code) {
        this.action_id = action_id;
        this.vid = vid;
        this.cost = cost;
        this.code = code;
        this.service_id = service_id;
        this.service_index = service_index;
        this.file_type = file_type;
        this.error_msg = error_msg;
        this.break_notify = break_notify;
        this.sdk_code = sdk_code;
    }

    private MMSReportUploadEvent(Builder builder) {
        // Every field is assigned through the public constructor before setBuilder runs, so the
        // base class sees a fully populated message.
        this(builder.action_id, builder.vid, builder.cost, builder.code, builder.service_id, builder.service_index, builder.file_type, builder.error_msg, builder.break_notify, builder.sdk_code);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        // The identity check comes first, and any object that is not an MMSReportUploadEvent,
        // including null, is unequal; after that the fields are compared one by one.
        if (other == this) return true;
        if (!(other instanceof MMSReportUploadEvent)) return false;
        MMSReportUploadEvent o = (MMSReportUploadEvent) other;
        return equals(action_id, o.action_id)
                && equals(vid, o.vid)
                && equals(cost, o.cost)
                && equals(code, o.code)
                && equals(service_id, o.service_id)
                && equals(service_index, o.service_index)
                && equals(file_type, o.file_type)
                && equals(error_msg, o.error_msg)
                && equals(break_notify, o.break_notify)
                && equals(sdk_code, o.sdk_code);
    }

    @Override
    public int hashCode() {
        // The cached value 0 means "not yet computed", so a message whose real hash is 0
        // recomputes it on every call.
        int result = hashCode;
        if (result == 0) {
            result = action_id != null ? action_id.hashCode() : 0;
            // Each step multiplies the running value by 37 and adds the next field's hash, using 0
            // for null; for example, action_id 1 with vid null gives 1*37+0 = 37 after this line.
            result = result * 37 + (vid != null ? vid.hashCode() : 0);
            result = result * 37 + (cost != null ? cost.hashCode() : 0);
            result = result * 37 + (code != null ? code.hashCode() : 0);
            result = result * 37 + (service_id != null ? service_id.hashCode() : 0);
            result = result * 37 + (service_index != null ? service_index.hashCode() : 0);
            result = result * 37 + (file_type != null ? file_type.hashCode() : 0);
            result = result * 37 + (error_msg != null ? error_msg.hashCode() : 0);
            result = result * 37 + (break_notify != null ? break_notify.hashCode() : 0);
            result = result * 37 + (sdk_code != null ? sdk_code.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * The builder is mutable, with public fields. Each setter returns this so calls can be
     * chained, as in new Builder().action_id(1).vid("x").build().
     */
    public static final class Builder extends Message.Builder<MMSReportUploadEvent> {

        public Integer action_id;

        public String vid;

        public Long cost;

        public Integer code;

        public String service_id;

        public Integer service_index;

        public Integer file_type;

        public String error_msg;

        public Boolean break_notify;

        public Integer sdk_code;

        public Builder() {
        }

        /**
         * This copies every field of an existing message so it can be changed and rebuilt; a null
         * message leaves all fields null.
         */
        public Builder(MMSReportUploadEvent message) {
            super(message);
            if (message == null) return;
            this.action_id = message.action_id;
            this.vid = message.vid;
            this.cost = message.cost;
            this.code = message.code;
            this.service_id = message.service_id;
            this.service_index = message.service_index;
            this.file_type = message.file_type;
            this.error_msg = message.error_msg;
            this.break_notify = message.break_notify;
            this.sdk_code = message.sdk_code;
        }

        public Builder action_id(Integer action_id) {
            this.action_id = action_id;
            return this;
        }

        public Builder vid(String vid) {
            this.vid = vid;
            return this;
        }

        public Builder cost(Long cost) {
            this.cost = cost;
            return this;
        }

        public Builder code(Integer code) {
            this.code = code;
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

        public Builder file_type(Integer file_type) {
            this.file_type = file_type;
            return this;
        }

        public Builder error_msg(String error_msg) {
            this.error_msg = error_msg;
            return this;
        }

        public Builder break_notify(Boolean break_notify) {
            this.break_notify = break_notify;
            return this;
        }

        public Builder sdk_code(Integer sdk_code) {
            this.sdk_code = sdk_code;
            return this;
        }

        @Override
        public MMSReportUploadEvent build() {
            // build does no validation, so fields that were never set stay null in the message
            // rather than taking their DEFAULT_ values.
            return new MMSReportUploadEvent(this);
        }
    }
}
