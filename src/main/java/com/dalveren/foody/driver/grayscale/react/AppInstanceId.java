/*
 * Gives each instance a random non-negative 64-bit id and formats it as a prefixed client-id
 * string, which toString also returns. Equality and hashing depend only on that id.
 */
package com.dalveren.foody.driver.grayscale.react;

import java.util.UUID;

public class AppInstanceId {

    public long instanceId;

    public AppInstanceId() {
        this.instanceId = generateId();
    }

    public static long generateId() {
        UUID uuid = UUID.randomUUID();
        // XOR folds all 128 UUID bits into one long, and a negative result is then flipped to its
        // positive counterpart.
        long id = uuid.getMostSignificantBits() ^ uuid.getLeastSignificantBits();
        return id < 0 ? -id : id;
    }

    public String getClientId() {
        return "foody-driver-android-" + Long.valueOf(instanceId).toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AppInstanceId)) return false;
        AppInstanceId that = (AppInstanceId) o;
        return instanceId == that.instanceId;
    }

    @Override
    public int hashCode() {
        return (int) (instanceId % Integer.MAX_VALUE);
    }

    @Override
    public String toString() {
        return getClientId();
    }
}
