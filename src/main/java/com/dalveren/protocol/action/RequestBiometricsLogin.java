/*
 * Holds the seven fields of one immutable request message on top of the Wire Message base class:
 * five strings at tags 1 to 5 and two nested message fields at tags 100 and 101. Callers fill a
 * mutable Builder through chained setters and then call build(), which routes every field through
 * the public constructor and hands the builder to the base class. Equality and the cached hash
 * both use the same seven fields.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;

public final class RequestBiometricsLogin extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * The constructors store whatever value they are given, including null, and never substitute
     * these defaults.
     */
    public static final String DEFAULT_REQUESTID = "";
    public static final String DEFAULT_COUNTRY = "";
    public static final String DEFAULT_BIOMETRICS_TOKEN = "";
    public static final String DEFAULT_SKIP_REGISTER_SESSION = "";

    @ProtoField(tag = 1, type = STRING)
    public final String requestid;

    @ProtoField(tag = 2, type = STRING)
    public final String country;

    @ProtoField(tag = 3, type = STRING)
    public final String biometrics_token;

    @ProtoField(tag = 4, type = STRING)
    public final String skip_register_session;

    @ProtoField(tag = 5, type = STRING)
    public final String auth_id;

    /**
     * No datatype is named for tags 100 and 101, so the annotation's default applies; the field
     * types here are nested message classes rather than scalars.
     */
    @ProtoField(tag = 100)
    public final ClientIdentifier client_identifier;

    @ProtoField(tag = 101)
    public final ClientVersion client_version;

    /**
     * Stores each argument as given, with no null or format checks.
     */
    public RequestBiometricsLogin(String requestid, String country, String biometrics_token, String skip_register_session, String auth_id, ClientIdentifier client_identifier, ClientVersion client_version) {
        this.requestid = requestid;
        this.country = country;
        this.biometrics_token = biometrics_token;
        this.skip_register_session = skip_register_session;
        this.auth_id = auth_id;
        this.client_identifier = client_identifier;
        this.client_version = client_version;
    }

    /**
     * Copies the builder's fields first, then gives the builder to the base class so it can take
     * over builder-held state beyond the seven declared fields.
     */
    private RequestBiometricsLogin(Builder builder) {
        this(builder.requestid, builder.country, builder.biometrics_token, builder.skip_register_session, builder.auth_id, builder.client_identifier, builder.client_version);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof RequestBiometricsLogin)) return false;
        RequestBiometricsLogin o = (RequestBiometricsLogin) obj;
        // Compares each field pair with the inherited two-argument helper. The order differs from
        // hashCode, but both cover the same seven fields, so equal messages hash equally.
        return equals(requestid, o.requestid)
                && equals(country, o.country)
                && equals(biometrics_token, o.biometrics_token)
                && equals(skip_register_session, o.skip_register_session)
                && equals(client_identifier, o.client_identifier)
                && equals(client_version, o.client_version)
                && equals(auth_id, o.auth_id);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field caches the result, and 0 means not yet computed, so a
        // message whose real hash is 0 recomputes it on each call.
        int result = hashCode;
        if (result == 0) {
            // Fields are folded in declaration order with multiplier 37, and null counts as 0. For
            // example, requestid "a" (hash 97) followed by a null country gives 97 * 37 + 0 =
            // 3589. Int overflow wraps silently, which does not harm a hash.
            result = requestid != null ? requestid.hashCode() : 0;
            result = result * 37 + (country != null ? country.hashCode() : 0);
            result = result * 37 + (biometrics_token != null ? biometrics_token.hashCode() : 0);
            result = result * 37 + (skip_register_session != null ? skip_register_session.hashCode() : 0);
            result = result * 37 + (auth_id != null ? auth_id.hashCode() : 0);
            result = result * 37 + (client_identifier != null ? client_identifier.hashCode() : 0);
            result = result * 37 + (client_version != null ? client_version.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<RequestBiometricsLogin> {

        /**
         * These mutable staging fields are public, so callers may assign them directly instead of
         * using the setters.
         */
        public String requestid;
        public String country;
        public String biometrics_token;
        public String skip_register_session;
        public String auth_id;
        public ClientIdentifier client_identifier;
        public ClientVersion client_version;

        public Builder() {
            super();
        }

        /**
         * Seeds a builder from an existing message for copy-and-modify. With a null message the
         * base constructor still runs and every field stays null.
         */
        public Builder(RequestBiometricsLogin message) {
            super(message);
            if (message == null) return;
            this.requestid = message.requestid;
            this.country = message.country;
            this.biometrics_token = message.biometrics_token;
            this.skip_register_session = message.skip_register_session;
            this.auth_id = message.auth_id;
            this.client_identifier = message.client_identifier;
            this.client_version = message.client_version;
        }

        /**
         * Each setter only assigns and returns this, so calls chain, and a later call for the same
         * field replaces an earlier value.
         */
        public Builder requestid(String requestid) {
            this.requestid = requestid;
            return this;
        }

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        public Builder biometrics_token(String biometrics_token) {
            this.biometrics_token = biometrics_token;
            return this;
        }

        public Builder skip_register_session(String skip_register_session) {
            this.skip_register_session = skip_register_session;
            return this;
        }

        public Builder auth_id(String auth_id) {
            this.auth_id = auth_id;
            return this;
        }

        public Builder client_identifier(ClientIdentifier client_identifier) {
            this.client_identifier = client_identifier;
            return this;
        }

        public Builder client_version(ClientVersion client_version) {
            this.client_version = client_version;
            return this;
        }

        @Override
        public RequestBiometricsLogin build() {
            return new RequestBiometricsLogin(this);
        }
    }
}
