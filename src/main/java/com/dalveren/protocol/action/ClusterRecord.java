/*
 * Protobuf message holding a record id and a record name as two strings. A Builder collects them,
 * and build() passes both to the constructor, which stores them unchanged, so an unset field stays
 * null. equals and hashCode both use the two fields.
 */
package com.dalveren.protocol.action;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ClusterRecord extends Message {

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_ID = "";
    public static final String DEFAULT_NAME = "";

    /**
     * record id
     */
    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String id;

    /**
     * record name
     */
    @ProtoField(tag = 2, type = Datatype.STRING)
    public final String name;

    public ClusterRecord(String id, String name) {
        this.id = id;
        this.name = name;
    }

    private ClusterRecord(Builder builder) {
        this(builder.id, builder.name);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof ClusterRecord)) return false;
        ClusterRecord o = (ClusterRecord)other;
        return equals(id, o.id)
                && equals(name, o.name);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: id "a" with name null gives "a".hashCode() = 97, then 97*37 + 0 = 3589.
            // Swapping the two gives 0*37 + 97 = 97, so field order changes the hash.
            result = id != null ? id.hashCode() : 0;
            result = result * 37 + (name != null ? name.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<ClusterRecord> {

        public String id;
        public String name;

        public Builder() {
            super();
        }

        /**
         * Starts from an existing record's id and name so that either can be replaced before
         * build(). A null message leaves both null.
         */
        public Builder(ClusterRecord message) {
            super(message);
            if (message == null) return;
            this.id = message.id;
            this.name = message.name;
        }

        public ClusterRecord.Builder id(String id) {
            this.id = id;
            return this;
        }

        public ClusterRecord.Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * Builds without requiring id or name, and returns a new record on each call.
         */
        @Override
        public ClusterRecord build() {
            return new ClusterRecord(this);
        }
    }
}
