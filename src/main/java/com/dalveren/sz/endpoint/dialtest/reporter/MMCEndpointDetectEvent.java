/*
 * Immutable Wire protobuf message carrying one endpoint detection result: domain, operation and
 * loop as required fields, then server IP, DNS and ping costs, MTR cost, routers and loss rate,
 * and HTTP download speed and code. Callers fill a Builder and call build(), which hands the
 * builder to the private constructor; that copies every value into final fields and passes the
 * builder to the Message base. equals and hashCode work on the field values, with the hash cached
 * in the base class.
 */
package com.dalveren.sz.endpoint.dialtest.reporter;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("PointlessBinaryExpression")
public final class MMCEndpointDetectEvent extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField ( tag = 1, type= Message.Datatype.STRING, label = Message.Label.REQUIRED )
    @SerializedName("domain")
    public final String domain;

    @ProtoField ( tag = 2, type= Message.Datatype.STRING, label = Message.Label.REQUIRED )
    public final String oper;

    @ProtoField ( tag = 3, type= Message.Datatype.UINT32, label = Message.Label.REQUIRED )
    public final Integer loop;

    @ProtoField ( tag = 4, type= Message.Datatype.STRING )
    @SerializedName("server_ip")
    public final String server_ip;

    @ProtoField ( tag = 5, type= Message.Datatype.UINT32 )
    @SerializedName("dns_cost")
    public final Integer dns_cost;

    @ProtoField ( tag = 6, type= Message.Datatype.UINT32 )
    @SerializedName("ping_cost")
    public final Integer ping_cost;

    /**
     * Tags, not declaration order, fix the binary layout: mtr_costs is tag 8 and mtr_routers tag
     * 7, and tags 10 and 11 are not assigned; changing a tag breaks decoding of data written with
     * the old number.
     */
    @ProtoField ( tag = 8, type= Message.Datatype.STRING )
    @SerializedName("mtr_costs")
    public final String mtr_costs;

    @ProtoField ( tag = 7, type= Message.Datatype.STRING )
    @SerializedName("mtr_routers")
    public final String mtr_routers;

    @ProtoField ( tag = 9, type= Message.Datatype.STRING)
    @SerializedName("mtr_lost_rate")
    public final String mtr_lost_rate;

    /**
     * The HTTP fields, like oper and loop, have no SerializedName, so Gson uses the Java field
     * names as keys.
     */
    @ProtoField ( tag = 12, type= Message.Datatype.UINT32 )
    public final Integer http_download_speed;

    @ProtoField ( tag = 13, type= Message.Datatype.UINT32 )
    public final Integer http_download_code;


    public static final String DEFAULT_DOMAIN = "";
    public static final String DEFAULT_OPER = "";
    public static final String DEFAULT_SERVER_IP = "";
    public static final String DEFAULT_MTR_COSTS = "";
    public static final String DEFAULT_MTR_ROUTERS = "";

    public static final String DEFAULT_MTR_LOST_RATE = "";

    /**
     * Each integer default aliases the one before it, so all five resolve to the same 0, and
     * changing DEFAULT_LOOP changes the other four too.
     */
    public static final Integer DEFAULT_LOOP = 0;
    public static final Integer DEFAULT_DNS_COST = DEFAULT_LOOP;
    public static final Integer DEFAULT_PING_COST = DEFAULT_DNS_COST;
    public static final Integer DEFAULT_HTTP_DOWNLOAD_SPEED = DEFAULT_PING_COST;
    public static final Integer DEFAULT_HTTP_DOWNLOAD_CODE = DEFAULT_HTTP_DOWNLOAD_SPEED;

    /**
     * Reached from Builder.build(); setBuilder runs after the field copy so the Message base also
     * takes the builder's own state.
     */
    private MMCEndpointDetectEvent(Builder builder) {
        this(builder.domain, builder.oper, builder.loop, builder.server_ip, builder.dns_cost,
                builder.ping_cost, builder.mtr_costs, builder.mtr_routers, builder.mtr_lost_rate,
                builder.http_download_speed, builder.http_download_code);
        this.setBuilder(builder);
    }

    public MMCEndpointDetectEvent(String domain, String oper, Integer loop,
                                  String server_ip, Integer dns_cost, Integer ping_cost,
                                  String mtr_costs, String mtr_routers, String mtr_lost_rate,
                                  Integer http_download_speed, Integer http_download_code){
        this.domain = domain;
        this.oper = oper;
        this.loop = loop;
        this.server_ip = server_ip;
        this.dns_cost = dns_cost;
        this.ping_cost = ping_cost;
        this.mtr_costs = mtr_costs;
        this.mtr_routers = mtr_routers;

        this.mtr_lost_rate = mtr_lost_rate;
        this.http_download_speed = http_download_speed;
        this.http_download_code = http_download_code;
    }

    @Override public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof MMCEndpointDetectEvent)) return false;
        MMCEndpointDetectEvent o = (MMCEndpointDetectEvent) other;
        // Each clause is true when a pair differs, using the base class's null-aware equals; any
        // difference gives false, otherwise true. Two events differing only in dns_cost, say 12
        // against 15, hit the fifth clause and compare unequal.
        return (!equals(domain, o.domain))
                || (!equals(oper, o.oper))
                || (!equals(loop, o.loop))
                || (!equals(server_ip, o.server_ip))
                || (!equals(dns_cost, o.dns_cost))
                || (!equals(ping_cost, o.ping_cost))
                || (!equals(mtr_routers, o.mtr_routers))
                || (!equals(mtr_costs, o.mtr_costs))
                || (!equals(mtr_lost_rate, o.mtr_lost_rate))
                || (!equals(http_download_speed, o.http_download_speed))
                || (!equals(http_download_code, o.http_download_code)) ? false : true;
    }

    @Override public int hashCode() {
        // hashCode is the base class's cache, where 0 means not yet computed; since every field is
        // final the cached value stays valid. An event with all fields null hashes to 0 and is
        // recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            result = domain != null ? domain.hashCode() : 0;
            // Each step multiplies by 37 before adding the next hash: a domain hash of 5 and an
            // oper hash of 2 give 5*37+2 = 187 before loop is added.
            result = result * 37 + (oper != null ? oper.hashCode() : 0);
            result = result * 37 + (loop != null ? loop.hashCode() : 0);
            result = result * 37 + (server_ip != null ? server_ip.hashCode() : 0);
            result = result * 37 + (dns_cost != null ? dns_cost.hashCode() : 0);
            result = result * 37 + (ping_cost != null ? ping_cost.hashCode() : 0);
            result = result * 37 + (mtr_routers != null ? mtr_routers.hashCode() : 0);
            // mtr_lost_rate is not mixed in; equal events still hash equally because the hash
            // reads a subset of what equals compares.
            result = result * 37 + (mtr_costs != null ? mtr_costs.hashCode() : 0);
            result = result * 37 + (http_download_speed != null ? http_download_speed.hashCode() : 0);
            result = result * 37 + (http_download_code != null ? http_download_code.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable collector for the message fields; its public fields may be set directly or through
     * the setters.
     */
    public static final class Builder extends Message.Builder<MMCEndpointDetectEvent> {

        public String domain;
        public String oper;
        public Integer loop;
        public String server_ip;
        public Integer dns_cost;
        public Integer ping_cost;
        public String mtr_routers;
        public String mtr_costs;
        public String mtr_lost_rate;
        public Integer http_download_speed;
        public Integer http_download_code;


        public Builder() {
        }

        /**
         * Copies every field of an existing event so some values can be changed and a new event
         * built; super(message) lets the Wire base take the message's own state first. A null
         * message leaves every field null.
         */
        public Builder(MMCEndpointDetectEvent message) {
            super(message);
            if (message == null) return;
            this.domain = message.domain;
            this.oper = message.oper;
            this.loop = message.loop;
            this.server_ip = message.server_ip;
            this.dns_cost = message.dns_cost;
            this.ping_cost = message.ping_cost;
            this.mtr_routers = message.mtr_routers;
            this.mtr_costs = message.mtr_costs;
            this.mtr_lost_rate = message.mtr_lost_rate;
            this.http_download_speed = message.http_download_speed;
            this.http_download_code = message.http_download_code;
        }

        /**
         * Each setter stores its argument as given, null included, and returns this so calls
         * chain.
         */
        public Builder domain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder oper(String oper) {
            this.oper = oper;
            return this;
        }

        public Builder loop(Integer loop) {
            this.loop = loop;
            return this;
        }

        public Builder server_ip(String server_ip) {
            this.server_ip = server_ip;
            return this;
        }

        public Builder dns_cost(Integer dns_cost) {
            this.dns_cost = dns_cost;
            return this;
        }

        public Builder ping_cost(Integer ping_cost) {
            this.ping_cost = ping_cost;
            return this;
        }

        public Builder mtr_routers(String mtr_routers) {
            this.mtr_routers = mtr_routers;
            return this;
        }

        public Builder mtr_costs(String mtr_costs) {
            this.mtr_costs = mtr_costs;
            return this;
        }

        public Builder mtr_lost_rate(String mtr_lost_rate) {
            this.mtr_lost_rate = mtr_lost_rate;
            return this;
        }

        public Builder http_download_speed(Integer http_download_speed) {
            this.http_download_speed = http_download_speed;
            return this;
        }

        public Builder http_download_code(Integer http_download_code) {
            this.http_download_code = http_download_code;
            return this;
        }

        @Override
        public MMCEndpointDetectEvent build() {
            return new MMCEndpointDetectEvent(this);
        }
    }

}
