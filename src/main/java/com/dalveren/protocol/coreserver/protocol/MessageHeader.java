/*
 * Defines an immutable protocol-buffer message header with nineteen optional tagged fields, read
 * and written by the Wire runtime through the ProtoField annotations. Instances are made either
 * through the public all-fields constructor or through the nested Builder, whose build() funnels
 * into the private constructor. Any field may be null to mean unset, and nothing here substitutes
 * the DEFAULT_ constants, so callers must fall back to them themselves. equals compares all
 * nineteen fields, and hashCode folds the same fields with a factor of 37 and caches the result in
 * the inherited hashCode field.
 */
package com.dalveren.protocol.coreserver.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class MessageHeader extends Message {

    /**
     * The defaults below are chained: each constant reuses an earlier one rather than a literal.
     * As a result every Integer default is 0, every Boolean default is false and both Long
     * defaults are 0. Editing DEFAULT_SERVICE_ID would also change DEFAULT_CMD,
     * DEFAULT_MESSAGE_TYPE, DEFAULT_APP_TYPE, DEFAULT_TIMEOUT, DEFAULT_BUSINESS_ID and
     * DEFAULT_PUSH_MESSAGE_FORMAT, because they all resolve back to it.
     */
    public static final Boolean DEFAULT_EXTENDED_SERVICE = Boolean.valueOf(false);
    public static final Integer DEFAULT_SERVICE_ID = Integer.valueOf(0);
    public static final Integer DEFAULT_CMD = DEFAULT_SERVICE_ID;
    public static final Boolean DEFAULT_COMPRESSION_AWARE = DEFAULT_EXTENDED_SERVICE;
    public static final Boolean DEFAULT_COMPRESSED = DEFAULT_COMPRESSION_AWARE;
    public static final Integer DEFAULT_MESSAGE_TYPE = DEFAULT_CMD;
    public static final Integer DEFAULT_APP_TYPE = DEFAULT_MESSAGE_TYPE;
    public static final Integer DEFAULT_TIMEOUT = DEFAULT_APP_TYPE;
    public static final Long DEFAULT_STREAM_FRAME_ID = Long.valueOf(0);
    public static final String DEFAULT_REQUEST_ID = "";
    public static final String DEFAULT_SOURCE = "";
    public static final Integer DEFAULT_BUSINESS_ID = DEFAULT_TIMEOUT;
    /**
     * The byte-string field defaults to the shared empty ByteString rather than to null.
     */
    public static final ByteString DEFAULT_ADMIN_BEARER_TOKEN = ByteString.EMPTY;
    public static final Long DEFAULT_SESSION_ID = DEFAULT_STREAM_FRAME_ID;
    public static final String DEFAULT_COUNTRY_ID = "";
    public static final String DEFAULT_GATEWAY_ROUTING_RULE = "";
    public static final String DEFAULT_ALB_CONNECTION_ID = "";
    public static final Integer DEFAULT_PUSH_MESSAGE_FORMAT = DEFAULT_BUSINESS_ID;
    public static final String DEFAULT_SHOPEE_BAGGAGE = "";
    private static final long serialVersionUID = 0;
    /**
     * Each tag number is the field's identity in the encoded bytes, so a tag must not be
     * renumbered or reused, or peers will misread the field. The Datatype selects the wire
     * encoding for that tag.
     */
    @ProtoField(tag = 1, type = Message.Datatype.BOOL)
    public final Boolean extended_service;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer service_id;
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer cmd;
    @ProtoField(tag = 4, type = Message.Datatype.BOOL)
    public final Boolean compression_aware;
    @ProtoField(tag = 5, type = Message.Datatype.BOOL)
    public final Boolean compressed;
    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer message_type;
    @ProtoField(tag = 7, type = Message.Datatype.INT32)
    public final Integer app_type;
    @ProtoField(tag = 8, type = Message.Datatype.INT32)
    public final Integer timeout;
    /**
     * INT64 fields are held as boxed Long values, which lets null mean absent.
     */
    @ProtoField(tag = 9, type = Message.Datatype.INT64)
    public final Long stream_frame_id;
    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public final String request_id;
    @ProtoField(tag = 11, type = Message.Datatype.STRING)
    public final String source;
    @ProtoField(tag = 12, type = Message.Datatype.INT32)
    public final Integer business_id;
    /**
     * Stored as an okio ByteString, so the header keeps only a reference to an immutable byte
     * sequence.
     */
    @ProtoField(tag = 13, type = Message.Datatype.BYTES)
    public final ByteString admin_bearer_token;
    @ProtoField(tag = 14, type = Message.Datatype.INT64)
    public final Long session_id;
    @ProtoField(tag = 15, type = Message.Datatype.STRING)
    public final String country_id;
    @ProtoField(tag = 16, type = Message.Datatype.STRING)
    public final String gateway_routing_rule;
    @ProtoField(tag = 17, type = Message.Datatype.STRING)
    public final String alb_connection_id;
    /**
     * Declared UINT32 on the wire but held in a signed Integer, so an encoded value above
     * Integer.MAX_VALUE shows up here as a negative number. For example, 4294967295 reads as -1.
     */
    @ProtoField(tag = 18, type = Message.Datatype.UINT32)
    public final Integer push_message_format;
    @ProtoField(tag = 19, type = Message.Datatype.STRING)
    public final String shopee_baggage;

    /**
     * Stores each argument as given, nulls included, without applying defaults or validation. The
     * parameter order matches tag order 1 through 19. The private Builder constructor depends on
     * that positional order, so adding a field means updating both signatures together.
     */
    public MessageHeader(Boolean extended_service, Integer service_id, Integer cmd, Boolean compression_aware, Boolean compressed, Integer message_type, Integer app_type, Integer timeout, Long stream_frame_id, String request_id, String source, Integer business_id, ByteString admin_bearer_token, Long session_id, String country_id, String gateway_routing_rule, String alb_connection_id, Integer push_message_format, String shopee_baggage) {
        this.extended_service = extended_service;
        this.service_id = service_id;
        this.cmd = cmd;
        this.compression_aware = compression_aware;
        this.compressed = compressed;
        this.message_type = message_type;
        this.app_type = app_type;
        this.timeout = timeout;
        this.stream_frame_id = stream_frame_id;
        this.request_id = request_id;
        this.source = source;
        this.business_id = business_id;
        this.admin_bearer_token = admin_bearer_token;
        this.session_id = session_id;
        this.country_id = country_id;
        this.gateway_routing_rule = gateway_routing_rule;
        this.alb_connection_id = alb_connection_id;
        this.push_message_format = push_message_format;
        this.shopee_baggage = shopee_baggage;
    }

    /**
     * Reuses the public constructor for the nineteen fields and then passes the builder to the
     * base Message through setBuilder. The public constructor skips that second step.
     */
    private MessageHeader(Builder builder) {
        this(builder.extended_service, builder.service_id, builder.cmd, builder.compression_aware, builder.compressed, builder.message_type, builder.app_type, builder.timeout, builder.stream_frame_id, builder.request_id, builder.source, builder.business_id, builder.admin_bearer_token, builder.session_id, builder.country_id, builder.gateway_routing_rule, builder.alb_connection_id, builder.push_message_format, builder.shopee_baggage);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MessageHeader)) {
            return false;
        }
        MessageHeader messageHeader = (MessageHeader) obj;
        // Uses the inherited two-argument equals helper for each field, in tag order. A null field
        // is not replaced by its default first, so an unset cmd and a cmd of 0 are compared as the
        // raw values null and 0.
        if (equals(this.extended_service, messageHeader.extended_service) && equals(this.service_id, messageHeader.service_id) && equals(this.cmd, messageHeader.cmd) && equals(this.compression_aware, messageHeader.compression_aware) && equals(this.compressed, messageHeader.compressed) && equals(this.message_type, messageHeader.message_type) && equals(this.app_type, messageHeader.app_type) && equals(this.timeout, messageHeader.timeout) && equals(this.stream_frame_id, messageHeader.stream_frame_id) && equals(this.request_id, messageHeader.request_id) && equals(this.source, messageHeader.source) && equals(this.business_id, messageHeader.business_id) && equals(this.admin_bearer_token, messageHeader.admin_bearer_token) && equals(this.session_id, messageHeader.session_id) && equals(this.country_id, messageHeader.country_id) && equals(this.gateway_routing_rule, messageHeader.gateway_routing_rule) && equals(this.alb_connection_id, messageHeader.alb_connection_id) && equals(this.push_message_format, messageHeader.push_message_format) && equals(this.shopee_baggage, messageHeader.shopee_baggage)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The result is cached in the inherited hashCode field, with 0 meaning not yet computed. A
        // header whose true hash is 0 therefore recomputes on every call. For example, a header
        // with all fields null sums nothing but zeros and is recomputed each time. Caching is only
        // sound because every field is final.
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        Boolean extendedService = this.extended_service;
        // The running total starts from the first field times 37. Each later field is added and
        // the sum is multiplied by 37 again, so a null field contributes 0 but still shifts the
        // earlier fields' weight. For example, service_id = 5 with all else null yields 5
        // multiplied by 37 seventeen times, wrapping on int overflow.
        int hashCode = ((extendedService != null ? extendedService.hashCode() : 0) * 37) + 0;
        Integer serviceId = this.service_id;
        int hashCode2 = (hashCode + (serviceId != null ? serviceId.hashCode() : 0)) * 37;
        Integer command = this.cmd;
        int hashCode3 = (hashCode2 + (command != null ? command.hashCode() : 0)) * 37;
        Boolean compressionAware = this.compression_aware;
        int hashCode4 = (hashCode3 + (compressionAware != null ? compressionAware.hashCode() : 0)) * 37;
        Boolean isCompressed = this.compressed;
        int hashCode5 = (hashCode4 + (isCompressed != null ? isCompressed.hashCode() : 0)) * 37;
        Integer messageType = this.message_type;
        int hashCode6 = (hashCode5 + (messageType != null ? messageType.hashCode() : 0)) * 37;
        Integer appType = this.app_type;
        int hashCode7 = (hashCode6 + (appType != null ? appType.hashCode() : 0)) * 37;
        Integer timeoutValue = this.timeout;
        int hashCode8 = (hashCode7 + (timeoutValue != null ? timeoutValue.hashCode() : 0)) * 37;
        Long streamFrameId = this.stream_frame_id;
        int hashCode9 = (hashCode8 + (streamFrameId != null ? streamFrameId.hashCode() : 0)) * 37;
        String requestId = this.request_id;
        int hashCode10 = (hashCode9 + (requestId != null ? requestId.hashCode() : 0)) * 37;
        String sourceValue = this.source;
        int hashCode11 = (hashCode10 + (sourceValue != null ? sourceValue.hashCode() : 0)) * 37;
        Integer businessId = this.business_id;
        int hashCode12 = (hashCode11 + (businessId != null ? businessId.hashCode() : 0)) * 37;
        ByteString byteString = this.admin_bearer_token;
        int hashCode13 = (hashCode12 + (byteString != null ? byteString.hashCode() : 0)) * 37;
        Long sessionId = this.session_id;
        int hashCode14 = (hashCode13 + (sessionId != null ? sessionId.hashCode() : 0)) * 37;
        String countryId = this.country_id;
        int hashCode15 = (hashCode14 + (countryId != null ? countryId.hashCode() : 0)) * 37;
        String gatewayRoutingRule = this.gateway_routing_rule;
        int hashCode16 = (hashCode15 + (gatewayRoutingRule != null ? gatewayRoutingRule.hashCode() : 0)) * 37;
        String albConnectionId = this.alb_connection_id;
        int hashCode17 = (hashCode16 + (albConnectionId != null ? albConnectionId.hashCode() : 0)) * 37;
        Integer pushMessageFormat = this.push_message_format;
        int hashCode18 = (hashCode17 + (pushMessageFormat != null ? pushMessageFormat.hashCode() : 0)) * 37;
        String shopeeBaggage = this.shopee_baggage;
        // The last field is added without the trailing multiply. If it is the only field set, to
        // "a", the hash is just 97.
        int i2 = 0;
        if (shopeeBaggage != null) {
            i2 = shopeeBaggage.hashCode();
        }
        int i3 = hashCode18 + i2;
        this.hashCode = i3;
        return i3;
    }

    /**
     * Mutable staging area for a header. All fields start null and the setters can be called in
     * any order, since each only assigns its own field and returns this for chaining.
     */
    public static final class Builder extends Message.Builder<MessageHeader> {
        public String alb_connection_id;
        public ByteString admin_bearer_token;
        public Integer app_type;
        public Integer business_id;
        public Integer cmd;
        public Boolean compressed;
        public Boolean compression_aware;
        public String country_id;
        public Boolean extended_service;
        public String gateway_routing_rule;
        public Integer message_type;
        public Integer push_message_format;
        public String request_id;
        public Integer service_id;
        public Long session_id;
        public String shopee_baggage;
        public String source;
        public Long stream_frame_id;
        public Integer timeout;

        public Builder() {
        }

        /**
         * Copy constructor for editing an existing header. A null argument leaves every field
         * null, giving the same result as the no-argument constructor apart from what super
         * receives.
         */
        public Builder(MessageHeader messageHeader) {
            super(messageHeader);
            if (messageHeader != null) {
                this.extended_service = messageHeader.extended_service;
                this.service_id = messageHeader.service_id;
                this.cmd = messageHeader.cmd;
                this.compression_aware = messageHeader.compression_aware;
                this.compressed = messageHeader.compressed;
                this.message_type = messageHeader.message_type;
                this.app_type = messageHeader.app_type;
                this.timeout = messageHeader.timeout;
                this.stream_frame_id = messageHeader.stream_frame_id;
                this.request_id = messageHeader.request_id;
                this.source = messageHeader.source;
                this.business_id = messageHeader.business_id;
                this.admin_bearer_token = messageHeader.admin_bearer_token;
                this.session_id = messageHeader.session_id;
                this.country_id = messageHeader.country_id;
                this.gateway_routing_rule = messageHeader.gateway_routing_rule;
                this.alb_connection_id = messageHeader.alb_connection_id;
                this.push_message_format = messageHeader.push_message_format;
                this.shopee_baggage = messageHeader.shopee_baggage;
            }
        }

        /**
         * Keeps the caller's ByteString reference as is.
         */
        public Builder admin_bearer_token(ByteString admin_bearer_token) {
            this.admin_bearer_token = admin_bearer_token;
            return this;
        }

        public Builder alb_connection_id(String alb_connection_id) {
            this.alb_connection_id = alb_connection_id;
            return this;
        }

        public Builder app_type(Integer app_type) {
            this.app_type = app_type;
            return this;
        }

        public Builder business_id(Integer business_id) {
            this.business_id = business_id;
            return this;
        }

        /**
         * Creates a new header on each call from the builder's current values, checking nothing
         * for presence. Setter calls made afterwards reassign builder fields only and do not touch
         * headers already built.
         */
        @Override
        public MessageHeader build() {
            return new MessageHeader(this);
        }

        /**
         * Like every setter here, it accepts null, which leaves the field unset in the next built
         * header.
         */
        public Builder cmd(Integer cmd) {
            this.cmd = cmd;
            return this;
        }

        public Builder compressed(Boolean compressed) {
            this.compressed = compressed;
            return this;
        }

        public Builder compression_aware(Boolean compression_aware) {
            this.compression_aware = compression_aware;
            return this;
        }

        public Builder country_id(String country_id) {
            this.country_id = country_id;
            return this;
        }

        public Builder extended_service(Boolean extended_service) {
            this.extended_service = extended_service;
            return this;
        }

        public Builder gateway_routing_rule(String gateway_routing_rule) {
            this.gateway_routing_rule = gateway_routing_rule;
            return this;
        }

        public Builder message_type(Integer message_type) {
            this.message_type = message_type;
            return this;
        }

        /**
         * Takes a signed Integer that is encoded as UINT32, so passing -1 is how the largest
         * unsigned value is expressed.
         */
        public Builder push_message_format(Integer push_message_format) {
            this.push_message_format = push_message_format;
            return this;
        }

        public Builder request_id(String request_id) {
            this.request_id = request_id;
            return this;
        }

        public Builder service_id(Integer service_id) {
            this.service_id = service_id;
            return this;
        }

        /**
         * A session id of null and one of 0 are different headers under equals, even though 0 is
         * the documented default.
         */
        public Builder session_id(Long session_id) {
            this.session_id = session_id;
            return this;
        }

        public Builder shopee_baggage(String shopee_baggage) {
            this.shopee_baggage = shopee_baggage;
            return this;
        }

        public Builder source(String source) {
            this.source = source;
            return this;
        }

        /**
         * Accepts the full Long range, matching the INT64 encoding of tag 9.
         */
        public Builder stream_frame_id(Long stream_frame_id) {
            this.stream_frame_id = stream_frame_id;
            return this;
        }

        public Builder timeout(Integer timeout) {
            this.timeout = timeout;
            return this;
        }
    }
}
