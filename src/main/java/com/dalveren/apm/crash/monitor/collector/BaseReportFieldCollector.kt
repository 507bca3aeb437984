/*
 * Gives collectors a shared collect routine. When the crash info has a log root, it may open an
 * output file named by the subclass. It then calls collectField for each configured report field
 * that passes shouldCollect and folds the results into one CrashReportData. That total is merged
 * into the caller's data and written in serialized form to the file. Subclasses supply only
 * fileName and collectField and may narrow shouldCollect.
 */
package com.dalveren.apm.crash.monitor.collector

import android.content.Context
import reporting.CrashInfo
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.crash.monitor.config.CoreConfiguration
import com.dalveren.apm.crash.monitor.config.ReportField
import com.dalveren.apm.crash.monitor.data.CrashReportData
import ordering.CollectorOrders
import utils.CollectorUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * The fields are visited in the order passed to this constructor, and each gets its own
 * collectField call.
 */
abstract class BaseReportFieldCollector(
        vararg val reportFields: ReportField
) : ICollector {

    abstract val fileName: String?

    @Throws(Exception::class)
    abstract fun collectField(
            context: Context,
            field: ReportField,
            config: CoreConfiguration,
            info: CrashInfo,
            file: File?
    ): CrashReportData?

    @Throws(CollectorException::class, IOException::class)
    final override fun collect(
            context: Context,
            config: CoreConfiguration,
            info: CrashInfo,
            data: CrashReportData
    ) {
        var dataStream: FileOutputStream? = null
        try {
            var totalData: CrashReportData? = null
            // A null log root ends collection quietly: nothing is merged and no file is opened.
            val cacheDir = info.logRoot() ?: return
            // A null or blank fileName means no stream is opened and collectField receives a null
            // file.
            val file = fileName
                    ?.takeIf { it.isNotBlank() }
                    ?.let { File(cacheDir, it) }
            file?.also {
                CollectorUtils.instance.runSafely {
                    dataStream = FileOutputStream(it)
                }
            }

            for (field in reportFields) {
                if (shouldCollect(context, config, field, info)) {
                    ApmLog.instance.let {
                        if (it.logLevel() >= ApmLogState.DEBUG.value) {
                            it.debug(
                                    "Collector",
                                    "Calling collector ${javaClass.name}"
                            )
                        }
                    }
                    // The file passed here is the same one dataStream holds open, and it is
                    // overwritten with the merged result after the loop.
                    val currentData = collectField(context, field, config, info, file)
                    ApmLog.instance.let {
                        if (it.logLevel() >= ApmLogState.DEBUG.value) {
                            it.debug(
                                    "Collector",
                                    "Collector ${javaClass.name} completed"
                            )
                        }
                    }
                    // The first result seeds the accumulator and later ones are merged into it;
                    // with fields A and B both passing, the total is A's data with B's merged in.
                    if (totalData != null) {
                        totalData?.merge(currentData)
                    } else {
                        totalData = currentData
                    }
                }
            }
            // If no field passed or every result was null, nothing is merged and the opened file
            // is left empty.
            totalData?.also {
                data.merge(it)
                dataStream?.write(it.serialize().toByteArray())
            }
        } catch (ex: Exception) {
            // Failures from collectField, merging or writing all surface as CollectorException,
            // and the finally block still closes the stream.
            throw CollectorException("Error while retrieving data: ${ex.message}", ex)
        } finally {
            dataStream?.close()
        }

    }

    /**
     * The default rule collects a field only when the configuration's reportContent lists it.
     */
    open fun shouldCollect(context: Context, config: CoreConfiguration, field: ReportField, info: CrashInfo): Boolean {
        return config.reportContent.contains(field)
    }

    /**
     * The order is looked up in CollectorOrders for this instance instead of being fixed per
     * class.
     */
    override val order: ICollector.Order
        get() = CollectorOrders.orderOf(this)

}
