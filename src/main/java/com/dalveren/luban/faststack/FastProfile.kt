/*
 * Turns FastStack stack samples into begin/end trace events and writes them, with a metadata
 * record, as JSON, a compact indexed trace and plain text. dump wraps its arguments in a
 * ProfileData for writeDumpFiles, which recreates and opens the files. writeAll then times
 * writeSamples, which collects samples and fills the metadata. Nothing is written unless state is
 * 0, and nothing is collected while samplingPeriod is 0.
 */
package com.dalveren.luban.faststack

import android.content.Context
import android.os.Process
import app.context.AppContextHolder
import app.albedor.PageTrackingInitializer
import com.dalveren.luban.base.gson.GsonHelper
import com.dalveren.luban.base.logger.LLog
import com.dalveren.luban.common.foreground.AppForegroundMgr
import com.dalveren.luban.common.utils.app.AppUtils
import java.io.File
import java.io.FileWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Stack
import java.util.concurrent.atomic.AtomicInteger

object FastProfile {

    /**
     * Computed once on first read: the value FastStack.initIfNeed returns for the app context, or
     * -7 if that call or the cast throws.
     */
    val fastStackInitResult: Int by lazy {
        var result = -7
        try {
            result = FastStack.initIfNeed(AppContextHolder.context as Context)
        } catch (e: Throwable) {
        }
        result
    }

    /**
     * Dumps proceed only while this holds 0. It starts at -6, so every dump returns false until it
     * is set to 0.
     */
    @JvmField
    var state = AtomicInteger(-6)
    /**
     * Passed to FastStack.dumpSampling. While it is 0, no samples are collected and every dump
     * returns false.
     */
    @JvmField
    var samplingPeriod: Long = 0
    @JvmField
    var interval: Long = 0
    @JvmField
    var maxCount: Long = 0

    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    /**
     * originData maps each sample timestamp to its frames, innermost first. data holds the derived
     * trace events in emission order.
     */
    data class DumpResult(
        val firstTimestamp: Long,
        val lastTimestamp: Long,
        val originData: Map<Long, List<String>>,
        val data: List<ProfileData.Event>
    ) {
        override fun toString(): String {
            return "Result(firstTimestamp=$firstTimestamp, lastTimestamp=$lastTimestamp, originData=$originData, data=$data)"
        }
    }

    fun dump(
        json: File?,
        text: File? = null,
        trace: File? = null,
        eventType: String? = null,
        eventId: String? = null,
        buildId: String? = null,
    ): Boolean {
        return writeDumpFiles(
            ProfileData().apply {
                otherData = ProfileData.OtherData().apply {
                    // A null buildId is stored as an empty string, while eventId and eventType may
                    // stay null.
                    this.eventId = eventId; this.eventType = eventType; this.buildId = buildId ?:
                        ""
                }
                rawFile = json
                compressedFile = text
                outputFile = trace
            }
        )
    }

    /**
     * 将采样信息dump到文件
     */
    fun writeDumpFiles(data: ProfileData): Boolean {
        // Checked here as well as in writeAll, so that existing files are not deleted and
        // recreated when no dump will be written.
        if (state.get() != 0) {
            return false
        }
        data.rawFile?.parentFile?.mkdirs()
        data.compressedFile?.parentFile?.mkdirs()
        data.outputFile?.parentFile?.mkdirs()
        // Existing files are replaced by empty ones, so a dump that later finds no samples leaves
        // empty files behind.
        data.rawFile?.recreateFile()
        data.compressedFile?.recreateFile()
        data.outputFile?.recreateFile()

        val json = data.rawFile?.let { FileWriter(it) }
        val text = data.compressedFile?.let { FileWriter(it) }
        val trace = data.outputFile?.let { FileWriter(it) }

        try {
            return FastProfile.writeAll(json, text, trace, data)
        } finally {
            // Each flush and close has its own try, so a failure on one writer does not stop the
            // others from being closed. Errors are swallowed and the result of writeAll is kept.
            try {
                json?.flush()
            } catch (e: Throwable) {
            }
            try {
                json?.close()
            } catch (e: Throwable) {
            }
            try {
                text?.flush()
            } catch (e: Throwable) {
            }
            try {
                text?.close()
            } catch (e: Throwable) {
            }
            try {
                trace?.flush()
            } catch (e: Throwable) {
            }
            try {
                trace?.close()
            } catch (e: Throwable) {
            }
        }
    }

    fun writeAll(
        json: Appendable?,
        text: Appendable?,
        trace: Appendable?,
        data: ProfileData,
    ): Boolean {
        if (state.get() != 0) {
            return false
        }
        val startTime = System.currentTimeMillis()
        try {
            return writeSamples(json, text, trace, data)
        } finally {
            LLog.d("FastStack", "DumpSampling all cost ${System.currentTimeMillis() - startTime} ms")
        }
    }

    /**
     * @param json 采样的json数据
     * @param trace 采样的trace数据
     * @param text 采样的text数据
     * @param data 采样的元信息
     */
    private fun writeSamples(
        json: Appendable?,
        text: Appendable?,
        trace: Appendable?,
        data: ProfileData,
    ): Boolean {
        // eventStartTime is multiplied by one million to give nanoseconds, so 1500 becomes
        // 1500000000. A missing value starts from 0. With no samples, nothing is written and false
        // is returned.
        val dumpResult = collectSamples((data.otherData?.eventStartTime ?: 0L) * 1000000) ?: return false
        val otherDataStartTime = System.currentTimeMillis()
        data.otherData?.let {
            // dataCount counts distinct sample timestamps. duration is in the units of the keys,
            // which the log below treats as nanoseconds.
            it.dataCount = dumpResult.originData.size
            it.firstTimestamp = dumpResult.firstTimestamp
            it.lastTimestamp = dumpResult.lastTimestamp
            it.duration = dumpResult.lastTimestamp - dumpResult.firstTimestamp
            it.interval = interval
            it.maxCount = maxCount
            it.pageId = PageTrackingInitializer.getPageInfoProvider().pageId
            // A null foreground flag becomes false and a null region becomes SG. A present region
            // is upper-cased.
            it.inForeground = AppForegroundMgr.isForegroundProcess ?: false
            it.region = AppUtils.region?.uppercase() ?: "SG"
        }
        // Events are added before the JSON is written below, so the JSON carries them too, unless
        // traceEvents is null.
        data.traceEvents?.addAll(dumpResult.data)
        LLog.d(
            "FastStack", "DataCount:${dumpResult.originData.size}, interval:$interval" +
                " maxCount:$maxCount FirstTimestamp:${dateFormat.format(Date(dumpResult.firstTimestamp / 1000 / 1000))}" +
                ", LastTimestamp:${dateFormat.format(Date(dumpResult.lastTimestamp / 1000 / 1000))}" +
                ", Duration:${(dumpResult.lastTimestamp - dumpResult.firstTimestamp) / 1000 / 1000} ms"
        )
        LLog.d(
            "FastStack",
            "DumpSampling generate otherData cost ${System.currentTimeMillis() - otherDataStartTime} ms"
        )
        val jsonStartTime = System.currentTimeMillis()
        json?.append(GsonHelper.toJson(data))
        LLog.d("FastStack", "DumpSampling  dumpToJson cost ${System.currentTimeMillis() - jsonStartTime} ms")
        val traceStartTime = System.currentTimeMillis()
        trace?.writeTrace(data.otherData, dumpResult.data)
        LLog.d("FastStack", "DumpSampling  dumToTrace cost ${System.currentTimeMillis() - traceStartTime} ms")
        val textStartTime = System.currentTimeMillis()
        text?.writeText(data.otherData, dumpResult.originData)
        LLog.d("FastStack", "DumpSampling  dumToText\u3000 cost ${System.currentTimeMillis() - textStartTime} ms")
        return true
    }

    /**
     * 从FastStack获取采样数据，并转换时间戳，然后进行差分处理
     * @param startTimestampNanosecond 采样的起始时间戳，单位纳秒
     */
    fun collectSamples(
        startTimestampNanosecond: Long,
    ): DumpResult? {
        val startTime = System.currentTimeMillis()
        try {
            return collectSamplesOrNull(startTimestampNanosecond)
        } finally {
            LLog.d("FastStack", "DumpSampling to memory cost ${System.currentTimeMillis() - startTime} ms")
        }
    }

    /**
     * Builds events in three phases: begin events for the first sample, differences between each
     * pair of neighbouring samples, and end events for the last sample at the timestamp
     * dumpSampling returns rather than at the last key.
     */
    private fun collectSamplesOrNull(startTimestampNanosecond: Long): DumpResult? {
        if (samplingPeriod == 0L) {
            return null
        }
        val traceEvents = ArrayList<ProfileData.Event>()
        val originData = LinkedHashMap<Long, List<String>>()

        // dumpSampling fills originData in place. The LinkedHashMap keeps its insertion order,
        // which the pairwise walk below follows.
        val lastTimestamp = FastStack.dumpSampling(
            samplingPeriod,
            false,
            startTimestampNanosecond,
            originData
        )

        val compareStartTime = System.currentTimeMillis()
        val samples = originData.toList().listIterator()
        if (!samples.hasNext()) {
            return null
        }

        var last = samples.next()
        val firstTimestamp = last.first
        last.appendBeginEvents(traceEvents)
        while (samples.hasNext()) {
            // 类似差分的处理方式，对于相同的栈帧，只记录头尾，中间不记录
            val cur = samples.next()
            last.appendStackChanges(cur, traceEvents)
            last = cur
        }
        last.appendEndEvents(lastTimestamp, traceEvents)
        LLog.d("FastStack", "DumpSampling compare cost ${System.currentTimeMillis() - compareStartTime} ms")

        return DumpResult(
            firstTimestamp = firstTimestamp,
            lastTimestamp = lastTimestamp,
            originData = originData,
            data = traceEvents
        )
    }

    /**
     * Writes the metadata JSON, a blank line, sorted comma-joined tables of distinct names and of
     * distinct timestamps, then one line per event as timeIndex:phase:nameIndex. With names main,
     * run and times 5, 9, a begin of run at 5 is written as 0:B:1.
     */
    fun Appendable.writeTrace(otherInfoData: ProfileData.OtherData?, data: List<ProfileData.Event>) {
        this.append(GsonHelper.toJson(otherInfoData)).append("\n")
        this.append("\n")

        val stringTable: Set<String> =
                data.map { it.name }.toSet().toSortedSet(Comparator { o1, o2 -> o1.compareTo(o2) })
        val timeTable =
                data.map { it.ts }.toSet().toSortedSet(Comparator { o1, o2 -> o1.compareTo(o2) })

        this.append(stringTable.joinToString(",")).append("\n")
        this.append(timeTable.joinToString(",")).append("\n")

        for (t in data) {
            // indexOf walks the sorted set in order, so each index matches the position in the
            // table lines above.
            this.append(timeTable.indexOf(t.ts).toString())
                    .append(":")
                    .append(t.ph)
                    .append(":")
                    .append(stringTable.indexOf(t.name).toString())
                    .append("\n")
        }
    }

    /**
     * After the metadata and a blank line, each sample is written as its key and a colon, then its
     * frames one per line with a leading tab, then a blank line.
     */
    fun Appendable.writeText(
            otherInfoData: ProfileData.OtherData?,
            data: Map<Long, List<String>>
    ) {
        this.append(GsonHelper.toJson(otherInfoData)).append("\n")
        this.append("\n")
        for (i in data) {
            this.append(i.key.toString()).append(":\n")
                    .append(i.value.joinToString("\n") { "\t$it" }).append("\n\n")
        }
    }

    fun Pair<Long, List<String>>.appendEndEvents(
            lastTimestamp: Long,
            out: MutableList<ProfileData.Event>
    ) {
        // Uses the timestamp passed in, divided by 1000 like the keys elsewhere, rather than this
        // sample's own key.
        val timestamp = lastTimestamp / 1000
        val pid = Process.myPid().toString()

        // Events run from the first entry to the last, the reverse of the begin events, so the
        // innermost frame closes first.
        for (clazz in second) {
            out.add(ProfileData.Event(clazz, "E", pid, pid, timestamp))
        }
    }

    fun Pair<Long, List<String>>.appendBeginEvents(out: MutableList<ProfileData.Event>) {
        // Frames are walked from last to first, so the outermost opens first.
        val timestamp = first / 1000
        val pid = Process.myPid().toString()

        for (clazz in second.reversed()) {
            out.add(ProfileData.Event(clazz, "B", pid, pid, timestamp))
        }
    }

    /**
     * Strips the frames shared at the outer end, closes the rest of this stack and opens the rest
     * of the next one, all at the next key divided by 1000. For [c, b, a] followed by [d, b, a],
     * this gives E c then B d. Identical stacks give no events.
     */
    fun Pair<Long, List<String>>.appendStackChanges(
            pair: Pair<Long, List<String>>,
            out: MutableList<ProfileData.Event>
    ) {
        val currentStack = Stack<String>().apply { addAll(second) }
        val next = Stack<String>().apply { addAll(pair.second) }

        // last() reads the end of the list, which is also what pop removes, so matching starts at
        // the outermost frame and stops at the first difference.
        while (currentStack.isNotEmpty() && next.isNotEmpty() && currentStack.last() == next.last()) {
            currentStack.pop()
            next.pop()
        }

        val timestamp = pair.first / 1000
        val pid = Process.myPid().toString()

        // The old frames left over are closed with "E" events, walked from the bottom of the stack
        // so the innermost closes first, and this happens before any "B" event so the begin/end
        // pairs stay properly nested.
        for (frame in currentStack) {
            out.add(
                    ProfileData.Event(
                            frame,
                            "E",
                            pid,
                            pid,
                            timestamp
                    )
            )
        }

        // Popping takes the remaining new frames from the outer end, so they open outermost first.
        while (next.isNotEmpty()) {
            out.add(ProfileData.Event(next.pop(), "B", pid, pid, timestamp))
        }
    }

    /**
     * Deletes an existing file, makes the parent directories and creates a new empty file. It
     * returns true only if no step threw, and callers here ignore the result.
     */
    fun File.recreateFile(): Boolean {
        var created = false
        try {
            if (exists()) {
                delete()
            }
            parentFile?.mkdirs()
            createNewFile()
            created = true
        } catch (e: Throwable) {
        }
        return created
    }
}
