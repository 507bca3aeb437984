/*
 * Holds one immutable protocol-buffer message of twenty optional fields, which the Wire runtime
 * behind the base Message class reads and writes. Callers either pass every field to the public
 * constructor or fill the nested Builder, whose build() hands itself to the private constructor so
 * that the builder's unknown-field data travels along too. A field left unset stays null, and the
 * DEFAULT_ constants are never substituted by this class. equals compares every declared field,
 * and hashCode folds the same fields in the same order and caches the result in the inherited
 * hashCode field.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class OtpRecord extends Message {

    /**
     * Proto default values for each field, which are the usual empty string, zero and empty bytes;
     * nothing here puts them in place of null, so a reader has to do that itself.
     */
    public static final String DEFAULT_ATTEMPT_CODE = "";
    public static final String DEFAULT_CLIENTID = "";
    public static final String DEFAULT_COUNTRY = "";
    public static final Integer DEFAULT_CREATE_TIME = 0;
    public static final Integer DEFAULT_FAILURE_REASON = 0;
    public static final ByteString DEFAULT_HASHED_FINGERPRINT = ByteString.EMPTY;
    public static final Long DEFAULT_ID = 0L;
    public static final String DEFAULT_IP = "";
    public static final Integer DEFAULT_OPERATION_TYPE = 0;
    public static final String DEFAULT_OTP_CODE = "";
    public static final Integer DEFAULT_OTP_TYPE = 0;
    public static final String DEFAULT_PHONE = "";
    public static final Integer DEFAULT_PLATFORM = 0;
    public static final Integer DEFAULT_RECORD_TYPE = 0;
    public static final Integer DEFAULT_SWITCH_REASON = 0;
    public static final String DEFAULT_TASK_NAME = "";
    public static final String DEFAULT_TRACING = "";
    public static final String DEFAULT_TRACKING_ID = "";
    public static final Integer DEFAULT_USERID = 0;
    public static final Integer DEFAULT_VERIFY_STATUS = 0;
    /**
     * Message is Serializable, and changing this value makes previously serialized instances fail
     * to deserialize.
     */
    private static final long serialVersionUID = 0;

    /**
     * The tag numbers, not the field names, are what goes on the wire, so each must stay unique
     * and unchanged for data already encoded; id is the only 64-bit integer field.
     */
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long id;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer record_type;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String phone;

    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer operation_type;

    @ProtoField(tag = 5, type = Message.Datatype.INT32)
    public final Integer switch_reason;

    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer otp_type;

    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String country;

    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public final Integer platform;

    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public final String ip;

    /**
     * BYTES values are held as immutable okio ByteStrings, so two records compare and hash this
     * field by content rather than by array identity.
     */
    @ProtoField(tag = 10, type = Message.Datatype.BYTES)
    public final ByteString hashed_fingerprint;

    @ProtoField(tag = 11, type = Message.Datatype.INT32)
    public final Integer userid;

    @ProtoField(tag = 12, type = Message.Datatype.INT32)
    public final Integer verify_status;

    @ProtoField(tag = 13, type = Message.Datatype.INT32)
    public final Integer failure_reason;

    @ProtoField(tag = 14, type = Message.Datatype.STRING)
    public final String otp_code;

    @ProtoField(tag = 15, type = Message.Datatype.STRING)
    public final String attempt_code;

    /**
     * Encoded as INT32 like the other integer fields, so values outside the signed 32-bit range
     * cannot be stored here.
     */
    @ProtoField(tag = 16, type = Message.Datatype.INT32)
    public final Integer create_time;

    @ProtoField(tag = 17, type = Message.Datatype.STRING)
    public final String tracking_id;

    @ProtoField(tag = 18, type = Message.Datatype.STRING)
    public final String tracing;

    @ProtoField(tag = 19, type = Message.Datatype.STRING)
    public final String task_name;

    @ProtoField(tag = 20, type = Message.Datatype.STRING)
    public final String clientid;

    /**
     * Stores all twenty arguments as given, nulls included, in tag order; a record made this way
     * gets no unknown fields, because only the Builder path calls setBuilder.
     */
    public OtpRecord(
            Long id, Integer record_type, String phone, Integer operation_type, Integer switch_reason, Integer otp_type,
            String country, Integer platform, String ip, ByteString hashed_fingerprint, Integer userid,
            Integer verify_status, Integer failure_reason, String otp_code, String attempt_code, Integer create_time,
            String tracking_id, String tracing, String task_name, String clientid) {
        this.id = id;
        this.record_type = record_type;
        this.phone = phone;
        this.operation_type = operation_type;
        this.switch_reason = switch_reason;
        this.otp_type = otp_type;
        this.country = country;
        this.platform = platform;
        this.ip = ip;
        this.hashed_fingerprint = hashed_fingerprint;
        this.userid = userid;
        this.verify_status = verify_status;
        this.failure_reason = failure_reason;
        this.otp_code = otp_code;
        this.attempt_code = attempt_code;
        this.create_time = create_time;
        this.tracking_id = tracking_id;
        this.tracing = tracing;
        this.task_name = task_name;
        this.clientid = clientid;
    }

    /**
     * Reached only from Builder.build(); the delegating call fills the fields, then setBuilder
     * carries the builder's unknown-field data into the new record.
     */
    private OtpRecord(Builder builder) {

        this(
                builder.id, builder.record_type, builder.phone, builder.operation_type, builder.switch_reason,
                builder.otp_type, builder.country, builder.platform, builder.ip, builder.hashed_fingerprint,
                builder.userid, builder.verify_status, builder.failure_reason, builder.otp_code, builder.attempt_code,
                builder.create_time, builder.tracking_id, builder.tracing, builder.task_name, builder.clientid);
        setBuilder (builder);
    }

    /**
     * Two records are equal when each of the twenty declared fields matches through the inherited
     * two-argument equals helper; unknown fields are not compared. Because the class is final, the
     * instanceof check cannot admit a subclass carrying extra state.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof OtpRecord))
            return false;
        OtpRecord o = (OtpRecord) obj;
        return equals(id, o.id) && equals(record_type, o.record_type) && equals(phone, o.phone)
                       && equals(operation_type, o.operation_type) && equals(switch_reason, o.switch_reason)
                       && equals(otp_type, o.otp_type) && equals(country, o.country) && equals(platform, o.platform)
                       && equals(ip, o.ip) && equals(hashed_fingerprint, o.hashed_fingerprint)
                       && equals(userid, o.userid) && equals(verify_status, o.verify_status)
                       && equals(failure_reason, o.failure_reason) && equals(otp_code, o.otp_code)
                       && equals(attempt_code, o.attempt_code) && equals(create_time, o.create_time)
                       && equals(tracking_id, o.tracking_id) && equals(tracing, o.tracing)
                       && equals(task_name, o.task_name) && equals(clientid, o.clientid);
    }

    /**
     * Computed once and stored in the inherited hashCode field, where 0 means not yet computed.
     * Null fields contribute 0, so a record with every field null hashes to 0 and is recomputed on
     * each call. With only id = 3 set, the first step gives 3 (Long.hashCode of 3), and each later
     * step multiplies by 37 and adds 0, wrapping in int arithmetic.
     */
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (record_type != null ? record_type.hashCode() : 0);
            result = result * 37 + (phone != null ? phone.hashCode() : 0);
            result = result * 37 + (operation_type != null ? operation_type.hashCode() : 0);
            result = result * 37 + (switch_reason != null ? switch_reason.hashCode() : 0);
            result = result * 37 + (otp_type != null ? otp_type.hashCode() : 0);
            result = result * 37 + (country != null ? country.hashCode() : 0);
            result = result * 37 + (platform != null ? platform.hashCode() : 0);
            result = result * 37 + (ip != null ? ip.hashCode() : 0);
            result = result * 37 + (hashed_fingerprint != null ? hashed_fingerprint.hashCode() : 0);
            result = result * 37 + (userid != null ? userid.hashCode() : 0);
            result = result * 37 + (verify_status != null ? verify_status.hashCode() : 0);
            result = result * 37 + (failure_reason != null ? failure_reason.hashCode() : 0);
            result = result * 37 + (otp_code != null ? otp_code.hashCode() : 0);
            result = result * 37 + (attempt_code != null ? attempt_code.hashCode() : 0);
            result = result * 37 + (create_time != null ? create_time.hashCode() : 0);
            result = result * 37 + (tracking_id != null ? tracking_id.hashCode() : 0);
            result = result * 37 + (tracing != null ? tracing.hashCode() : 0);
            result = result * 37 + (task_name != null ? task_name.hashCode() : 0);
            result = result * 37 + (clientid != null ? clientid.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable builder whose public fields can be set directly or through the chaining setters.
     * Fields start null and build() performs no checks, so an untouched builder yields a record
     * whose twenty fields are all null.
     */
    public static final class Builder extends Message.Builder<OtpRecord> {

        public String attempt_code;

        public String clientid;

        public String country;

        public Integer create_time;

        public Integer failure_reason;

        public ByteString hashed_fingerprint;

        public Long id;

        public String ip;

        public Integer operation_type;

        public String otp_code;

        public Integer otp_type;

        public String phone;

        public Integer platform;

        public Integer record_type;

        public Integer switch_reason;

        public String task_name;

        public String tracing;

        public String tracking_id;

        public Integer userid;

        public Integer verify_status;

        public Builder() {
        }

        /**
         * Copies a record's fields into a new builder for editing; super(message) takes over its
         * unknown fields, and the early return on null avoids dereferencing it and leaves every
         * field null.
         */
        public Builder(OtpRecord message) {
            super(message);
            if (message == null) return;
            this.id = message.id;
            this.record_type = message.record_type;
            this.phone = message.phone;
            this.operation_type = message.operation_type;
            this.switch_reason = message.switch_reason;
            this.otp_type = message.otp_type;
            this.country = message.country;
            this.platform = message.platform;
            this.ip = message.ip;
            this.hashed_fingerprint = message.hashed_fingerprint;
            this.userid = message.userid;
            this.verify_status = message.verify_status;
            this.failure_reason = message.failure_reason;
            this.otp_code = message.otp_code;
            this.attempt_code = message.attempt_code;
            this.create_time = message.create_time;
            this.tracking_id = message.tracking_id;
            this.tracing = message.tracing;
            this.task_name = message.task_name;
            this.clientid = message.clientid;
        }

        /**
         * Each call makes a new record from the current values; since every field type is
         * immutable, later changes to the builder do not reach records already built.
         */
        @Override
        public OtpRecord build() {
            return new OtpRecord(this);
        }

        /**
         * Like every setter here, stores the value as given without validation; passing null
         * clears the field back to unset.
         */
        public Builder attempt_code(String attempt_code) {
            this.attempt_code = attempt_code;
            return this;
        }

        public Builder clientid(String clientid) {
            this.clientid = clientid;
            return this;
        }

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        public Builder create_time(Integer create_time) {
            this.create_time = create_time;
            return this;
        }

        public Builder failure_reason(Integer failure_reason) {
            this.failure_reason = failure_reason;
            return this;
        }

        /**
         * Keeps the ByteString reference itself; a ByteString cannot change after creation, so the
         * bytes in a built record stay as they were.
         */
        public Builder hashed_fingerprint(ByteString hashed_fingerprint) {
            this.hashed_fingerprint = hashed_fingerprint;
            return this;
        }

        /**
         * Takes a Long to match the INT64 tag; an int literal must be written as a long (for
         * example 5L), because Java will not box an int into a Long.
         */
        public Builder id(Long id) {
            this.id = id;
            return this;
        }

        public Builder ip(String ip) {
            this.ip = ip;
            return this;
        }

        public Builder operation_type(Integer operation_type) {
            this.operation_type = operation_type;
            return this;
        }

        public Builder otp_code(String otp_code) {
            this.otp_code = otp_code;
            return this;
        }

        public Builder otp_type(Integer otp_type) {
            this.otp_type = otp_type;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder platform(Integer platform) {
            this.platform = platform;
            return this;
        }

        /**
         * Stored as a raw number, like the other Integer-coded fields; this class does not
         * restrict it to any set of values.
         */
        public Builder record_type(Integer record_type) {
            this.record_type = record_type;
            return this;
        }

        public Builder switch_reason(Integer switch_reason) {
            this.switch_reason = switch_reason;
            return this;
        }

        public Builder task_name(String task_name) {
            this.task_name = task_name;
            return this;
        }

        public Builder tracing(String tracing) {
            this.tracing = tracing;
            return this;
        }

        public Builder tracking_id(String tracking_id) {
            this.tracking_id = tracking_id;
            return this;
        }

        public Builder userid(Integer userid) {
            this.userid = userid;
            return this;
        }

        /**
         * Adding a field to the message means adding a builder field and setter, a copy line in
         * Builder(OtpRecord), a constructor argument, and matching terms in equals and hashCode.
         */
        public Builder verify_status(Integer verify_status) {
            this.verify_status = verify_status;
            return this;
        }
    }
}
