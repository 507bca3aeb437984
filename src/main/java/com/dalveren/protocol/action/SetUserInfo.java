package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import okio.ByteString;

/**
 * Reports the logged-in device's push token and client details, sent as CMD_SET_USER_INFO; the
 * answer is a ResponseCommon. No schema in the tree: request id at tag 1 as in the package's other
 * requests, the rest in the order the reporter is given them (a guess), typed as it is given them.
 */
public final class SetUserInfo extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String requestid;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String session_id;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String language;

    @ProtoField(tag = 4, type = Message.Datatype.BYTES)
    public final ByteString deviceid;

    @ProtoField(tag = 5, type = Message.Datatype.BYTES)
    public final ByteString device_agent;

    @ProtoField(tag = 6, type = Message.Datatype.BOOL)
    public final Boolean optional_value;

    @ProtoField(tag = 7, type = Message.Datatype.BYTES)
    public final ByteString signature;

    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public final String pn_token;

    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public final String push_type;

    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public final String country;

    private SetUserInfo(Builder builder) {
        this.requestid = builder.requestid;
        this.session_id = builder.session_id;
        this.language = builder.language;
        this.deviceid = builder.deviceid;
        this.device_agent = builder.device_agent;
        this.optional_value = builder.optional_value;
        this.signature = builder.signature;
        this.pn_token = builder.pn_token;
        this.push_type = builder.push_type;
        this.country = builder.country;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SetUserInfo)) return false;
        SetUserInfo o = (SetUserInfo) other;
        return equals(requestid, o.requestid)
                && equals(session_id, o.session_id)
                && equals(language, o.language)
                && equals(deviceid, o.deviceid)
                && equals(device_agent, o.device_agent)
                && equals(optional_value, o.optional_value)
                && equals(signature, o.signature)
                && equals(pn_token, o.pn_token)
                && equals(push_type, o.push_type)
                && equals(country, o.country);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = requestid != null ? requestid.hashCode() : 0;
            result = result * 37 + (session_id != null ? session_id.hashCode() : 0);
            result = result * 37 + (language != null ? language.hashCode() : 0);
            result = result * 37 + (deviceid != null ? deviceid.hashCode() : 0);
            result = result * 37 + (device_agent != null ? device_agent.hashCode() : 0);
            result = result * 37 + (optional_value != null ? optional_value.hashCode() : 0);
            result = result * 37 + (signature != null ? signature.hashCode() : 0);
            result = result * 37 + (pn_token != null ? pn_token.hashCode() : 0);
            result = result * 37 + (push_type != null ? push_type.hashCode() : 0);
            result = result * 37 + (country != null ? country.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<SetUserInfo> {

        public String requestid;
        public String session_id;
        public String language;
        public ByteString deviceid;
        public ByteString device_agent;
        public Boolean optional_value;
        public ByteString signature;
        public String pn_token;
        public String push_type;
        public String country;

        public Builder() {
        }

        public Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public Builder session_id(String session_id) {
            this.session_id = session_id;
            return this;
        }

        public Builder language(String language) {
            this.language = language;
            return this;
        }

        public Builder deviceid(ByteString deviceid) {
            this.deviceid = deviceid;
            return this;
        }

        public Builder device_agent(ByteString device_agent) {
            this.device_agent = device_agent;
            return this;
        }

        public Builder optional_value(Boolean optional_value) {
            this.optional_value = optional_value;
            return this;
        }

        public Builder signature(ByteString signature) {
            this.signature = signature;
            return this;
        }

        public Builder pn_token(String pn_token) {
            this.pn_token = pn_token;
            return this;
        }

        public Builder push_type(String push_type) {
            this.push_type = push_type;
            return this;
        }

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        @Override
        public SetUserInfo build() {
            return new SetUserInfo(this);
        }
    }
}
