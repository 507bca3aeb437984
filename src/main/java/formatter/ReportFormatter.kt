package formatter

import a30.LooperSample

/** Text of a looper sample for a crash report. */
object ReportFormatter {
    fun format(sample: LooperSample): String = sample.callStack ?: ""
}
