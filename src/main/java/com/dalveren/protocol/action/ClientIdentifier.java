/*
 * Immutable protobuf message, built on Wire, that carries identifiers for a client and its device:
 * string ids, an IP string, two raw byte fields, an int tag and further fingerprint strings.
 * Callers fill a Builder through chained setters or its public fields and then call build().
 * build() passes every builder field to the public constructor and then hands the builder to the
 * base class. The constructor stores its arguments as given, so a field left unset stays null
 * rather than taking its DEFAULT_ constant. equals and hashCode read the same eight fields, so
 * equal messages always get equal hash codes.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class ClientIdentifier extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Default values per field. The constructors never read them, so an unset field keeps null,
     * and these are only what a caller chooses to fall back to.
     */
    public static final String DEFAULT_CLIENTID = "";
    public static final String DEFAULT_CLIENT_IP = "";
    /**
     * ByteString.EMPTY is a zero-length byte sequence, the BYTES counterpart of the empty-string
     * defaults.
     */
    public static final ByteString DEFAULT_DEVICEID = ByteString.EMPTY;
    public static final ByteString DEFAULT_DEVICE_FINGERPRINT = ByteString.EMPTY;
    public static final Integer DEFAULT_SDK_TAG = 0;
    public static final String DEFAULT_TONGDUN_BLACKBOX = "";
    public static final String DEFAULT_CACHED_DEVICE_FINGERPRINT = "";
    public static final String DEFAULT_SECURITY_DEVICE_FINGERPRINT = "";

    /**
     * The tag numbers, not the Java names, identify each field in the encoded form. Renumbering or
     * reusing a tag makes existing encoded data decode into the wrong field.
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String clientid;

    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String client_ip;

    /**
     * BYTES fields hold okio ByteString, which is immutable, so sharing the reference between
     * builder and message cannot let one change the other.
     */
    @ProtoField(tag = 3, type = Datatype.BYTES)
    public final ByteString deviceid;

    @ProtoField(tag = 4, type = Datatype.BYTES)
    public final ByteString device_fingerprint;

    @ProtoField(tag = 5, type = Datatype.STRING)
    public final String tongdun_blackbox;

    /**
     * Boxed Integer rather than int so that null can mark the field as unset, distinct from an
     * explicit 0.
     */
    @ProtoField(tag = 6, type = Datatype.INT32)
    public final Integer sdk_tag;

    @ProtoField(tag = 7, type = Datatype.STRING)
    public final String cached_device_fingerprint;

    @ProtoField(tag = 8, type = Datatype.STRING)
    public final String security_device_fingerprint;

    /**
     * Takes every field in tag order. Swapping two String or two ByteString arguments still
     * compiles but stores the values under the wrong tags.
     */
    public ClientIdentifier(String clientid, String client_ip, ByteString deviceid, ByteString device_fingerprint, String tongdun_blackbox, Integer sdk_tag, String cached_device_fingerprint, String security_device_fingerprint) {
        this.clientid = clientid;
        this.client_ip = client_ip;
        this.deviceid = deviceid;
        this.device_fingerprint = device_fingerprint;
        this.tongdun_blackbox = tongdun_blackbox;
        this.sdk_tag = sdk_tag;
        this.cached_device_fingerprint = cached_device_fingerprint;
        this.security_device_fingerprint = security_device_fingerprint;
    }

    /**
     * Delegates to the public constructor first, as Java requires, and then registers the builder
     * with Message through setBuilder.
     */
    private ClientIdentifier(Builder builder) {
        this(builder.clientid, builder.client_ip, builder.deviceid, builder.device_fingerprint, builder.tongdun_blackbox, builder.sdk_tag, builder.cached_device_fingerprint, builder.security_device_fingerprint);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut, then a type check. The class is final, so instanceof accepts only
        // ClientIdentifier itself.
        if (other == this) return true;
        if (!(other instanceof ClientIdentifier)) return false;
        ClientIdentifier o = (ClientIdentifier)other;
        // Compares field by field in tag order through Message's two-argument equals helper and
        // stops at the first mismatch.
        return equals(clientid, o.clientid)
                && equals(client_ip, o.client_ip)
                && equals(deviceid, o.deviceid)
                && equals(device_fingerprint, o.device_fingerprint)
                && equals(tongdun_blackbox, o.tongdun_blackbox)
                && equals(sdk_tag, o.sdk_tag)
                && equals(cached_device_fingerprint, o.cached_device_fingerprint)
                && equals(security_device_fingerprint, o.security_device_fingerprint);
    }

    @Override
    public int hashCode() {
        // hashCode is the cache field inherited from Message, and 0 means not yet computed. A
        // message whose fold comes out as 0, for example one with all fields null, recomputes on
        // every call.
        int result = hashCode;
        if (result == 0) {
            // Folds each field in tag order as result * 37 + fieldHash, with a null field counting
            // 0, and int overflow wraps silently. Example: with only sdk_tag = 5 set, fields 1 to
            // 5 leave 0, then 0*37 + 5 = 5, then 185, then 6845.
            result = clientid != null ? clientid.hashCode() : 0;
            result = result * 37 + (client_ip != null ? client_ip.hashCode() : 0);
            result = result * 37 + (deviceid != null ? deviceid.hashCode() : 0);
            result = result * 37 + (device_fingerprint != null ? device_fingerprint.hashCode() : 0);
            result = result * 37 + (tongdun_blackbox != null ? tongdun_blackbox.hashCode() : 0);
            result = result * 37 + (sdk_tag != null ? sdk_tag.hashCode() : 0);
            result = result * 37 + (cached_device_fingerprint != null ? cached_device_fingerprint.hashCode() : 0);
            result = result * 37 + (security_device_fingerprint != null ? security_device_fingerprint.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable, unsynchronized collector for the message's fields. The fields are public, so they
     * can be assigned directly or through the chained setters.
     */
    public static final class Builder extends Message.Builder<ClientIdentifier> {

        public String clientid;
        public String client_ip;
        public ByteString deviceid;
        public ByteString device_fingerprint;
        public String tongdun_blackbox;
        public Integer sdk_tag;
        public String cached_device_fingerprint;
        public String security_device_fingerprint;

        public Builder() {
            super();
        }

        /**
         * Copies every field of an existing message so a caller can change a few and build a new
         * one. A null message leaves all fields null after super(message).
         */
        public Builder(ClientIdentifier message) {
            super(message);
            if (message == null) return;
            this.clientid = message.clientid;
            this.client_ip = message.client_ip;
            this.deviceid = message.deviceid;
            this.device_fingerprint = message.device_fingerprint;
            this.tongdun_blackbox = message.tongdun_blackbox;
            this.sdk_tag = message.sdk_tag;
            this.cached_device_fingerprint = message.cached_device_fingerprint;
            this.security_device_fingerprint = message.security_device_fingerprint;
        }

        /**
         * Each setter stores its argument unchecked, null included, and returns this for chaining.
         */
        public ClientIdentifier.Builder clientid(String clientid) {
            this.clientid = clientid;
            return this;
        }

        public ClientIdentifier.Builder client_ip(String client_ip) {
            this.client_ip = client_ip;
            return this;
        }

        public ClientIdentifier.Builder deviceid(ByteString deviceid) {
            this.deviceid = deviceid;
            return this;
        }

        public ClientIdentifier.Builder device_fingerprint(ByteString device_fingerprint) {
            this.device_fingerprint = device_fingerprint;
            return this;
        }

        public ClientIdentifier.Builder tongdun_blackbox(String tongdun_blackbox) {
            this.tongdun_blackbox = tongdun_blackbox;
            return this;
        }

        public ClientIdentifier.Builder sdk_tag(Integer sdk_tag) {
            this.sdk_tag = sdk_tag;
            return this;
        }

        public ClientIdentifier.Builder cached_device_fingerprint(String cached_device_fingerprint) {
            this.cached_device_fingerprint = cached_device_fingerprint;
            return this;
        }

        public ClientIdentifier.Builder security_device_fingerprint(String security_device_fingerprint) {
            this.security_device_fingerprint = security_device_fingerprint;
            return this;
        }

        /**
         * No field is required or validated. Each call makes a new message from the builder's
         * current values, so one builder can produce several messages.
         */
        @Override
        public ClientIdentifier build() {
            return new ClientIdentifier(this);
        }
    }
}
