/*
 * Formats chart values with grouping and a decimal count fixed at construction. There is no
 * setter, so the DecimalFormat is built once here.
 */
package app.chart.format;

import java.text.DecimalFormat;

/**
 * 固定小数位数的数值文字格式
 */

public class FixedDecimalValueFormatter extends AbstractValueFormatter {

    public   DecimalFormat decimalFormat;
    public   int decimalDigits = 0;

    /**
     * Appends a point and then one zero per digit. For example, 3 gives "###,###,###,##0.000", so
     * 7 shows as "7.000". At least one integer digit always shows, so 0.25 with 1 digit shows as
     * "0.2" under half-even rounding.
     */
    public FixedDecimalValueFormatter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < decimalDigits; i++) {
            if (i == 0) {
                b.append(".");
            }
            b.append("0");
        }

        decimalFormat = new DecimalFormat("###,###,###,##0" + b.toString());
    }

    @Override
    public String format(float v) {
        return  decimalFormat.format(v);
    }

    public int getDecimalDigits() {
        return decimalDigits;
    }
}
