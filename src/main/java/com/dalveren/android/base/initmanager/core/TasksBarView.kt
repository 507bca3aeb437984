/*
 * Shows a stacked bar chart of task timings, with one bar for each record in the main-thread task
 * set. The constructor inflates the layout and configures the chart, and setData then fills it.
 * Each bar splits the record's total time into dispatch time, CPU time and a remainder labelled as
 * IO. Tapping a bar segment shows a toast with that task's total execution time.
 */
package com.dalveren.android.base.initmanager.core

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.ColorTemplate
import com.github.mikephil.charting.charts.BarChart
import initmanager.R
import taskgraph.TaskRecord

class TasksBarView(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs), OnChartValueSelectedListener {

    /**
     * Looked up by id on every access, so it only resolves after initChart has inflated the
     * layout.
     */
    private val chart: BarChart get() = findViewById(R.id.chart)

    init {
        // Runs during construction, so the chart is ready before setData is called.
        initChart(context)
    }

    override fun onValueSelected(e: Entry, h: Highlight) {
        // The casts rely on setData attaching each TaskRecord as its entry's data object.
        val record = (e as BarEntry).data as TaskRecord
        Toast.makeText(context, record.taskName + " 执行耗时: ${record.totalExecutionTime} 毫秒", Toast.LENGTH_SHORT).show()
    }

    override fun onNothingSelected() {
        // do nothing
    }

    fun initChart(context: Context) {
        // The layout is inflated into this view first, because the chart getter depends on it.
        LayoutInflater.from(context).inflate(R.layout.view_bar_chat, this)
        chart.setOnChartValueSelectedListener(this)

        // no description text
        chart.description.setEnabled(false)

        chart.setPinchZoom(true)

        chart.setDrawGridBackground(false)
        chart.setDrawBarShadow(false)
        chart.setDrawValueAboveBar(true)

        // With stacked bars, a tap highlights only the touched segment rather than the whole bar.
        chart.setHighlightFullBarEnabled(false)

        // 设置绘制x轴的位置
        val xAxis = chart.xAxis
        xAxis.setPosition(XAxis.XAxisPosition.TOP)

        val l = chart.legend
        l.setTextColor(Color.WHITE)
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM)
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT)
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL)
        // Draws the legend outside the plot area, at the bottom right.
        l.setDrawInside(false)
        l.setFormSize(8f)
        l.setFormToTextSpace(4f)
        l.setXEntrySpace(8f)
    }

    internal fun setData(mainTasks: ChainInfoActivity.MainThreadTasks) {
        // i is pre-incremented, so bars sorted by ascending total sit at x = 1, 2, 3. For example,
        // totals of 30, 10 and 20 ms land at x 3, 1 and 2.
        var i = 0f
        // The third segment is what remains of the total after dispatch and CPU time; for example,
        // a total of 50 with dispatch 5 and CPU 30 gives 15.
        val values = mainTasks.tasks.sortedBy { it.totalExecutionTime }.map { record ->
            // 一个y轴显示三个数据
            BarEntry(++i,
                floatArrayOf(
                    record.dispatchTime.toFloat(),
                    record.cpuTime.toFloat(),
                    (record.totalExecutionTime - record.dispatchTime - record.cpuTime).toFloat()), record)
        }

        val set =
            BarDataSet(values,
                "主线程任务执行耗时"
            )
        set.setDrawIcons(false)
        // Three colors, one for each stack segment, in the same order as the stack labels.
        set.setColors(getColors().toList())
        set.setStackLabels(arrayOf("调度耗时", "cpu时间", "IO耗时"))
        val dataSets =
            ArrayList<IBarDataSet>()
        dataSets.add(set)
        val data = BarData(dataSets)
        data.setValueTextColor(Color.WHITE)

        chart.setData(data)
        // Pads the x range by half a bar width on each side, so the edge bars are drawn in full.
        chart.setFitBars(true)
        chart.invalidate()
    }

    private fun getColors(): IntArray {
        // Takes the first three material template colors, matching the three stack segments.
        val colors = IntArray(3)
        System.arraycopy(ColorTemplate.MATERIAL_COLORS, 0, colors, 0, 3)
        return colors
    }
}
