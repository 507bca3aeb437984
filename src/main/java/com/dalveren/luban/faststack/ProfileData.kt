/*
 * Holds one profile for Gson serialization: a traceEvents list of Event records with short JSON
 * keys such as ph and ts, an OtherData block of capture metadata, and commonInfo. The three File
 * fields are @Transient, so Gson neither writes nor reads them; they only track raw, compressed
 * and output files in memory. Callers fill the fields directly, since no method here builds or
 * validates them.
 */
package com.dalveren.luban.faststack

import android.os.Process
import com.dalveren.luban.common.model.common.CommonInfo
import com.google.gson.annotations.SerializedName
import java.io.File
import java.util.Date

class ProfileData {

    data class Event(
        @SerializedName("name") val name: String,
        @SerializedName("ph") val ph: String,
        @SerializedName("pid") val pid: String,
        @SerializedName("tid") val tid: String,
        @SerializedName("ts") val ts: Long
    ) {

        override fun toString(): String {
            return "Event(name=$name, ph=$ph, pid=$pid, tid=$tid, ts=$ts)"
        }

    }

    /**
     * Several properties differ from their JSON keys: name maps to "version", data to "date",
     * eventId to "eventUuid" and buildId to "buildUuid". Numeric fields default to -1 and strings
     * to empty, marking them unset; pid and date are taken when the instance is built, the date
     * through FastProfile.dateFormat.
     */
    data class OtherData(
        @SerializedName("version") var name: String = "FastProfile v1.0",
        @SerializedName("creator") var creator: String = "Jordan Lee",
        @SerializedName("pid") var pid: Int = Process.myPid(),
        @SerializedName("date") var data: String = FastProfile.dateFormat.format(Date()),
        @SerializedName("eventType") var eventType: String? = "",
        @SerializedName("eventUuid") var eventId: String? = "",
        @SerializedName("eventStartTime") var eventStartTime: Long? = -1,
        @SerializedName("eventEndTime") var eventEndTime: Long? = -1,
        @SerializedName("buildUuid") var buildId: String = "",
        @SerializedName("dataCount") var dataCount: Int = -1,
        @SerializedName("firstTimestamp") var firstTimestamp: Long = -1,
        @SerializedName("lastTimestamp") var lastTimestamp: Long = -1,
        @SerializedName("duration") var duration: Long = -1,
        @SerializedName("interval") var interval: Long = -1,
        @SerializedName("maxCount") var maxCount: Long = -1,
        @SerializedName("pageId") var pageId: String = "",
        @SerializedName("inForeground") var inForeground: Boolean = false,
        @SerializedName("region") var region: String = "SG"
    ) {

        override fun toString(): String {
            return "OtherData(name=$name, creator=$creator, pid=$pid, data=$data, " +
                    "eventType=$eventType, eventId=$eventId, eventStartTime=$eventStartTime, " +
                    "eventEndTime=$eventEndTime, buildId=$buildId, " +
                    "dataCount=$dataCount, firstTimestamp=$firstTimestamp, lastTimestamp=$lastTimestamp, " +
                    "duration=$duration, interval=$interval, maxCount=$maxCount, pageId=$pageId, inForeground=$inForeground, region=$region)"
        }
    }

    @SerializedName("otherData")
    var otherData: OtherData? = null

    @SerializedName("commonInfo")
    var commonInfo: CommonInfo? = null

    /**
     * Excluded from JSON, so a deserialized ProfileData has all three File fields null.
     */
    @Transient
    var rawFile: File? = null

    @Transient
    var compressedFile: File?= null

    @Transient
    var outputFile: File? = null

    /**
     * Starts as an empty list, so serializing an unfilled profile writes an empty traceEvents
     * array rather than omitting the key.
     */
    @SerializedName("traceEvents")
    var traceEvents: MutableList<Event> = mutableListOf()

}
