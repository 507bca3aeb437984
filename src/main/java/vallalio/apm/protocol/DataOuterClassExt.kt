/*
 * Sets the Metric extra only when the argument is non-null and non-empty, and returns the builder
 * for chaining.
 */
package vallalio.apm.protocol

import com.dalveren.luban.common.model.common.DataOuterClass

fun DataOuterClass.Metric.Builder.setExtraNotEmpty(extraArg: String?): DataOuterClass.Metric.Builder {
    if (!extraArg.isNullOrEmpty()) {
        setExtra(extraArg)
    }
    return this;
}
