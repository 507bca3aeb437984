/*
 * Wraps a random numeric request id, made by XORing a UUID's two halves and negating negative
 * results. Equality and hashCode use only that number, while the text forms prepend the client id
 * prefix, read from CoreServer.instance on each call.
 */
package com.dalveren.app.network;

import java.util.UUID;

public class RequestId {
    public static long generateId() {
        UUID uuid = UUID.randomUUID();
        long id = uuid.getMostSignificantBits() ^ uuid.getLeastSignificantBits();
        if (id < 0) {
            id = -id;
        }

        return id;
    }

    public long requestId = generateId();

    public String buildDescription() {
        return CoreServer.instance.getClientInfo().getIdPrefix() + Long.toString(requestId);
    }

    public String asString() {
        return buildDescription();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof RequestId)) {
            return false;
        }

        RequestId another = (RequestId) obj;

        return this.requestId == another.requestId;
    }

    @Override
    public int hashCode() {
        // The remainder by Integer.MAX_VALUE always fits in an int before the cast.
        return (int)(requestId % Integer.MAX_VALUE);
    }

    @Override
    public String toString() {
        return buildDescription();
    }
}
