/*
 * Immutable Wire protocol message with two optional string fields, id on tag 1 and name on tag 2.
 * It is created through the public constructor or through the nested Builder, whose build() goes
 * through the private constructor. Equality compares both fields, and the hash is computed on
 * first use and then cached.
 */
package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ClusterRecord extends Message {
    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_NAME = "";
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String id;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String name;

    /**
     * Copies the builder's current values into the final fields, then hands the builder to the
     * base Message through setBuilder.
     */
    private ClusterRecord(Builder builder) {
        this(builder.id, builder.name);
        setBuilder(builder);
    }

    public ClusterRecord(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ClusterRecord)) {
            return false;
        }
        ClusterRecord clusterRecord = (ClusterRecord) obj;
        if (!equals(this.id, clusterRecord.id) || !equals(this.name, clusterRecord.name)) {
            return false;
        }
        return true;
    }

    /**
     * Computes hash(id)*37 + hash(name), with null counting as 0. For example, id "a" and a null
     * name give 97*37 = 3589. A result of 0 can't be told apart from "not cached", so it is
     * computed again on each call.
     */
    public int hashCode() {
        int cached = this.hashCode;
        if (cached != 0) {
            return cached;
        }
        String id = this.id;
        int nameHash = 0;
        int result = (id != null ? id.hashCode() : 0) * 37;
        String name = this.name;
        if (name != null) {
            nameHash = name.hashCode();
        }
        int computed = result + nameHash;
        this.hashCode = computed;
        return computed;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<ClusterRecord> {
        public String id;
        public String name;

        public Builder() {
        }

        /**
         * A null argument leaves both fields null.
         */
        public Builder(ClusterRecord clusterRecord) {
            super(clusterRecord);
            if (clusterRecord != null) {
                this.id = clusterRecord.id;
                this.name = clusterRecord.name;
            }
        }

        public ClusterRecord build() {
            return new ClusterRecord(this);
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }
    }
}
