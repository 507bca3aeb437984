/*
 * Holds the settings for one download: the source URL, the destination Uri, an optional file name,
 * priority, thread and network options, connection count, callback interval, a pass-if-completed
 * flag and verification info. Two public constructors fill every option with defaults.
 * withFilename and withMinIntervalMillisCallbackProcess then change the instance in place.
 * Instances cross Parcels through the companion CREATOR and writeToParcel. Both delegate to one
 * shared ParcelHelper, whose read sequence must match its write sequence field for field.
 */
package com.dalveren.android.download.service.config

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.dalveren.android.base.common.checker.FileChecker
import java.io.File

/**
 * The primary constructor is private, so outside code gets instances only through the two
 * secondary constructors or CREATOR.
 */
class DownloadTaskConfig private constructor(
    val url: String,
    val uri: Uri,
    var filename: String? = null,
    val priority: Int = 0,
    val isAutoCallbackToUIThread: Boolean = true,
    val isWifiRequired: Boolean = false,
    val connectionCount: Int = 1,
    var minIntervalMillisCallbackProcess: Int = 3000,
    val isPassIfAlreadyCompleted: Boolean = true,
    val verifyInfoSet: FileChecker.VerifyInfoSet = FileChecker.VerifyInfoSet(),
) : Parcelable {

    val headers: Map<String, List<String>>? = null

    /**
     * Uri.fromFile turns the file into a file Uri, then the Uri constructor runs, so both paths
     * end with the same defaults.
     */
    constructor(
        url: String, file: File
    ) : this(
        url, Uri.fromFile(file)
    )

    /**
     * Passes the defaults explicitly in declaration order, and verifyInfoSet takes its default, a
     * newly constructed VerifyInfoSet.
     */
    constructor(
        url: String, uri: Uri
    ) : this(
        url, uri, null, 0, true, false, 1, 3000, true
    )

    /**
     * Compares all ten constructor properties, the two var ones included, so configs that differ
     * only after a with-call are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadTaskConfig) return false

        if (url != other.url) return false
        if (uri != other.uri) return false
        if (filename != other.filename) return false
        if (priority != other.priority) return false
        if (isAutoCallbackToUIThread != other.isAutoCallbackToUIThread) return false
        if (isWifiRequired != other.isWifiRequired) return false
        if (connectionCount != other.connectionCount) return false
        if (minIntervalMillisCallbackProcess != other.minIntervalMillisCallbackProcess) return false
        if (isPassIfAlreadyCompleted != other.isPassIfAlreadyCompleted) return false
        if (verifyInfoSet != other.verifyInfoSet) return false

        return true
    }

    /**
     * Folds the same ten fields that equals compares using multiplier 31, with a null filename
     * counting as 0, so equal configs hash equally. Changing filename or the interval later
     * changes the hash.
     */
    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + uri.hashCode()
        result = 31 * result + (filename?.hashCode() ?: 0)
        result = 31 * result + priority
        result = 31 * result + isAutoCallbackToUIThread.hashCode()
        result = 31 * result + isWifiRequired.hashCode()
        result = 31 * result + connectionCount
        result = 31 * result + minIntervalMillisCallbackProcess
        result = 31 * result + isPassIfAlreadyCompleted.hashCode()
        result = 31 * result + verifyInfoSet.hashCode()
        return result
    }


    /**
     * Changes this instance and returns it rather than a copy, so every holder of the reference
     * sees the new name.
     */
    fun withFilename(filename: String): DownloadTaskConfig {
        this.filename = filename
        return this
    }

    fun withMinIntervalMillisCallbackProcess(minIntervalMillisCallbackProcess: Int): DownloadTaskConfig {
        this.minIntervalMillisCallbackProcess = minIntervalMillisCallbackProcess
        return this
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Delegates to the shared helper so that writing and reading keep one field sequence.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcelHelper.writeConfig(this, parcel, flags)
    }

    override fun toString(): String {
        return """url:$url
uri:$uri
filename:$filename
priority:$priority
autoCallbackToUIThread:$isAutoCallbackToUIThread
isWifiRequired:$isWifiRequired
connectionCount:$connectionCount
minIntervalMillisCallbackProcess:$minIntervalMillisCallbackProcess
passIfAlreadyCompleted:$isPassIfAlreadyCompleted
"""
    }

    private class ParcelHelper {
        /**
         * Reads fields in exactly the sequence writeConfig writes them, ending with VerifyInfoSet
         * read by its own CREATOR. Reordering either side misreads every later field. A null url
         * string becomes empty.
         */
        fun readFromParcel(parcel: Parcel): DownloadTaskConfig {
            return DownloadTaskConfig(
                parcel.readString() ?: "",
                Uri.parse(parcel.readString()) ?: Uri.EMPTY,
                parcel.readString(),
                parcel.readInt(),
                parcel.readByte().toBoolean(),
                parcel.readByte().toBoolean(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readByte().toBoolean(),
                FileChecker.VerifyInfoSet.CREATOR.createFromParcel(parcel),
            )
        }

        fun writeConfig(config: DownloadTaskConfig, parcel: Parcel, flags: Int) {
            parcel.writeString(config.url)
            // The Uri is written as its string form and rebuilt with Uri.parse on read.
            parcel.writeString(config.uri.toString())
            parcel.writeString(config.filename)
            parcel.writeInt(config.priority)
            parcel.writeByte(config.isAutoCallbackToUIThread.toByte())
            parcel.writeByte(config.isWifiRequired.toByte())
            parcel.writeInt(config.connectionCount)
            parcel.writeInt(config.minIntervalMillisCallbackProcess)
            parcel.writeByte(config.isPassIfAlreadyCompleted.toByte())
            config.verifyInfoSet.writeToParcel(parcel, flags)
        }

        /**
         * Any nonzero byte reads as true, which matches toByte writing 1 for true and 0 for false.
         */
        private fun Byte.toBoolean(): Boolean {
            return this != 0.toByte()
        }

        private fun Boolean.toByte(): Byte {
            return (if (this) 1 else 0).toByte()
        }

    }

    private class ParcelCreator : Parcelable.Creator<DownloadTaskConfig> {

        override fun createFromParcel(parcel: Parcel): DownloadTaskConfig {
            return parcelHelper.readFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<DownloadTaskConfig?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * One stateless helper, shared by writeToParcel and ParcelCreator.
         */
        private val parcelHelper = ParcelHelper()

        @JvmField
        val CREATOR: Parcelable.Creator<DownloadTaskConfig> = ParcelCreator()
    }

}
