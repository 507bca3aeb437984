/*
 * Converts one CustomInfo record into the protobuf Data message used for reporting, under the task
 * name CUSTOM. mapToPbData first builds a common header whose point id is the event type. It then
 * builds a Metric carrying the event type, up to thirty numeric values in slots value0..value29,
 * up to thirty string dimensions in slots dimension0..dimension29, and the optional extra payload,
 * and joins header and metric into one Data. The values and dimensions lists fill slots by
 * position, so an element's list index decides which slot it lands in. Any failure while building
 * yields null instead of a message, so a caller gets either a complete Data or nothing.
 */
package com.dalveren.luban.module.custom.data

import app.monitor2.ReportableEvent
import com.dalveren.luban.common.model.common.CommonInfo
import com.dalveren.luban.common.model.common.DataOuterClass

/**
 * Wraps a single CustomInfo and exposes it only through the ReportableEvent overrides below; as a
 * data class, its equality and hashing follow the wrapped CustomInfo.
 */
data class CustomPbInfo(val customInfo: CustomInfo): ReportableEvent {
    /**
     * Does no suspending work itself: the whole conversion runs synchronously and returns either a
     * fully built Data or null, never a partly filled one.
     */
    override suspend fun mapToPbData(): DataOuterClass.Data? {
        // The try covers every step, so a failed cast of a list element, or any other Throwable
        // raised while building, discards the whole event and returns null instead of propagating
        // to the caller.
        return try {
            // The point id is not a fixed constant here but the custom event type itself, so the
            // header and the metric carry the same identifier.
            val commonInfo = CommonInfo().setPointId(customInfo.eventType).toPBCommonInfo()
            val metric: DataOuterClass.Metric = DataOuterClass.Metric.newBuilder()
                .setEventType(customInfo.eventType).apply {
                    // Value slot N is set only when the list has more than N elements, that is,
                    // when index N exists. Example: values [5, 2.5f, 7L] has size 3, so
                    // value0=5.0, value1=2.5 and value2=7.0 are set, while value3 through value29
                    // are left at their builder defaults.
                    val vSize = customInfo.values.size
                    if (vSize > 0) {
                        setValue0((customInfo.values[0] as Number).toDouble())
                    }
                    if (vSize > 1) {
                        setValue1((customInfo.values[1] as Number).toDouble())
                    }
                    if (vSize > 2) {
                        setValue2((customInfo.values[2] as Number).toDouble())
                    }
                    if (vSize > 3) {
                        setValue3((customInfo.values[3] as Number).toDouble())
                    }
                    if (vSize > 4) {
                        setValue4((customInfo.values[4] as Number).toDouble())
                    }
                    if (vSize > 5) {
                        setValue5((customInfo.values[5] as Number).toDouble())
                    }
                    if (vSize > 6) {
                        setValue6((customInfo.values[6] as Number).toDouble())
                    }
                    if (vSize > 7) {
                        setValue7((customInfo.values[7] as Number).toDouble())
                    }
                    if (vSize > 8) {
                        setValue8((customInfo.values[8] as Number).toDouble())
                    }
                    if (vSize > 9) {
                        setValue9((customInfo.values[9] as Number).toDouble())
                    }
                    if (vSize > 10) {
                        setValue10((customInfo.values[10] as Number).toDouble())
                    }
                    if (vSize > 11) {
                        setValue11((customInfo.values[11] as Number).toDouble())
                    }
                    if (vSize > 12) {
                        setValue12((customInfo.values[12] as Number).toDouble())
                    }
                    if (vSize > 13) {
                        setValue13((customInfo.values[13] as Number).toDouble())
                    }
                    if (vSize > 14) {
                        setValue14((customInfo.values[14] as Number).toDouble())
                    }
                    if (vSize > 15) {
                        setValue15((customInfo.values[15] as Number).toDouble())
                    }
                    if (vSize > 16) {
                        setValue16((customInfo.values[16] as Number).toDouble())
                    }
                    if (vSize > 17) {
                        setValue17((customInfo.values[17] as Number).toDouble())
                    }
                    if (vSize > 18) {
                        setValue18((customInfo.values[18] as Number).toDouble())
                    }
                    if (vSize > 19) {
                        setValue19((customInfo.values[19] as Number).toDouble())
                    }
                    if (vSize > 20) {
                        setValue20((customInfo.values[20] as Number).toDouble())
                    }
                    if (vSize > 21) {
                        setValue21((customInfo.values[21] as Number).toDouble())
                    }
                    if (vSize > 22) {
                        setValue22((customInfo.values[22] as Number).toDouble())
                    }
                    if (vSize > 23) {
                        setValue23((customInfo.values[23] as Number).toDouble())
                    }
                    if (vSize > 24) {
                        setValue24((customInfo.values[24] as Number).toDouble())
                    }
                    if (vSize > 25) {
                        setValue25((customInfo.values[25] as Number).toDouble())
                    }
                    if (vSize > 26) {
                        setValue26((customInfo.values[26] as Number).toDouble())
                    }
                    if (vSize > 27) {
                        setValue27((customInfo.values[27] as Number).toDouble())
                    }
                    if (vSize > 28) {
                        setValue28((customInfo.values[28] as Number).toDouble())
                    }
                    // Slot 29 is the last one, so a list of 31 or more values loses everything
                    // from index 30 on without any error.
                    if (vSize > 29) {
                        setValue29((customInfo.values[29] as Number).toDouble())
                    }

                    // Dimensions follow the same index-to-slot rule as values but are counted
                    // independently. Example: dimensions ["a", "b"] sets only dimension0 and
                    // dimension1, whatever the number of values.
                    val dSize = customInfo.dimensions.size
                    if (dSize > 0) {
                        // Each dimension must already be a String, since no toString conversion is
                        // applied; a number placed in dimensions fails the cast and drops the
                        // event.
                        setDimension0(customInfo.dimensions[0] as String)
                    }
                    if (dSize > 1) {
                        setDimension1(customInfo.dimensions[1] as String)
                    }
                    if (dSize > 2) {
                        setDimension2(customInfo.dimensions[2] as String)
                    }
                    if (dSize > 3) {
                        setDimension3(customInfo.dimensions[3] as String)
                    }
                    if (dSize > 4) {
                        setDimension4(customInfo.dimensions[4] as String)
                    }
                    if (dSize > 5) {
                        setDimension5(customInfo.dimensions[5] as String)
                    }
                    if (dSize > 6) {
                        setDimension6(customInfo.dimensions[6] as String)
                    }
                    if (dSize > 7) {
                        setDimension7(customInfo.dimensions[7] as String)
                    }
                    if (dSize > 8) {
                        setDimension8(customInfo.dimensions[8] as String)
                    }
                    if (dSize > 9) {
                        setDimension9(customInfo.dimensions[9] as String)
                    }
                    if (dSize > 10) {
                        setDimension10(customInfo.dimensions[10] as String)
                    }
                    if (dSize > 11) {
                        setDimension11(customInfo.dimensions[11] as String)
                    }
                    if (dSize > 12) {
                        setDimension12(customInfo.dimensions[12] as String)
                    }
                    if (dSize > 13) {
                        setDimension13(customInfo.dimensions[13] as String)
                    }
                    if (dSize > 14) {
                        setDimension14(customInfo.dimensions[14] as String)
                    }
                    if (dSize > 15) {
                        setDimension15(customInfo.dimensions[15] as String)
                    }
                    if (dSize > 16) {
                        setDimension16(customInfo.dimensions[16] as String)
                    }
                    if (dSize > 17) {
                        setDimension17(customInfo.dimensions[17] as String)
                    }
                    if (dSize > 18) {
                        setDimension18(customInfo.dimensions[18] as String)
                    }
                    if (dSize > 19) {
                        setDimension19(customInfo.dimensions[19] as String)
                    }
                    if (dSize > 20) {
                        setDimension20(customInfo.dimensions[20] as String)
                    }
                    if (dSize > 21) {
                        setDimension21(customInfo.dimensions[21] as String)
                    }
                    if (dSize > 22) {
                        setDimension22(customInfo.dimensions[22] as String)
                    }
                    if (dSize > 23) {
                        setDimension23(customInfo.dimensions[23] as String)
                    }
                    if (dSize > 24) {
                        setDimension24(customInfo.dimensions[24] as String)
                    }
                    if (dSize > 25) {
                        setDimension25(customInfo.dimensions[25] as String)
                    }
                    if (dSize > 26) {
                        setDimension26(customInfo.dimensions[26] as String)
                    }
                    if (dSize > 27) {
                        setDimension27(customInfo.dimensions[27] as String)
                    }
                    if (dSize > 28) {
                        setDimension28(customInfo.dimensions[28] as String)
                    }
                    if (dSize > 29) {
                        // As with values, anything after index 29 in dimensions is not reported.
                        setDimension29(customInfo.dimensions[29] as String)
                    }

                    // extra is optional: when it is null, setExtra is skipped and the field keeps
                    // its builder default instead of causing a failure.
                    customInfo.extra?.let {
                        setExtra(it)
                    }
                }.build()
            // Metric and header are combined only after both have been built without error, so a
            // returned Data always has both parts set.
            DataOuterClass.Data.newBuilder().setMetric(metric).setCommon(commonInfo).build()
        } catch (t: Throwable) {
            // null is the only failure signal; nothing about the cause is kept.
            null
        }
    }

    /**
     * Returns true for every instance, regardless of its content or of whether mapToPbData would
     * succeed.
     */
    override fun isPbData(): Boolean {
        return true
    }

    /**
     * Every custom event reports under this one task name whatever its eventType; the event type
     * only distinguishes events inside the message itself.
     */
    override fun taskName(): String {
        return "CUSTOM"
    }
}
