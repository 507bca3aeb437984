/*
 * Helpers over a three-bit flag mask. Default is the first two bits (3) and all is 7, and the
 * predicates test combinations, mostly of the first two bits.
 */
package app.media.util;

public class MediaFlags {
    private static final int FIRST_FLAG = 1 << 0; // 001
    private static final int SECOND_FLAG = 1 << 1;// 010
    private static final int THIRD_FLAG = 1 << 2; // 100

    public static int getAllFlags() {
        return FIRST_FLAG | SECOND_FLAG | THIRD_FLAG;
    }

    public static int getDefaultFlags() {
        return FIRST_FLAG | SECOND_FLAG;
    }

    public static boolean hasMultipleFlags(int flags) {
        int count = 0;
        while (flags != 0) {
            // flags & -flags isolates the lowest set bit in two's complement, and clearing it on
            // each pass counts the set bits. For example, 6 (110) takes two passes and returns
            // true. Bits above the third are counted too.
            int lowestBit = flags & -flags;
            flags &= ~lowestBit;
            count++;
        }
        return count >= 2;
    }

    public static boolean isOnlyFirstFlag(int flags) {
        // Ignores the third bit, so both 1 and 5 pass.
        return (flags & FIRST_FLAG) != 0 && (flags & SECOND_FLAG) == 0;
    }

    public static boolean isExactlyBothFlags(int flags) {
        // Unlike hasFirstAndSecondFlags, any other bit makes this false: 3 passes, 7 does not.
        return flags == (FIRST_FLAG | SECOND_FLAG);
    }

    public static boolean isOnlySecondFlag(int flags) {
        return (flags & FIRST_FLAG) == 0 && (flags & SECOND_FLAG) != 0;
    }

    public static boolean hasFirstAndSecondFlags(int flags) {
        return (flags & FIRST_FLAG) != 0 && (flags & SECOND_FLAG) != 0;
    }

    public static boolean hasAnyFlag(int flags) {
        return (flags & FIRST_FLAG) != 0 ||
                (flags & SECOND_FLAG) != 0 ||
                (flags & THIRD_FLAG) != 0;
    }
}
