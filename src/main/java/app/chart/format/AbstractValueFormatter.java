/*
 * Abstract base for turning chart numbers into label text. Subclasses supply only format(float),
 * and the axis-label and bar-entry hooks all route through it by default.
 */
package app.chart.format;

import com.github.mikephil.charting.data.BarEntry;

import chart.axis.AxisBase;

/**
 * 值格式化转换器抽象类
 */

public abstract class AbstractValueFormatter {

    /**
     * 将数值格式化为显示的字符串
     */
    public  abstract String format(float value);

    /**
     * 坐标轴标签的文本格式化，默认调用format
     */
    public  String   formatAxisLabel(float value,  AxisBase base){
        return  format(value);
    }

    /**
     * 格式化柱状图条目的值
     */
    public  String formatBarEntry(BarEntry barEntry){
        // Formats whatever c() returns on the entry.
        return format(barEntry.c());
    }

    /**
     * 格式化柱状图中的指定值，附带所属条目
     */
    public  String  formatValueForBar(float value,  BarEntry barEntry){
        // The entry argument is ignored here. Only the given value is formatted.
        return format(value);
    }
}
