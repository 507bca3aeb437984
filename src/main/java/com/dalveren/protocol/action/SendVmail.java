/*
 * Defines an immutable Wire protocol-buffer message with nine fields, only one of them (email)
 * marked required, plus a mutable Builder that assembles it. Callers either pass all nine values
 * to the public constructor, or fill a Builder through its chained setters and call build. build
 * checks required fields, then hands the builder to the private constructor, which copies the
 * fields through the public one and calls setBuilder. equals and hashCode read all nine fields,
 * and hashCode keeps its result in the base class's hashCode field for later calls.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SendVmail extends Message {

    /**
     * Wire defaults for each field; neither constructor applies them, so a field left unset stays
     * null on the message.
     */
    public static final String DEFAULT_REQUESTID = "";
    public static final String DEFAULT_EMAIL = "";
    public static final Integer DEFAULT_TYPE = 0;
    public static final String DEFAULT_COUNTRY = "";
    public static final String DEFAULT_CAPTCHA_TOKEN = "";
    public static final String DEFAULT_SOURCE = "";
    public static final Integer DEFAULT_PLATFORM = 0;
    public static final String DEFAULT_CAPTCHA_SIGNATURE = "";
    public static final String DEFAULT_CAPTCHA_SCENARIO = "";
    private static final long serialVersionUID = 0L;
    /**
     * Tag numbers are the protobuf field numbers written on the wire, so changing one breaks
     * compatibility with peers that decode this message.
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String requestid;
    /**
     * This is the only field marked REQUIRED, so it is the one that checkRequiredFields in build
     * can reject when null.
     */
    @ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
    public final String email;
    @ProtoField(tag = 3, type = Datatype.INT32)
    public final Integer type;
    @ProtoField(tag = 4, type = Datatype.STRING)
    public final String country;
    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String captcha_token;
    @ProtoField(tag = 6, type = Datatype.STRING)
    public final String source;
    @ProtoField(tag = 7, type = Datatype.INT32)
    public final Integer platform;
    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String captcha_signature;
    @ProtoField(tag = 9, type = Datatype.STRING)
    public final String captcha_scenario;

    /**
     * Stores every argument as given, null included, with no required-field check; that check
     * happens only on the Builder path.
     */
    public SendVmail(String requestid, String email, Integer type, String country, String captcha_token, String source, Integer platform, String captcha_signature, String captcha_scenario) {
        this.requestid = requestid;
        this.email = email;
        this.type = type;
        this.country = country;
        this.captcha_token = captcha_token;
        this.source = source;
        this.platform = platform;
        this.captcha_signature = captcha_signature;
        this.captcha_scenario = captcha_scenario;
    }

    private SendVmail(Builder builder) {
        this(builder.requestid, builder.email, builder.type, builder.country, builder.captcha_token, builder.source, builder.platform, builder.captcha_signature, builder.captcha_scenario);
        // Runs after the field copy so the Wire base can take over what the builder holds besides
        // the named fields, such as unknown fields.
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SendVmail)) {
            return false;
        }
        SendVmail sendVmail = (SendVmail) obj;
        // All nine fields must match; the Wire base's two-argument equals compares each pair and
        // treats two nulls as equal.
        if (equals(this.requestid, sendVmail.requestid) && equals(this.email, sendVmail.email) && equals(this.type, sendVmail.type) && equals(this.country, sendVmail.country) && equals(this.captcha_token, sendVmail.captcha_token) && equals(this.source, sendVmail.source) && equals(this.platform, sendVmail.platform) && equals(this.captcha_signature, sendVmail.captcha_signature) && equals(this.captcha_scenario, sendVmail.captcha_scenario)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int cached = this.hashCode;
        // Zero doubles as the not-yet-computed marker, so a message whose hash really comes to
        // zero, such as one with every field null, is rehashed on each call.
        if (cached != 0) {
            return cached;
        }
        String requestid = this.requestid;
        int lastHash = 0;
        // Each step adds a field's hash (0 for null) and multiplies by 37, with int overflow
        // wrapping; with only type set to 1, hash3 is 37, then 1369, 50653, 1874161, 69343957, and
        // hash8 wraps from 2565726409 to -1729240887, which is the result.
        int hash1 = (requestid != null ? requestid.hashCode() : 0) * 37;
        String email = this.email;
        int hash2 = (hash1 + (email != null ? email.hashCode() : 0)) * 37;
        Integer type = this.type;
        int hash3 = (hash2 + (type != null ? type.hashCode() : 0)) * 37;
        String country = this.country;
        int hash4 = (hash3 + (country != null ? country.hashCode() : 0)) * 37;
        String captchaToken = this.captcha_token;
        int hash5 = (hash4 + (captchaToken != null ? captchaToken.hashCode() : 0)) * 37;
        String source = this.source;
        int hash6 = (hash5 + (source != null ? source.hashCode() : 0)) * 37;
        Integer platform = this.platform;
        int hash7 = (hash6 + (platform != null ? platform.hashCode() : 0)) * 37;
        String captchaSignature = this.captcha_signature;
        int hash8 = (hash7 + (captchaSignature != null ? captchaSignature.hashCode() : 0)) * 37;
        String captchaScenario = this.captcha_scenario;
        // The last field is added without the multiply by 37.
        if (captchaScenario != null) {
            lastHash = captchaScenario.hashCode();
        }
        int result = hash8 + lastHash;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<SendVmail> {
        public String captcha_scenario;
        public String captcha_signature;
        public String captcha_token;
        public String country;
        public String email;
        public Integer platform;
        public String requestid;
        public String source;
        public Integer type;

        public Builder() {
        }

        /**
         * Copies every field from an existing message so one field can be changed and a new
         * message built; a null message leaves an empty builder.
         */
        public Builder(SendVmail sendVmail) {
            super(sendVmail);
            if (sendVmail != null) {
                this.requestid = sendVmail.requestid;
                this.email = sendVmail.email;
                this.type = sendVmail.type;
                this.country = sendVmail.country;
                this.captcha_token = sendVmail.captcha_token;
                this.source = sendVmail.source;
                this.platform = sendVmail.platform;
                this.captcha_signature = sendVmail.captcha_signature;
                this.captcha_scenario = sendVmail.captcha_scenario;
            }
        }

        /**
         * Each setter stores the value, null allowed, and returns this for chaining.
         */
        public Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder type(Integer type) {
            this.type = type;
            return this;
        }

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        public Builder captcha_token(String captcha_token) {
            this.captcha_token = captcha_token;
            return this;
        }

        public Builder source(String source) {
            this.source = source;
            return this;
        }

        public Builder platform(Integer platform) {
            this.platform = platform;
            return this;
        }

        public Builder captcha_signature(String captcha_signature) {
            this.captcha_signature = captcha_signature;
            return this;
        }

        public Builder captcha_scenario(String captcha_scenario) {
            this.captcha_scenario = captcha_scenario;
            return this;
        }

        public SendVmail build() {
            // Fails through the Wire base when email is still null, before any message is created.
            checkRequiredFields();
            return new SendVmail(this);
        }
    }
}
