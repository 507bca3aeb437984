/*
 * Holds a request carrying a request id, a user id and a DeviceExt as an immutable Wire message,
 * whose fields are encoded under tags 1 to 3. Instances come from the public constructor or from
 * Builder.build(), which copies the builder's three fields and then passes the builder to
 * setBuilder. equals and hashCode both cover all three fields, and hashCode stores its result in
 * the hashCode field inherited from Message.
 */
package com.dalveren.protocol.action;

import com.dalveren.protocol.shop.DeviceExt;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CheckTrustedDeviceRequest extends Message {

    /**
     * These defaults are declared but neither constructor applies them, so a field left unset
     * stays null rather than empty or 0.
     */
    public static final String DEFAULT_REQUESTID = "";
    public static final Integer DEFAULT_USERID = 0;
    private static final long serialVersionUID = 0l;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String requestid;

    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer userid;

    @ProtoField(tag = 3)
    public final DeviceExt device_ext;

    /**
     * Only build() calls this; the final fields have to be set by the delegated constructor, and
     * setBuilder then runs on the finished message.
     */
    private CheckTrustedDeviceRequest(Builder builder) {
        this(builder.requestid, builder.userid, builder.device_ext);
        setBuilder(builder);
    }

    public CheckTrustedDeviceRequest(String requestid, Integer userid, DeviceExt deviceExt) {
        this.requestid = requestid;
        this.userid = userid;
        this.device_ext = deviceExt;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CheckTrustedDeviceRequest)) {
            return false;
        }
        CheckTrustedDeviceRequest request = (CheckTrustedDeviceRequest) obj;
        // Each field goes through Message's two-argument equals, so two requests whose fields are
        // all null compare equal.
        if (equals(this.requestid, request.requestid) && equals(this.userid, request.userid) && equals(this.device_ext, request.device_ext)) {
            return true;
        }
        return false;
    }

    /**
     * Computes (hash(requestid) * 37 + hash(userid)) * 37 + hash(device_ext), counting null as 0;
     * for requestid null, userid 5 and device_ext null that is 5 * 37 = 185. A cached value of 0
     * means not yet computed, so a message whose hash really is 0 is recomputed on every call.
     */
    public int hashCode() {
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        String requestidValue = this.requestid;
        int deviceExtHash = 0;
        int requestidHash = (requestidValue != null ? requestidValue.hashCode() : 0) * 37;
        Integer useridValue = this.userid;
        int useridHash = (requestidHash + (useridValue != null ? useridValue.hashCode() : 0)) * 37;
        DeviceExt deviceExt = this.device_ext;
        if (deviceExt != null) {
            deviceExtHash = deviceExt.hashCode();
        }
        int result = useridHash + deviceExtHash;
        this.hashCode = result;
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<CheckTrustedDeviceRequest> {
        public DeviceExt device_ext;
        public String requestid;
        public Integer userid;

        public Builder() {
        }

        /**
         * A null source leaves all three fields null, the same as the empty constructor.
         */
        public Builder(CheckTrustedDeviceRequest checkTrustedDeviceRequest) {
            super(checkTrustedDeviceRequest);
            if (checkTrustedDeviceRequest != null) {
                this.requestid = checkTrustedDeviceRequest.requestid;
                this.userid = checkTrustedDeviceRequest.userid;
                this.device_ext = checkTrustedDeviceRequest.device_ext;
            }
        }

        public Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public Builder userid(Integer userid) {
            this.userid = userid;
            return this;
        }

        public Builder device_ext(DeviceExt deviceExt) {
            this.device_ext = deviceExt;
            return this;
        }

        public CheckTrustedDeviceRequest build() {
            return new CheckTrustedDeviceRequest(this);
        }
    }
}
