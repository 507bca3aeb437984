package yoga;

public class FloatPacker {

    // The first value goes into the upper 32 bits, the second into the lower 32 bits.
    public static long packFloats(float higherBytes, float lowerBytes) {

        // The raw IEEE bits are kept, so packFloats(1.0f, 2.0f) gives 0x3F800000_40000000.
        long lowerBytesAsInt = Float.floatToRawIntBits(lowerBytes);
        long higherBytesAsInt = Float.floatToRawIntBits(higherBytes);

        return (higherBytesAsInt << 32) | lowerBytesAsInt;
    }

    public static long packInts(int higherBytes, int lowerBytes) {
        // Ints are converted to float values, not reinterpreted: packInts(3, 4) packs 3.0f and
        // 4.0f. Magnitudes above 2^24 can lose precision.
        return packFloats(higherBytes, lowerBytes);
    }
}
