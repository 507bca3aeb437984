/*
 * Immutable Wire message describing one location facet: a location string, a country string and a
 * MatchAddressLevels enum, fields 1 to 3. The Builder gathers the three values with chained
 * setters. build() passes them to the public constructor by way of the private one, which then
 * calls setBuilder. Equality requires all three fields to match, and the hash is cached once it
 * has been computed as nonzero.
 */
package com.dalveren.protocol.search.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class LocationFacet extends Message {

    private static final long serialVersionUID = 0;
    public static final String DEFAULT_LOCATION = "";
    public static final String DEFAULT_COUNTRY = "";
    /**
     * Assigned COUNTRY in the static block below. Like the string defaults, it is not applied by
     * the constructor when level is null.
     */
    public static final MatchAddressLevels DEFAULT_LEVEL;
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String location;
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String country;
    @ProtoField(tag = 3, type = Datatype.ENUM)
    public final MatchAddressLevels level;

    private LocationFacet(LocationFacet.Builder builder) {
        this(builder.location, builder.country, builder.level);
        this.setBuilder(builder);
    }

    public LocationFacet(String location, String country, MatchAddressLevels level) {
        this.location = location;
        this.country = country;
        this.level = level;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof LocationFacet)) {
            return false;
        } else {
            LocationFacet other = (LocationFacet) o;
            return this.equals(this.location, other.location) && this.equals(this.country, other.country) && this.equals(this.level, other.level);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            // Fields fold left to right as (location*37+country)*37+level, with each null counting
            // 0. A message with all three fields null hashes to 0, which is never cached, so it is
            // recomputed on each call.
            result = ((this.location != null ? this.location.hashCode() : 0) * 37 + (this.country != null ? this.country.hashCode() : 0)) * 37 + (this.level != null ? this.level.hashCode() : 0);
            this.hashCode = result;
        }

        return result;
    }

    static {
        DEFAULT_LEVEL = MatchAddressLevels.COUNTRY;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<LocationFacet> {
        public String location;
        public String country;
        public MatchAddressLevels level;

        public Builder() {
        }

        /**
         * A null message gives a builder with all three fields null, the same as the no-argument
         * constructor.
         */
        public Builder(LocationFacet message) {
            super(message);
            if (message != null) {
                this.location = message.location;
                this.country = message.country;
                this.level = message.level;
            }

        }

        public LocationFacet.Builder location(String location) {
            this.location = location;
            return this;
        }

        public LocationFacet.Builder country(String country) {
            this.country = country;
            return this;
        }

        public LocationFacet.Builder level(MatchAddressLevels level) {
            this.level = level;
            return this;
        }

        public LocationFacet build() {
            return new LocationFacet(this);
        }
    }
}
