/*
 * Wraps an int that tags a request so that a reply intent can be matched to it. The no-argument
 * constructor draws a value from a random UUID, and asInt exposes it for the intent extra. Two
 * instances are equal when their ints are equal, which is how parseResult compares the sent
 * request with the returned one.
 */
package com.ixtefen.airpay.sdk.common;

import java.util.UUID;

public class AirPayRequest {

    private int mValue;

    public AirPayRequest(int value) {
        mValue = value;
    }

    public AirPayRequest() {
        mValue = __generateValue();
    }

    private static int __generateValue() {
        UUID uuid = UUID.randomUUID();
        // XORs the UUID's high 64 bits with the low 16 bits of its low half. The int cast then
        // keeps only the low 32 bits, and the next line negates a negative result.
        long initial = uuid.getMostSignificantBits() ^ (uuid.getLeastSignificantBits() & 0xFFFF);
        int value = (int) initial;
        value = value < 0 ? -value : value;
        return value;
    }

    /**
     * Convert {@link AirPayRequest} into an integer value.
     *
     * @return integer value.
     */
    public int asInt() {
        return mValue;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof AirPayRequest)) {
            return false;
        }
        if (((AirPayRequest) obj).mValue != mValue) {
            return false;
        }

        return true;
    }
}
