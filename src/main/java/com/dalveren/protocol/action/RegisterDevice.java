package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Reports a device's push token without a login, sent as CMD_REGISTER_DEVICE; the answer is a
 * ResponseCommon. No schema in the tree: request id at tag 1 as in the package's other requests, the
 * rest in the order the reporter is given them (a guess), typed as it is given them.
 */
public final class RegisterDevice extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String requestid;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String deviceid;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String pn_token;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String push_type;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String country;

    private RegisterDevice(Builder builder) {
        this.requestid = builder.requestid;
        this.deviceid = builder.deviceid;
        this.pn_token = builder.pn_token;
        this.push_type = builder.push_type;
        this.country = builder.country;
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof RegisterDevice)) return false;
        RegisterDevice o = (RegisterDevice) other;
        return equals(requestid, o.requestid)
                && equals(deviceid, o.deviceid)
                && equals(pn_token, o.pn_token)
                && equals(push_type, o.push_type)
                && equals(country, o.country);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = requestid != null ? requestid.hashCode() : 0;
            result = result * 37 + (deviceid != null ? deviceid.hashCode() : 0);
            result = result * 37 + (pn_token != null ? pn_token.hashCode() : 0);
            result = result * 37 + (push_type != null ? push_type.hashCode() : 0);
            result = result * 37 + (country != null ? country.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RegisterDevice> {

        public String requestid;
        public String deviceid;
        public String pn_token;
        public String push_type;
        public String country;

        public Builder() {
        }

        public Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public Builder deviceid(String deviceid) {
            this.deviceid = deviceid;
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
        public RegisterDevice build() {
            return new RegisterDevice(this);
        }
    }
}
