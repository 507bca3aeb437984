/*
 * Formats chart values with thousands grouping and a settable number of decimal places.
 * setDecimalDigits rebuilds the shared DecimalFormat.
 */
package app.chart.format;

import java.text.DecimalFormat;

public class DecimalValueFormatter extends AbstractValueFormatter
{

	public DecimalFormat decimalFormat;
	public int decimalDigits = 0;

	public DecimalValueFormatter(int decimalDigits)
	{
		setDecimalDigits(decimalDigits);
	}

	/**
	 * Builds the pattern from the digit count. For example, 2 gives "###,###,###,##0.00", so
	 * 1234.5 shows as "1,234.50". Zero or a negative count gives no fraction, and halves round to
	 * even, so 2.5 shows as "2".
	 */
	public void setDecimalDigits(int decimalDigits)
	{
		this.decimalDigits = decimalDigits;
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < decimalDigits; i++)
		{
			if (i == 0)
			{
				b.append(".");
			}
			b.append("0");
		}

		decimalFormat = new DecimalFormat("###,###,###,##0" + b.toString());
	}

	@Override
	public String format(float value)
	{
		return decimalFormat.format(value);
	}
}
