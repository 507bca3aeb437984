/*
 * Plain loops over int arrays: one overwrites every value below 11, negatives included, with 100
 * in place, one builds exclusive prefix sums, and one totals the elements.
 */
package app.math;

public class ArrayMath {


    public void replaceSmallValues(int[] libs) {
        for (int i = 0; i < libs.length; i++) {
            if (libs[i] < 11) {
                libs[i] = 100;
            }
        }
    }

    /**
     * Each slot holds the sum of the elements before it, so {3, 4, 5} gives {0, 3, 7}.
     */
    public int[] prefixSums(final int[] numbers) {
        final int[] result = new int[numbers.length];

        int sum = 0;
        for (int i = 0; i < numbers.length; i++) {
            result[i] = sum;
            sum += numbers[i];
        }
        return result;
    }

    public int sum(int[] libs) {
        int s = 0;
        for (int i = 0; i < libs.length; i++) {
            s += libs[i];
        }
        return s;
    }
}
